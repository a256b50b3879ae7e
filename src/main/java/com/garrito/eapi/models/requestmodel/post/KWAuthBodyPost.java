/*
 * Holds the form fields of an authorization POST body and turns them into a read-only string map.
 * The map keys are the wire names client_id, client_secret, scope, grant_type, install_name and
 * install_tag_id. Callers fill the fields through the setters, then asMap builds the body.
 */
package com.garrito.eapi.models.requestmodel.post;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class KWAuthBodyPost {
    private static final String CLIENT_ID = "client_id";
    private static final String CLIENT_SECRET = "client_secret";
    private static final String SCOPE = "scope";
    private static final String GRANT_TYPE = "grant_type";
    private static final String INSTALL_NAME = "install_name";
    private static final String INSTALL_TAG_ID = "install_tag_id";

    @SerializedName(CLIENT_ID)
    private String clientId;

    @SerializedName(CLIENT_SECRET)
    private String clientSecret;

    @SerializedName(SCOPE)
    private String scope;

    @SerializedName(GRANT_TYPE)
    private String grantType;

    @SerializedName(INSTALL_NAME)
    private String installName;

    @SerializedName(INSTALL_TAG_ID)
    private String installTagId;

    /**
     * Serializes with a default Gson, which drops null fields, so only fields that were set appear
     * as keys. The tree follows the runtime class, so subclass fields are included too, and each
     * value has to read as a string through getAsString. The returned map cannot be modified.
     */
    public final Map<String, String> asMap() {
        JsonElement jsonObject = new Gson().toJsonTree(this);
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return Collections.unmodifiableMap(map);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setInstallName(String installName) {
        this.installName = installName;
    }

    public void setInstallTagId(String installTagId) {
        this.installTagId = installTagId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}

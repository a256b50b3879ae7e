package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.google.gson.annotations.SerializedName;

/**
 * One permission of an object for the current user: its id (1-based) and whether it is enabled
 * and allowed.
 */
public class KWPermission extends KWModelBase<KWPermission> {

    private static final String ID = "id";
    private static final String ENABLED = "enabled";
    private static final String ALLOWED = "allowed";

    @SerializedName(ID)
    private String id;

    @SerializedName(ENABLED)
    private boolean enabled;

    @SerializedName(ALLOWED)
    private boolean allowed;

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAllowed() {
        return allowed;
    }
}

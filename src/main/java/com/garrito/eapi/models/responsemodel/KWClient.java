/*
 * Gson decodes a client configuration JSON object into numeric settings (token lifetimes, PIN
 * limits, flag, flow and type) and string settings (description, redirect URI, scope, signature
 * key and white list). Every numeric field is a boxed Integer, so a missing key leaves null rather
 * than 0. Each getter returns its field unchanged.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWClient extends KWModelBase< KWClient >
{
    private static final String ACCESS_TOKEN_LIFETIME = "accessTokenLifetime";
    private static final String ASK_PIN = "askPin";
    private static final String DESCRIPTION = "description";
    private static final String FLAG = "flag";
    private static final String FLOW = "flow";
    private static final String ID = "id";
    private static final String MAX_PIN_ATTEMPTS = "maxPinAttempts";
    private static final String NAME = "name";
    private static final String PIN_TIMEOUT = "pinTimeout";
    private static final String REDIRECT_URI = "redirectUri";
    private static final String REFRESH_TOKEN_LIFETIME = "refreshTokenLifetime";
    private static final String SCOPE = "scope";
    private static final String SIGNATURE_KEY = "signatureKey";
    private static final String TYPE = "type";
    private static final String WHITE_LIST = "whiteList";

    /**
     * Unboxing any of these Integer fields, e.g. int t = getAccessTokenLifetime(), throws
     * NullPointerException when the key was absent.
     */
    @SerializedName( ACCESS_TOKEN_LIFETIME )
    public Integer accessTokenLifetime;

    /**
     * askPin is an Integer, not a Boolean, so callers test its numeric value.
     */
    @SerializedName( ASK_PIN )
    public Integer askPin;

    @SerializedName( DESCRIPTION )
    public String description;

    @SerializedName( FLAG )
    public Integer flag;

    @SerializedName( FLOW )
    public Integer flow;

    @SerializedName( ID )
    public String id;

    @SerializedName( MAX_PIN_ATTEMPTS )
    public Integer maxPinAttempts;

    @SerializedName( NAME )
    public String name;

    @SerializedName( PIN_TIMEOUT )
    public Integer pinTimeout;

    @SerializedName( REDIRECT_URI )
    public String redirectUri;

    @SerializedName( REFRESH_TOKEN_LIFETIME )
    public Integer refreshTokenLifetime;

    @SerializedName( SCOPE )
    public String scope;

    @SerializedName( SIGNATURE_KEY )
    public String signatureKey;

    @SerializedName( TYPE )
    public Integer type;

    /**
     * Held as a single String, not a list; this class does no splitting.
     */
    @SerializedName( WHITE_LIST )
    public String whiteList;

    public Integer getAccessTokenLifetime()
    {
        return accessTokenLifetime;
    }

    public Integer getAskPin()
    {
        return askPin;
    }

    public String getDescription()
    {
        return description;
    }

    public Integer getFlag()
    {
        return flag;
    }

    public Integer getFlow()
    {
        return flow;
    }

    public String getId()
    {
        return id;
    }

    public Integer getMaxPinAttempts()
    {
        return maxPinAttempts;
    }

    public String getName()
    {
        return name;
    }

    public Integer getPinTimeout()
    {
        return pinTimeout;
    }

    public String getRedirectUri()
    {
        return redirectUri;
    }

    public Integer getRefreshTokenLifetime()
    {
        return refreshTokenLifetime;
    }

    public String getScope()
    {
        return scope;
    }

    public String getSignatureKey()
    {
        return signatureKey;
    }

    public Integer getType()
    {
        return type;
    }

    public String getWhiteList()
    {
        return whiteList;
    }
}

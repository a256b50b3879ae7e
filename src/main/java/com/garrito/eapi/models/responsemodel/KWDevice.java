/*
 * Gson decodes a device record JSON object into string identifiers, install details, a mobile key
 * store value and a wipe flag, each read through a plain getter.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWDevice extends KWModelBase< KWDevice >
{
    private static final String CLIENT_ID = "clientId";
    private static final String ID = "id";
    private static final String INSTALL_NAME = "installName";
    private static final String INSTALL_TAG_ID = "installTagId";
    private static final String MOBILE_KEY_STORE = "mobileKeyStore";
    private static final String USER_ID = "userId";
    private static final String WIPE_FLAG = "wipeFlag";

    /**
     * clientId and userId are plain strings, not nested objects; this class does not resolve them
     * to a client or a user.
     */
    @SerializedName( CLIENT_ID )
    public String clientId;

    @SerializedName( ID )
    public String id;

    @SerializedName( INSTALL_NAME )
    public String installName;

    @SerializedName( INSTALL_TAG_ID )
    public String installTagId;

    @SerializedName( MOBILE_KEY_STORE )
    public String mobileKeyStore;

    @SerializedName( USER_ID )
    public String userId;

    /**
     * wipeFlag is a primitive int, unlike the other fields, so a missing key leaves 0 instead of
     * null, and getWipeFlag never returns null.
     */
    @SerializedName( WIPE_FLAG )
    public int wipeFlag;

    public String getClientId()
    {
        return clientId;
    }

    public String getId()
    {
        return id;
    }

    public String getInstallName()
    {
        return installName;
    }

    public String getInstallTagId()
    {
        return installTagId;
    }

    public String getMobileKeyStore()
    {
        return mobileKeyStore;
    }

    public String getUserId()
    {
        return userId;
    }

    public int getWipeFlag()
    {
        return wipeFlag;
    }
}

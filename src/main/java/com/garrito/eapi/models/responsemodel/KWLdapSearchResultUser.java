/*
 * Holds one matched directory user from an LDAP search response, read by Gson from the displayName
 * and email keys; KWLdapSearchResults carries a list of these under matches.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWLdapSearchResultUser extends KWModelBase<KWLdapSearchResultUser>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String DISPLAY_NAME = "displayName";

    private static final String EMAIL = "email";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(DISPLAY_NAME)
    public String name;

    @SerializedName(EMAIL)
    public String email;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public String getEmail()
    {
        return email;
    }

    /**
     * The field is called name but is bound to the displayName key, so getName returns the display
     * name and is null when that key is missing.
     */
    public String getName()
    {
        return name;
    }
}

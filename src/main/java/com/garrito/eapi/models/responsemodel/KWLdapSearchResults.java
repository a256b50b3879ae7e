/*
 * Holds an LDAP search response: the matched users as KWLdapSearchResultUser objects, a more flag,
 * the cookie string and the source name. Each value is read by Gson from its key and returned
 * unchanged by its getter.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KWLdapSearchResults extends KWModelBase<KWLdapSearchResults>
{

    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String COOKIE = "cookie";

    private static final String MATCHES = "matches";

    private static final String MORE = "more";

    private static final String NAME = "name";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(COOKIE)
    public String cookies;

    /**
     * Bound to matches; null, not empty, when the key is absent.
     */
    @SerializedName(MATCHES)
    public List<KWLdapSearchResultUser> ldapUsers;

    /**
     * A primitive boolean, so a response without the more key leaves it false instead of null, and
     * callers can test it without a null check.
     */
    @SerializedName(MORE)
    public boolean isMoreResultsAvailable;

    /**
     * The name key is stored as ldapSourceName.
     */
    @SerializedName(NAME)
    public String ldapSourceName;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public String getCookies()
    {
        return cookies;
    }

    public List<KWLdapSearchResultUser> getLdapUsers()
    {
        return ldapUsers;
    }

    public String getLdapSourceName()
    {
        return ldapSourceName;
    }

    public boolean isMoreResultsAvailable()
    {
        return isMoreResultsAvailable;
    }

}

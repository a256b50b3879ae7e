package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import h.f.d.y.c;

/**
 * One LDAP search match. name is bound to the "displayName" key, so getName() returns that value.
 */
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

    @c(DISPLAY_NAME)
    public String name;

    /**
     * email is a plain String and may be null.
     */
    @c(EMAIL)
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

    public String getName()
    {
        return name;
    }
}

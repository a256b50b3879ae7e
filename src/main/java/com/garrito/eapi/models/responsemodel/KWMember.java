/*
 * Describes one member entry as listed under members in KWFile and KWFolder: an LDAP group, a user
 * and a role, each as a nested object, plus bare ids for the role, the user and the object. Every
 * getter returns its field unchanged, and a missing key leaves its field null.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWMember extends KWModelBase<KWMember>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String LDAP_GROUP = "group";
    /**
     * The objectId key feeds memberId, so getMemberId returns the value the response calls
     * objectId.
     */
    private static final String OBJECT_ID = "objectId";
    private static final String ROLE = "role";
    private static final String ROLE_ID = "roleId";
    private static final String USER = "user";
    private static final String USER_ID = "userId";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(LDAP_GROUP)
    public KWLdapGroup ldapGroup;

    @SerializedName(OBJECT_ID)
    public String memberId;

    /**
     * role and roleId are bound separately, and so are user and userId, so the nested objects can
     * be absent while the ids are set.
     */
    @SerializedName(ROLE)
    public KWRole role;

    @SerializedName(ROLE_ID)
    public Integer roleId;

    @SerializedName(USER)
    public KWUser user;

    @SerializedName(USER_ID)
    public String userId;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public KWLdapGroup getLdapGroup()
    {
        return ldapGroup;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public KWRole getRole()
    {
        return role;
    }

    public Integer getRoleId()
    {
        return roleId;
    }

    public KWUser getUser()
    {
        return user;
    }

    public String getUserId()
    {
        return userId;
    }
}

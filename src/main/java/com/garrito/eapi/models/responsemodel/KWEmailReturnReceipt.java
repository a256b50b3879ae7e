/*
 * Plain Gson target that extends no base model and pairs a receipt's user object from the user key
 * with the bare userId string; KWMail holds an array of these under its emailReturnReceipt key.
 */
package com.garrito.eapi.models.responsemodel;

import com.google.gson.annotations.SerializedName;

public class KWEmailReturnReceipt
{
    private static final String USER = "user";

    private static final String USER_ID = "userId";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(USER)
    public KWUser user;

    /**
     * Parsed independently of user, so either can be null while the other is set.
     */
    @SerializedName(USER_ID)
    public String userId;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public KWUser getUser()
    {
        return user;
    }

    public String getUserId()
    {
        return userId;
    }
}

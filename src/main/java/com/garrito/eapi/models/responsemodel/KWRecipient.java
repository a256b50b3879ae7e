package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWRecipient
 * this class holds all information related to an Recipient
 */
public class KWRecipient extends KWModelBase<KWRecipient> {
    private static final String EMAIL = "email";
    private static final String IS_DISTRIBUTION_LIST = "isDistributionList";
    private static final String READ = "read";
    private static final String TYPE = "type";
    private static final String USER = "user";
    private static final String USER_ID = "userId";

    /**
     * property that represents the recipient's email
     */
    @SerializedName(EMAIL)
    public String email;
    /**
     * This is a primitive boolean that defaults to false, so unset and an explicit false look the
     * same.
     */
    @SerializedName(IS_DISTRIBUTION_LIST)
    public boolean isDistributionList;
    /**
     * property that represents whether the recipient has read the object
     */
    @SerializedName(READ)
    @Deprecated
    public Boolean read;
    /**
     * property that represents the type of recipient
     */
    @SerializedName(TYPE)
    public Integer type;
    /**
     * user may be null while email or userId is set.
     */
    @SerializedName(USER)
    public KWUser user;
    /**
     * property that represents the user's id (database id)
     */
    @SerializedName(USER_ID)
    public String userId;

    /**
     * POJO object KWRecipient
     * this method will return the recipient's email
     */
    public String getEmail() {
        return email;
    }

    /**
     * POJO object KWRecipient
     * this method will return the recipients type
     */
    public Integer getType() {
        return type;
    }

    /**
     * POJO object KWUser
     * this method will return the user details
     */
    public KWUser getUser() {
        return user;
    }

    /**
     * POJO object KWRecipient
     * this method will return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Reads the primitive flag, so it never returns null.
     */
    public boolean isDistributionList() {
        return isDistributionList;
    }

    /**
     * POJO object KWRecipient
     * this method will return if it is read or not
     */
    @Deprecated
    public Boolean isRead() {
        // Returns a boxed Boolean that may be null. Using it directly in an if throws
        // NullPointerException when it is null.
        return read;
    }
}

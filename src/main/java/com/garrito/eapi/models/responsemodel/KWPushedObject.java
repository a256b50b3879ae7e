package com.garrito.eapi.models.responsemodel;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWPushedObject
 */
public class KWPushedObject {
    /**
     * Unlike the other models here, this class does not extend KWModelBase.
     */
    private static final String CREATED = "created";
    private static final String OBJECT_ID = "objectId";
    private static final String USER = "user";
    private static final String USER_ID = "userId";

    /**
     * An string that represents the created date&time
     */
    @SerializedName(CREATED)
    private String created;

    /**
     * An string that represents the Id of the object
     */
    @SerializedName(OBJECT_ID)
    private String objectId;

    /**
     * POJO object KWUser
     */
    @SerializedName(USER)
    private KWUser user;

    /**
     * An string that represents the Id of the user
     */
    @SerializedName(USER_ID)
    private String userId;

    public String getCreated() {
        return created;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * user and userId are held separately; nothing here ties them together.
     */
    public KWUser getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }
}

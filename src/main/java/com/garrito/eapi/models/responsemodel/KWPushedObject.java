package com.garrito.eapi.models.responsemodel;

import h.f.d.y.c;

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
    @c(CREATED)
    private String created;

    /**
     * An string that represents the Id of the object
     */
    @c(OBJECT_ID)
    private String objectId;

    /**
     * POJO object KWUser
     */
    @c(USER)
    private KWUser user;

    /**
     * An string that represents the Id of the user
     */
    @c(USER_ID)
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

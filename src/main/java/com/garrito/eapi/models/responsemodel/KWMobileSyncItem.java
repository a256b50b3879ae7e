package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWMobileSyncItem
 * this class holds mobile sync items
 */
public class KWMobileSyncItem extends KWModelBase<KWMobileSyncItem> {
    /**
     * These strings are the keys given to the field annotations. The nested KWSyncedObject reuses
     * CREATED and USER_ID, so renaming either one here changes both classes.
     */
    private static final String CREATED = "created";
    private static final String FILE = "file";
    private static final String FILE_ID = "fileId";
    private static final String FINGERPRINT = "fingerprint";
    private static final String ID = "id";
    private static final String PUSH_USER = "pushUser";
    private static final String PUSH_USER_ID = "pushUserId";
    private static final String SECURE = "secure";
    private static final String SYNCED_OBJECT = "syncedObject";
    private static final String TO_BE_NOTIFIED = "toBeNotified";
    private static final String USER_ID = "userId";

    /**
     * property that represents the date and time that the mobile sync item was created.
     */
    @SerializedName(CREATED)
    public String created;
    /**
     * object representing a file
     */
    @SerializedName(FILE)
    public KWFile file;
    /**
     * property that represents the file id (database id) that the item was sync'ed to
     */
    @SerializedName(FILE_ID)
    public String fileId;
    /**
     * property representing the fingerprint used to identify the files
     */
    @SerializedName(FINGERPRINT)
    public String fingerprint;
    /**
     * property that represents the mobile sync id (database id)
     */
    @SerializedName(ID)
    public String id;
    /**
     * pushUser and pushUserId are held as separate fields, and nothing here checks that one
     * matches the other.
     */
    @SerializedName(PUSH_USER)
    public KWUser pushUser;
    /**
     *property that represents the user id (database id) that data was pushed by
     */
    @SerializedName(PUSH_USER_ID)
    public String pushUserId;
    /**
     * property that represents whether or not this mobile sync item is secure
     */
    @SerializedName(SECURE)
    public Boolean secure;
    /**
     * object representing the synced object
     */
    @SerializedName(SYNCED_OBJECT)
    public KWSyncedObject syncedObject;
    /**
     * property that represents whether the owner should be notified of mobile sync changes
     */
    @SerializedName(TO_BE_NOTIFIED)
    public Boolean toBeNotified;
    /**
     *property that represents the user id (database id) that this mobile sync item is meant for
     */
    @SerializedName(USER_ID)
    public String userId;

    public String getCreated() {
        return created;
    }

    public KWFile getFile() {
        return file;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getId() {
        return id;
    }

    public KWUser getPushUser() {
        return pushUser;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    /**
     * Returns the boxed Boolean, which is null if never set. Unboxing it in a condition then
     * throws NullPointerException.
     */
    public Boolean getSecure() {
        return secure;
    }

    public KWSyncedObject getSyncedObject() {
        return syncedObject;
    }

    public Boolean getToBeNotified() {
        return toBeNotified;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This is a static nested class, so it can read the outer private constants but holds no link
     * to an enclosing item.
     */
    public static class KWSyncedObject {
        /**
         * This is the only key declared here; created and userId use the outer class's constants.
         */
        private static final String OBJECT_ID = "objectId";

        @SerializedName(CREATED)
        public String created;
        @SerializedName(OBJECT_ID)
        public String objectId;
        @SerializedName(USER_ID)
        public String userId;

        public String getCreated() {
            return created;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getUserId() {
            return userId;
        }
    }

}

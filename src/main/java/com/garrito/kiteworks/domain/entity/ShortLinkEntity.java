/*
 * Mutable record of what a short link points at: an entity id, an entity type id and name, and an
 * expire value, all set through setters and defaulting to 0 or null. The class also publishes
 * paired type constants, each numeric id with a matching lowercase name, but none of its methods
 * reads them, so keeping entityTypeId and entityTypeName in step is up to callers.
 */
package com.garrito.kiteworks.domain.entity;

public class ShortLinkEntity {

    public static final int EMAIL_PACKAGE_TYPE_ID = 2;

    public static final int VERIFICATION_CODE_TYPE_ID = 3;

    public static final int EMAIL_PREVIEW_PACKAGE_TYPE_ID = 4;

    public static final int FILE_REQUEST_TYPE_ID = 5;

    public static final int ADD_FILE_TYPE_ID = 6;

    public static final int PASSWORD_RESET_TYPE_ID = 7;

    public static final int GDRIVE_OAUTH_TYPE_ID = 8;

    public static final int CONNECTOR_OAUTH_TYPE_ID = 9;

    public static final int COMMENT_TYPE_ID = 10;

    public static final int TASK_TYPE_ID = 11;

    public static final int MOBILE_SYNC_TYPE_ID = 12;

    /**
     * Declared after the other ids yet holds the lowest value; together the paired ids run from 1
     * to 12 with no gaps.
     */
    public static final int OBJECT_TYPE_ID = 1;

    public static final String OBJECT_TYPE_NAME = "object";

    public static final String EMAIL_PACKAGE_TYPE_NAME = "email_package";

    public static final String VERIFICATION_CODE_TYPE_NAME = "verification_code";

    public static final String EMAIL_PREVIEW_PACKAGE_TYPE_NAME = "email_preview_package";

    public static final String FILE_REQUEST_TYPE_NAME = "file_request";

    public static final String ADD_FILE_TYPE_NAME = "add_file";

    public static final String PASSWORD_RESET_TYPE_NAME = "password_reset";

    public static final String GDRIVE_OAUTH_TYPE_NAME = "gdrive_oauth";

    public static final String CONNECTOR_OAUTH_TYPE_NAME = "connector_oauth";

    public static final String COMMENT_TYPE_NAME = "comment";

    public static final String TASK_TYPE_NAME = "task";

    public static final String MOBILE_SYNC_TYPE_NAME = "mobile_sync";

    private int entityId;

    private int entityTypeId;

    private String entityTypeName;

    /**
     * Stored as a long with no unit conversion here; the setter accepts any value, including the
     * default 0.
     */
    private long expire;

    /**
     * Has no matching name constant and lies outside the 1 to 12 range of the paired ids above.
     */
    public static final int SECURED_FOLDER_MESSAGE = 15;

    public int getEntityId() {
        return entityId;
    }

    public int getEntityTypeId() {
        return entityTypeId;
    }

    public String getEntityTypeName() {
        return entityTypeName;
    }

    public long getExpire() {
        return expire;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setEntityTypeId(int entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public void setEntityTypeName(String entityTypeName) {
        this.entityTypeName = entityTypeName;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

}

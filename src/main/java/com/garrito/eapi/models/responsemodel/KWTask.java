/*
 * Holds one task record read from a JSON response, with Gson mapping each key onto a field through
 * the @SerializedName constants below. Gson builds the nested assignee, user and file objects as
 * KWUser and KWFile instances in the same pass. The getters only hand back what Gson stored, so
 * every field is null when its key is absent.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWTask extends KWModelBase<KWTask> {

    /**
     * Each constant is the exact JSON key for the field of the same name; renaming a field is
     * harmless, but changing a string here changes which key is read.
     */
    private static final String ASSIGNEE = "assignee";
    private static final String ASSIGNEE_ID = "assigneeId";
    private static final String CONTENTS = "contents";
    private static final String CREATED = "created";
    private static final String DELETED = "deleted";
    private static final String DUE = "due";
    private static final String FILE = "file";
    private static final String FOLDER_ID = "folderId";
    private static final String ID = "id";
    private static final String MODIFIED = "modified";
    private static final String OBJECT_ID = "objectId";
    private static final String PARENT_ID = "parentId";
    private static final String STATUS = "status";
    private static final String USER = "user";
    private static final String USER_ID = "userId";

    @SerializedName(ASSIGNEE)
    public KWUser assignee;
    @SerializedName(ASSIGNEE_ID)
    public String assigneeId;
    @SerializedName(CONTENTS)
    public String contents;
    /**
     * Timestamps such as created, due and modified are kept as the raw strings from the response;
     * no parsing happens here.
     */
    @SerializedName(CREATED)
    public String created;
    /**
     * Boxed Boolean rather than boolean, so a missing key leaves null and can be told apart from
     * an explicit false.
     */
    @SerializedName(DELETED)
    public Boolean deleted;
    @SerializedName(DUE)
    public String due;
    @SerializedName(FILE)
    public KWFile file;
    @SerializedName(FOLDER_ID)
    public String folderId;
    @SerializedName(ID)
    public String id;
    @SerializedName(MODIFIED)
    public String modified;
    @SerializedName(OBJECT_ID)
    public String objectId;
    @SerializedName(PARENT_ID)
    public String parentId;
    @SerializedName(STATUS)
    public String status;
    @SerializedName(USER)
    public KWUser user;
    @SerializedName(USER_ID)
    public String userId;

    public KWUser getAssignee() {
        return assignee;
    }

    public String getId() {
        return id;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public String getContents() {
        return contents;
    }

    public String getCreated() {
        return created;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getDue() {
        return due;
    }

    public KWFile getFile() {
        return file;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getModified() {
        return modified;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStatus() {
        return status;
    }

    public KWUser getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }
}

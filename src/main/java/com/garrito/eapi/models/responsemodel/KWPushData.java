package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWPushData
 * This class is used to represent the KWPushData in the push notification call back
 */

public class KWPushData extends KWModelBase<KWPushData> {
    /**
     * These keys are public and use snake_case, e.g. "file_name" and "folder_name", while the
     * fields are camelCase. "username" feeds userName.
     */
    public static final String SENDER = "sender";
    public static final String FILE_NAME = "file_name";
    public static final String USER_NAME = "username";
    public static final String SUBJECT = "subject";
    public static final String FOLDER_NAME = "folder_name";
    /***
     * Sender of this push
     */
    @SerializedName(SENDER)
    private String sender;
    /***
     * File name
     */
    @SerializedName(FILE_NAME)
    private String fileName;
    /***
     * User name who did the activity
     */
    @SerializedName(USER_NAME)
    private String userName;
    /***
     * Subject of the lifecycle activity
     */
    @SerializedName(SUBJECT)
    private String subject;
    /***
     * Folder name
     */
    @SerializedName(FOLDER_NAME)
    private String folderName;

    /**
     * Each getter here returns null for a field that was never set.
     */
    public String getFileName() {
        return fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getSender() {
        return sender;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserName() {
        return userName;
    }
}

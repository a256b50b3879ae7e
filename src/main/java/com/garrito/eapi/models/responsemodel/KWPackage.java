package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWPackage
 * this class holds data of Package
 */

public class KWPackage extends KWModelBase<KWPackage> {
    /**
     * Each key string must stay equal to its field's entry in the response.
     */
    private static final String ACL = "acl";
    private static final String ATTACHMENTS = "attachments";
    private static final String DELETED = "deleted";
    private static final String DOWNLOAD_LINK = "downloadLink";
    private static final String EXPIRE = "expire";
    private static final String FILE_COUNT = "fileCount";
    private static final String ID = "id";
    private static final String INCLUDE_FINGERPRINT = "includeFingerprint";
    private static final String LOCATION = "location";
    private static final String NOTIFY_SELF = "notifySelf";
    private static final String SECURE = "secure";
    private static final String SELF_COPY = "selfCopy";


    /**
     * A string that holds the acl
     */
    @SerializedName(ACL)
    public String acl;

    /**
     * An array of KWMailAttachment objects
     */
    @SerializedName(ATTACHMENTS)
    public KWMailAttachment[] attachments;
    /**
     * deleted, fileCount, location and the other boxed fields are null if never set, so check them
     * before unboxing.
     */
    @SerializedName(DELETED)
    public Boolean deleted;

    /**
     * A string that holds the download link
     */
    @SerializedName(DOWNLOAD_LINK)
    public String downloadLink;

    /**
     * A string that holds the expire
     */
    @SerializedName(EXPIRE)
    public String expire;
    @SerializedName(FILE_COUNT)
    public Integer fileCount;

    /**
     * A string that holds the package Id
     */
    @SerializedName(ID)
    public String id;
    @SerializedName(INCLUDE_FINGERPRINT)
    public Boolean includeFingerprint;
    @SerializedName(LOCATION)
    public Integer location;
    @SerializedName(NOTIFY_SELF)
    public Boolean notifySelf;

    /**
     * A bool field that signifies if the package is secure or not
     */
    @SerializedName(SECURE)
    public Boolean secure;
    @SerializedName(SELF_COPY)
    public Boolean selfCopy;

    public String getAcl() {
        return acl;
    }

    /**
     * Returns the array itself, not a copy, so writing into it changes this package.
     */
    public KWMailAttachment[] getAttachments() {
        return attachments;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getExpire() {
        return expire;
    }

    /**
     * Null means no count was set, which is distinct from a count of 0.
     */
    public Integer getFileCount() {
        return fileCount;
    }

    public String getId() {
        return id;
    }

    public Boolean getIncludeFingerprint() {
        return includeFingerprint;
    }

    public Integer getLocation() {
        return location;
    }

    public Boolean getNotifySelf() {
        return notifySelf;
    }

    public Boolean getSecure() {
        return secure;
    }

    public Boolean getSelfCopy() {
        return selfCopy;
    }
}

/*
 * Holds one stored version of a file as read from JSON by Gson: where and under what name it is
 * stored, its size, MIME type and fingerprint, who created it, and the AV, DLP and admin
 * quarantine statuses on it. Gson builds the creator as a nested KWUser and the three statuses as
 * enum constants in the same pass. Getters return the stored fields unchanged, so callers see null
 * for any key the response omits.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.responsemodel.enums.AVStatus;
import com.garrito.eapi.models.responsemodel.enums.DLPStatus;
import com.garrito.eapi.models.responsemodel.enums.QuarantineStatus;

import com.google.gson.annotations.SerializedName;

public class KWVersion extends KWModelBase<KWVersion> {

    /**
     * Each constant is the exact JSON key; changing a string changes which key Gson reads and
     * writes for that field.
     */
    private static final String ID = "id";
    private static final String OBJECT_ID = "objectId";
    private static final String NAME = "name";
    private static final String LOCATION = "location";
    private static final String USER_ID = "userId";
    private static final String MIME = "mime";
    private static final String SIZE = "size";
    private static final String FINGERPRINT = "fingerprint";
    private static final String BACKEND = "backend";
    private static final String CREATED = "created";
    private static final String VERSION_NUMBER = "versionNumber";
    private static final String DELETED = "deleted";
    private static final String AV_STATUS = "avStatus";
    private static final String DLP_STATUS = "dlpStatus";
    private static final String CREATOR = "creator";
    private static final String ADMIN_QUARANTINE_STATUS = "adminQuarantineStatus";
    private static final String CLIENT_MODIFIED = "clientModified";
    private static final String CLIENT_CREATED = "clientCreated";

    @SerializedName(ID)
    public String id;
    @SerializedName(OBJECT_ID)
    public String objectId;
    @SerializedName(NAME)
    public String name;
    @SerializedName(LOCATION)
    public String location;
    @SerializedName(USER_ID)
    public String userId;
    @SerializedName(MIME)
    public String mime;
    /**
     * Boxed Long for size and versionNumber, so a missing key gives null; unboxing it, e.g. long n
     * = getSize(), then throws NullPointerException.
     */
    @SerializedName(SIZE)
    public Long size;
    @SerializedName(FINGERPRINT)
    public String fingerprint;
    @SerializedName(BACKEND)
    public String backend;
    /**
     * created, clientCreated and clientModified are kept as the raw strings from the response,
     * with no date parsing.
     */
    @SerializedName(CREATED)
    public String created;
    @SerializedName(VERSION_NUMBER)
    public Long versionNumber;
    @SerializedName(DELETED)
    public Boolean deleted;
    @SerializedName(AV_STATUS)
    public AVStatus avStatus;
    @SerializedName(DLP_STATUS)
    public DLPStatus dlpStatus;
    @SerializedName(CREATOR)
    public KWUser creator;
    /**
     * QuarantineStatus has no scanning value, so only "allowed" and "disallowed" map to a constant
     * here.
     */
    @SerializedName(ADMIN_QUARANTINE_STATUS)
    public QuarantineStatus adminQuarantineStatus;
    @SerializedName(CLIENT_MODIFIED)
    public String clientModified;
    @SerializedName(CLIENT_CREATED)
    public String clientCreated;

    public QuarantineStatus getAdminQuarantineStatus() {
        return adminQuarantineStatus;
    }

    public AVStatus getAvStatus() {
        return avStatus;
    }

    public String getBackend() {
        return backend;
    }

    public String getClientCreated() {
        return clientCreated;
    }

    public String getClientModified() {
        return clientModified;
    }

    public String getCreated() {
        return created;
    }

    public KWUser getCreator() {
        return creator;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public DLPStatus getDlpStatus() {
        return dlpStatus;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMime() {
        return mime;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public Long getSize() {
        return size;
    }

    public String getUserId() {
        return userId;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }
}

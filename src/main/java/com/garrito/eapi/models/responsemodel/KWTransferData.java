/*
 * Holds the result of a file transfer as read from JSON by Gson, including the AV and DLP statuses
 * as enum values, and prints every field in toString.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.responsemodel.enums.AVStatus;
import com.garrito.eapi.models.responsemodel.enums.DLPStatus;

import com.google.gson.annotations.SerializedName;

public class KWTransferData extends KWModelBase<KWTransferData>{
    private static final String ID = "id";
    private static final String TRANSACTION_ID = "transactionId";
    private static final String KP_OBJECT_ID = "kPObjectId";
    private static final String FILE_HANDLE = "fileHandle";
    private static final String USER_ID = "userId";
    private static final String STATUS = "status";
    private static final String AV_STATUS = "avStatus";
    private static final String DLP_STATUS = "dlpStatus";

    /**
     * Fields are private with no setters; Gson fills them by reflection, so instances cannot be
     * changed through this class once deserialized.
     */
    @SerializedName(ID)
    private String id;
    @SerializedName(TRANSACTION_ID)
    private String transactionId;
    @SerializedName(KP_OBJECT_ID)
    private String kPObjectId;
    @SerializedName(FILE_HANDLE)
    private String fileHandle;
    @SerializedName(USER_ID)
    private String userId;
    /**
     * Primitive int, so a response without this key reads as 0, indistinguishable from an explicit
     * 0.
     */
    @SerializedName(STATUS)
    private int status;
    @SerializedName(AV_STATUS)
    public AVStatus avStatus;
    @SerializedName(DLP_STATUS)
    public DLPStatus dlpStatus;

    public AVStatus getAvStatus() {
        return avStatus;
    }

    public DLPStatus getDlpStatus() {
        return dlpStatus;
    }

    public String getFileHandle() {
        return fileHandle;
    }

    public String getId() {
        return id;
    }

    public String getKPObjectId() {
        return kPObjectId;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Enum fields print as their constant names, e.g. ALLOWED, not the lowercase JSON strings;
        // null fields print as null.
        return "KWTransferData{" +
                "id='" + id + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", kPObjectId='" + kPObjectId + '\'' +
                ", fileHandle='" + fileHandle + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", avStatus=" + avStatus +
                ", dlpStatus=" + dlpStatus +
                '}';
    }
}

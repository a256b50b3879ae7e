/*
 * Describes one API error as a code, an optional message, a list of failed ids and an optional
 * field name, plus the known code strings. Exceptions in this package collect these objects and
 * match them by code with exact string equality.
 */
package com.garrito.kiteworks.domain.entity.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ApiErrorEntity implements Serializable {
    public static final String ERR_INVALID_REQUEST = "ERR_INVALID_REQUEST";
    /**
     * The string value differs from the constant's name, so checks must use this constant rather
     * than a literal spelled like the name.
     */
    public static final String ERR_SERVER_MAINTENANCE_MODE = "ERR_INTERNAL_MAINTENANCE_MODE";
    public static final String ERR_UNAUTHORIZED = "ERR_UNAUTHORIZED";
    public static final String ERR_AUTH_EC = "ERR_AUTH_EC";
    public static final String ERR_AUTH_EC_UPDATE_TOKEN = "ERR_AUTH_EC_UPDATE_TOKEN";
    public static final String ERR_ACCESS_USER = "ERR_ACCESS_USER";
    public static final String ERR_ACCESS_REMOTE_WIPE = "ERR_ACCESS_REMOTE_WIPE";
    public static final String ERR_USER_TYPE_NO_ACCESS = "ERR_USER_TYPE_NO_ACCESS";
    public static final String ERR_PREVIEW_IS_NOT_READY = "ERR_PREVIEW_IS_NOT_READY";
    public static final String ERR_ENTITY_EXISTS = "ERR_ENTITY_EXISTS";
    public static final String ERR_ENTITY_DELETED = "ERR_ENTITY_DELETED";
    public static final String ERR_ENTITY_NOT_SCANNED = "ERR_ENTITY_NOT_SCANNED";
    public static final String ERR_ENTITY_EMAIL_PREVIEW = "ERR_ENTITY_EMAIL_PREVIEW";
    public static final String ERR_ENTITY_USER_HAS_INSUFFICIENT_PERMISSIONS = "ERR_ENTITY_USER_HAS_INSUFFICIENT_PERMISSIONS";
    public static final String ERR_ENTITY_DLP_SCANNING = "ERR_ENTITY_DLP_SCANNING";
    public static final String ERR_ENTITY_DLP_LOCKED = "ERR_ENTITY_DLP_LOCKED";
    public static final String ERR_ENTITY_IS_SECURE_FOLDER = "ERR_ENTITY_IS_SECURE_FOLDER";
    public static final String ERR_PROFILE_CREATE_IN_BASE_DIR_RESTRICTED = "ERR_PROFILE_CREATE_IN_BASE_DIR_RESTRICTED";

    public static final String ERR_PROFILE_COLLABORATION_DISABLED = "ERR_PROFILE_COLLABORATION_DISABLED";
    public static final String ERR_PROFILE_SEND_FILE_EXTERNAL_DISABLED = "ERR_PROFILE_SEND_FILE_EXTERNAL_DISABLED";

    public static final String ERR_SYSTEM_NO_STORAGE_AVAILABLE = "ERR_SYSTEM_NO_STORAGE_AVAILABLE";
    public static final String ERR_SSL_HANDSHAKE_EXCEPTION = "ERR_SSL_HANDSHAKE_EXCEPTION";
    public static final String ERR_UNDEFINED = "ERR_UNDEFINED";
    public static final String ERR_SERVER_ERROR = "ERR_SERVER_ERROR";
    public static final String ERR_CONNECTION_ERROR = "ERR_CONNECTION_ERROR";
    public static final String ERR_CANCELED = "ERR_CANCELED";

    public static final String ERR_UPLOAD_ERROR = "ERR_UPLOAD_ERROR";
    public static final String ERR_UPLOAD_DLP_ERROR = "ERR_UPLOAD_DLP_ERROR";
    public static final String ERR_UPLOAD_AV_ERROR = "ERR_UPLOAD_AV_ERROR";

    /**
     * A separate code from ERR_UNDEFINED: buildUndefinedError uses this one,
     * UndefinedApiExceptionEntity uses ERR_UNDEFINED, and a hasCode check for one never matches
     * the other.
     */
    public static final String UNDEFINED_ERROR = "UNDEFINED_ERROR";

    private String code;
    private String message;

    /**
     * Never null after construction, because the constructor always creates it.
     */
    private List<String> failedIds;
    private String field;

    /**
     * Builds an error with code UNDEFINED_ERROR, no message, no field and an empty failed-id list.
     */
    public static ApiErrorEntity buildUndefinedError() {
        return new ApiErrorEntity(UNDEFINED_ERROR, null, new ArrayList<String>(), null);
    }

    public ApiErrorEntity(String code, String message) {
        this(code, message, new ArrayList<String>(), null);
    }

    /**
     * Copies failedIds into a new list, and a null argument gives an empty list, so later changes
     * to the caller's list are not seen. getFailedIds hands out this internal list itself, though,
     * so changes made through it do alter this error.
     */
    public ApiErrorEntity(String code, String message, List<String> failedIds, String field) {
        this.code = code;
        this.message = message;

        this.failedIds = new ArrayList<>();
        if (failedIds != null)
            this.failedIds.addAll(failedIds);

        this.field = field;
    }

    public String getCode() {
        return code;
    }

    public List<String> getFailedIds() {
        return failedIds;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", failedIds=" + failedIds +
                ", field='" + field + '\'' +
                '}';
    }
}

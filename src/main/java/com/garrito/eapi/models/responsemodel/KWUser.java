/*
 * Holds a user profile read from JSON by Gson, covering identity, account-state flags and the ids
 * of the user's directories. KWTask and KWVersion embed it for their assignee, user and creator
 * fields, so this same shape is built wherever a nested user appears.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWUser  extends KWModelBase<KWUser>{
    /**
     * Several keys differ from their field names: "suspended" fills suspend, and "mydirId",
     * "syncdirId" and "basedirId" fill mydirId, syncDirId and baseDirId; code reading the JSON
     * directly must use the key strings, not the field names.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String USER_TYPE_ID = "userTypeId";
    private static final String SERVICE_NAME = "serviceName";
    private static final String DEACTIVATED = "deactivated";
    private static final String DELETED = "deleted";
    private static final String ACTIVE = "active";
    private static final String SUSPEND = "suspended";
    private static final String VERIFIED = "verified";
    private static final String INTERNAL = "internal";
    private static final String CREATED = "created";
    private static final String MY_DIR_ID = "mydirId";
    private static final String SYNC_DIR_ID = "syncdirId";
    private static final String BASE_DIR_ID = "basedirId";
    private static final String FLAGS = "flags";
    private static final String PROFILE_ICON = "profileIcon";

    @SerializedName(ID)
    public String id;
    @SerializedName(NAME)
    public String name;
    @SerializedName(EMAIL)
    public String email;
    @SerializedName(USER_TYPE_ID)
    public String userTypeId;
    @SerializedName(SERVICE_NAME)
    public String serviceName;
    /**
     * The six state flags are primitive booleans, so each reads false when its key is missing;
     * absent and false cannot be told apart, unlike flags below, which stays null.
     */
    @SerializedName(DEACTIVATED)
    public boolean deactivated;
    @SerializedName(DELETED)
    public boolean deleted;
    @SerializedName(ACTIVE)
    public boolean active;
    @SerializedName(SUSPEND)
    public boolean suspend;
    @SerializedName(VERIFIED)
    public boolean verified;
    @SerializedName(INTERNAL)
    public boolean internal;
    @SerializedName(CREATED)
    public String created;
    @SerializedName(MY_DIR_ID)
    public String mydirId;
    @SerializedName(SYNC_DIR_ID)
    public String syncDirId;
    @SerializedName(BASE_DIR_ID)
    public String baseDirId;
    /**
     * Boxed Integer, so a missing key leaves null rather than 0; getFlags returns it as is, and
     * unboxing a null into an int throws NullPointerException.
     */
    @SerializedName(FLAGS)
    public Integer flags;
    @SerializedName(PROFILE_ICON)
    public String profileIcon;

    public String getBaseDirId() {
        return baseDirId;
    }

    public String getCreated() {
        return created;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFlags() {
        return flags;
    }

    public String getId() {
        return id;
    }

    /**
     * Primitive booleans use is-prefixed getters, whereas the boxed fields elsewhere use
     * get-prefixed ones.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isInternal() {
        return internal;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getMydirId() {
        return mydirId;
    }

    public String getName() {
        return name;
    }

    public String getProfileIcon() {
        return profileIcon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSyncDirId() {
        return syncDirId;
    }

    public String getUserTypeId() {
        return userTypeId;
    }
}

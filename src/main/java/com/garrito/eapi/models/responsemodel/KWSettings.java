package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWSettings
 * this class holds settings of the object
 */
public class KWSettings extends KWModelBase<KWSettings> {
    /**
     * DAY_SAVINGS and RICH_TEXT are all lowercase ("daysavings", "richtext") while their fields
     * are camelCase. Keep the strings exactly as written.
     */
    private static final String APPLET_UPLOAD = "appletUpload";
    private static final String DAY_SAVINGS = "daysavings";
    private static final String LANGUAGE_ID = "languageId";
    private static final String LOCATION_ID = "locationId";
    private static final String MOBILE_KEY_STORE = "mobileKeyStore";
    private static final String MULTI_DOWNLOAD = "multiDownload";
    private static final String PROFILE_ICON_ID = "profileIconId";
    private static final String RICH_TEXT = "richtext";
    private static final String SIGNATURE = "signature";
    /**
     * storageQuota is a Long but storageUsed is an Integer, whose upper bound is 2,147,483,647.
     * Widen storageUsed to long before comparing or subtracting.
     */
    private static final String STORAGE_QUOTA = "storageQuota";
    private static final String STORAGE_USED = "storageUsed";
    private static final String TIMEZONE = "timezone";
    /**
     * property that represents the applet upload of the object
     */
    @SerializedName(APPLET_UPLOAD)
    public Boolean appletUpload;
    /**
     * property that represents if the object having day saving
     */
    @SerializedName(DAY_SAVINGS)
    public Boolean daySavings;
    /**
     * property that represents the object language id
     */
    @SerializedName(LANGUAGE_ID)
    public Integer languageId;
    /**
     * property that represents the object location id
     */
    @SerializedName(LOCATION_ID)
    public Integer locationId;
    /**
     * property that represents the mobile key store
     */
    @SerializedName(MOBILE_KEY_STORE)
    public String mobileKeyStore;
    /**
     * property that represents if multi download is enabled or not
     */
    @SerializedName(MULTI_DOWNLOAD)
    public Boolean multiDownload;
    /**
     * property that represents the profile icon id
     */
    @SerializedName(PROFILE_ICON_ID)
    public String profileIconId;
    /**
     * property that represents if rich text is enabled
     */
    @SerializedName(RICH_TEXT)
    public Boolean richText;
    /**
     * property that represents the signature
     */
    @SerializedName(SIGNATURE)
    public String signature;
    /**
     * property that represents the storage quota
     */
    @SerializedName(STORAGE_QUOTA)
    public Long storageQuota;
    /**
     * property that represents the storage used
     */
    @SerializedName(STORAGE_USED)
    public Integer storageUsed;
    /**
     * property that represents the timezone
     */
    @SerializedName(TIMEZONE)
    public Integer timezone;

    /**
     * POJO object KWSettings
     * this will return applet upload of the object
     */
    public Boolean getAppletUpload() {
        return appletUpload;
    }

    /**
     * POJO object KWSettings
     * this will return daysavings of the object
     */
    public Boolean getDaySavings() {
        return daySavings;
    }

    /**
     * POJO object KWSettings
     * this will return the object related language Id
     */
    public Integer getLanguageId() {
        return languageId;
    }

    /**
     * POJO object KWSettings
     * this will return location id of the object
     */
    public Integer getLocationId() {
        return locationId;
    }

    /**
     * POJO object KWSettings
     * this will return the mobile key store
     */
    public String getMobileKeyStore() {
        // Returns the stored String as is; nothing here reads or checks it.
        return mobileKeyStore;
    }

    /**
     * POJO object KWSettings
     * this will return the multi download of the object
     */
    public Boolean getMultiDownload() {
        return multiDownload;
    }

    /**
     * POJO object KWSettings
     * this will return the profile icon id
     */
    public String getProfileIconId() {
        return profileIconId;
    }

    /**
     * POJO object KWSettings
     * this will return the object rich text setting
     */
    public Boolean getRichText() {
        return richText;
    }

    /**
     * POJO object KWSettings
     * this will return the object signature
     */
    public String getSignature() {
        return signature;
    }

    /**
     * POJO object KWSettings
     * this will return the object storage quota
     */
    public Long getStorageQuota() {
        // Null if never set. For example, getStorageQuota() - getStorageUsed() throws
        // NullPointerException if either value is null.
        return storageQuota;
    }

    /**
     * POJO object KWSettings
     * this will return the object storage used
     */
    public Integer getStorageUsed() {
        // Null if never set, and unboxing it then throws NullPointerException.
        return storageUsed;
    }

    /**
     * POJO object KWSettings
     * this will return the object timezone
     */
    public Integer getTimezone() {
        // timezone, languageId and locationId are plain Integers; what each number stands for is
        // not defined here.
        return timezone;
    }
}

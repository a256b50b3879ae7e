package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO object KWProfile
 */

public class KWProfile extends KWModelBase<KWProfile> {
    /**
     * builtIn, cloneable and prototype are kept as Strings even though they hold boolean values.
     */
    private static final String BUILT_IN = "builtIn";
    private static final String CLONEABLE = "cloneable";
    private static final String FEATURES = "features";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String PROTOTYPE = "prototype";

    /**
     * A string that holds the builtIn boolean value
     */
    @SerializedName(BUILT_IN)
    public String builtIn;

    /**
     * A string that holds the cloneable boolean value
     */
    @SerializedName(CLONEABLE)
    public String cloneable;

    /**
     * A object of KWFeaturesList, which holds all the features of profile
     */
    @SerializedName(FEATURES)
    public KWFeaturesList features;

    /**
     * A string that holds the id of profile
     */
    @SerializedName(ID)
    public String id;

    /**
     * A string that holds the name of profile
     */
    @SerializedName(NAME)
    public String name;

    /**
     * A string that holds the prototype boolean value
     */
    @SerializedName(PROTOTYPE)
    public String prototype;

    /**
     * Returns the raw String. Boolean.parseBoolean gives true only for "true" in any letter case,
     * and false for null or any other text.
     */
    public String getBuiltIn() {
        return builtIn;
    }

    /**
     * Same String form as getBuiltIn.
     */
    public String getCloneable() {
        return cloneable;
    }

    /**
     * Null if the features were never set.
     */
    public KWFeaturesList getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Same String form as getBuiltIn.
     */
    public String getPrototype() {
        return prototype;
    }

    /**
     * POJO object KWFeaturesList
     */
    public static class KWFeaturesList {

        /**
         * The nested class declares its own ACL constant, separate from the one in KWPackage.
         */
        private static final String ACL = "acl";
        private static final String ALLOW_COLLABORATION = "allowCollaboration";
        private static final String CUSTOM_FILE_TYPES = "customFileTypes";
        private static final String EXCLUDED_FILE_EXTENSIONS = "excludedFileExtensions";
        private static final String EXCLUDED_FILE_GROUPS = "excludedFileGroups";
        private static final String FOLDER_CREATE = "folderCreate";
        /**
         * The field itself is named like a getter, so its accessor below reads
         * getGetExpirationLower.
         */
        private static final String GET_EXPIRATION_LOWER = "getExpirationLower";
        private static final String LDAP_MAPPING = "ldapMapping";
        private static final String LINK_EXPIRATION = "linkExpiration";
        private static final String MAX_LINK_EXPIRATION = "maxLinkExpiration";
        /**
         * maxStorage and storageQuota are Integers, capped at 2,147,483,647. A larger value cannot
         * be held here.
         */
        private static final String MAX_STORAGE = "maxStorage";
        private static final String MOBILE_SYNC_ITEMS_LIMIT = "mobileSyncItemsLimit";
        private static final String SECURE_MESSAGE_BODY = "secureMessageBody";
        private static final String SEND_FILE_AUTH_REQUIRED = "sendFileAuthRequired";
        private static final String SEND_FILE_EXTERNAL = "sendFileExternal";
        private static final String SEND_FILE_NO_AUTH = "sendFileNoAuth";
        private static final String SFTP = "sftp";
        private static final String STORAGE_QUOTA = "storageQuota";

        /**
         * A list of acl permissions
         */
        @SerializedName(ACL)
        public List<String> acl;

        /**
         * A Boolean that holds the allowCollaboration value
         */
        @SerializedName(ALLOW_COLLABORATION)
        public Boolean allowCollaboration;

        /**
         * A list of custom file types
         */
        @SerializedName(CUSTOM_FILE_TYPES)
        public List<String> customFileTypes;

        /**
         * A list of excluded file extensions
         */
        @SerializedName(EXCLUDED_FILE_EXTENSIONS)
        public List<String> excludedFileExtensions;

        /**
         * A list of excluded file groups
         */
        @SerializedName(EXCLUDED_FILE_GROUPS)
        public List<String> excludedFileGroups;

        /**
         * An integer that holds the folder create value
         */
        @SerializedName(FOLDER_CREATE)
        public Integer folderCreate;

        /**
         * A Boolean that holds the getExpirationLower value
         */
        @SerializedName(GET_EXPIRATION_LOWER)
        public Boolean getExpirationLower;

        /**
         * A string that holds the LDAP Mapping
         */
        @SerializedName(LDAP_MAPPING)
        public String ldapMapping;

        /**
         * An integer that holds the link expiration days
         */
        @SerializedName(LINK_EXPIRATION)
        public Integer linkExpiration;

        /**
         * An integer that holds the maximum link expiration days
         */
        @SerializedName(MAX_LINK_EXPIRATION)
        public Integer maxLinkExpiration;

        /**
         * An integer that holds the maximum storage permitted
         */
        @SerializedName(MAX_STORAGE)
        public Integer maxStorage;

        /**
         * An integer that holds the Mobile Sync Items Limit
         */
        @SerializedName(MOBILE_SYNC_ITEMS_LIMIT)
        public Integer mobileSyncItemsLimit;

        /**
         * A string that holds the SecureMessage Body
         */
        @SerializedName(SECURE_MESSAGE_BODY)
        public String secureMessageBody;

        /**
         * A Boolean that holds the sendFileAuthRequired value
         */
        @SerializedName(SEND_FILE_AUTH_REQUIRED)
        public Boolean sendFileAuthRequired;

        /**
         * A Boolean that holds the sendFileExternal value
         */
        @SerializedName(SEND_FILE_EXTERNAL)
        public Boolean sendFileExternal;

        /**
         * A Boolean that holds the sendFileNoAuth value
         */
        @SerializedName(SEND_FILE_NO_AUTH)
        public Boolean sendFileNoAuth;

        /**
         * A Boolean that holds the sftp value
         */
        @SerializedName(SFTP)
        public Boolean sftp;

        /**
         * An integer that holds the storage quota of the user level
         */
        @SerializedName(STORAGE_QUOTA)
        public Integer storageQuota;

        /**
         * Returns the list itself, so callers that change it change the profile.
         */
        public List<String> getAcl() {
            return acl;
        }

        public Boolean getAllowCollaboration() {
            return allowCollaboration;
        }

        public List<String> getCustomFileTypes() {
            return customFileTypes;
        }

        public List<String> getExcludedFileExtensions() {
            return excludedFileExtensions;
        }

        public List<String> getExcludedFileGroups() {
            return excludedFileGroups;
        }

        public Integer getFolderCreate() {
            return folderCreate;
        }

        /**
         * The doubled prefix follows the field name getExpirationLower.
         */
        public Boolean getGetExpirationLower() {
            return getExpirationLower;
        }

        public String getLdapMapping() {
            return ldapMapping;
        }

        /**
         * Null means unset, and unboxing it into an int throws NullPointerException.
         */
        public Integer getLinkExpiration() {
            return linkExpiration;
        }

        /**
         * linkExpiration and maxLinkExpiration are set independently; nothing here keeps one
         * within the other.
         */
        public Integer getMaxLinkExpiration() {
            return maxLinkExpiration;
        }

        public Integer getMaxStorage() {
            return maxStorage;
        }

        /**
         * This is a boxed Integer, so null means no limit value is held, not 0.
         */
        public Integer getMobileSyncItemsLimit() {
            return mobileSyncItemsLimit;
        }

        public String getSecureMessageBody() {
            return secureMessageBody;
        }

        public Boolean getSendFileAuthRequired() {
            return sendFileAuthRequired;
        }

        public Boolean getSendFileExternal() {
            return sendFileExternal;
        }

        public Boolean getSendFileNoAuth() {
            return sendFileNoAuth;
        }

        public Boolean getSftp() {
            return sftp;
        }

        public Integer getStorageQuota() {
            return storageQuota;
        }
    }
}

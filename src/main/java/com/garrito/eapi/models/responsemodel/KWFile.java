/*
 * Describes a file as returned by the API, filled by Gson from the JSON keys in the constant
 * block, with scan and quarantine states parsed into the AVStatus, DLPStatus and QuarantineStatus
 * enums. Nested users, the parent folder, members, permissions and pushed-object data are parsed
 * into their own model classes. Identity is decided by id alone: equals and hashCode compare and
 * hash only that string, so two instances with different names or sizes but the same id act as one
 * key in sets and maps. setShared is the only setter.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.responsemodel.enums.AVStatus;
import com.garrito.eapi.models.responsemodel.enums.DLPStatus;
import com.garrito.eapi.models.responsemodel.enums.QuarantineStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KWFile extends KWModelBase<KWFile>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String ADMIN_QUARANTINE_STATUS = "adminQuarantineStatus";
    private static final String AV_STATUS = "avStatus";
    private static final String CLIENT_CREATED = "clientCreated";
    private static final String CLIENT_MODIFIED = "clientModified";
    private static final String CREATED = "created";
    private static final String DELETED = "deleted";
    private static final String DLP_STATUS = "dlpStatus";
    private static final String EXPIRE = "expire";
    private static final String FINGERPRINT = "fingerprint";
    private static final String ID = "id";
    private static final String LAST_MODIFIED_BY = "lastModifiedBy";
    private static final String LOCK_USER = "lockUser";
    private static final String LOCKED = "locked";
    private static final String MEMBERS = "members";
    private static final String MIME = "mime";
    private static final String MODIFIED = "modified";
    private static final String NAME = "name";
    private static final String ORIGINAL_FILE_ID = "originalFileId";
    /**
     * Deprecated together with the isQuarantined field it names; quarantine state is also carried
     * by adminQuarantineStatus as a QuarantineStatus enum.
     */
    @Deprecated
    private static final String QUARANTINED = "quarantined";
    private static final String OVERRIDDEN_EXPIRE = "overriddenExpire";
    private static final String PARENT = "parent";
    private static final String PARENT_ID = "parentId";
    private static final String PATH = "path";
    private static final String PERMALINK = "permalink";
    private static final String PERMISSIONS = "permissions";
    private static final String PERM_DELETED = "permDeleted";
    private static final String PUSHED_OBJECT = "pushedObject";
    private static final String SIZE = "size";
    private static final String STORAGE_AVAILABLE = "storageAvailable";
    private static final String TYPE = "type";
    /**
     * The creator key is named USER_CREATOR here and feeds the creatorUser field.
     */
    private static final String USER_CREATOR = "creator";
    private static final String USER_ID = "userId";
    /**
     * The JSON key is all lower case, wopiapp, and Gson matching is exact, so changing it to camel
     * case would stop the isWopiApp field from being filled.
     */
    private static final String WOPI_APP = "wopiapp";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(ADMIN_QUARANTINE_STATUS)
    public QuarantineStatus adminQuarantineStatus;

    @SerializedName(AV_STATUS)
    public AVStatus avStatus;

    @SerializedName(CLIENT_CREATED)
    public String clientCreated;

    @SerializedName(CLIENT_MODIFIED)
    public String clientModified;

    @SerializedName(CREATED)
    public String created;

    @SerializedName(USER_CREATOR)
    public KWUser creatorUser;

    /**
     * Boxed Boolean fields such as isDeleted stay null when their key is missing, so unboxing them
     * without a null check throws NullPointerException.
     */
    @SerializedName(DELETED)
    public Boolean isDeleted;

    @SerializedName(DLP_STATUS)
    public DLPStatus dlpStatus;

    @SerializedName(EXPIRE)
    public String expire;

    @SerializedName(FINGERPRINT)
    public String fingerprint;

    @SerializedName(ID)
    public String id;

    @SerializedName(LAST_MODIFIED_BY)
    public KWUser lastModifiedBy;

    @SerializedName(LOCK_USER)
    public KWUser lockUser;

    /**
     * locked is a String, not a Boolean, so it is returned exactly as the response wrote it.
     */
    @SerializedName(LOCKED)
    public String locked;

    /**
     * Bound to the members key; the field and its getter use the name memberList.
     */
    @SerializedName(MEMBERS)
    public List<KWMember> memberList;

    @SerializedName(MIME)
    public String mime;

    @SerializedName(MODIFIED)
    public String modified;

    @SerializedName(NAME)
    public String name;

    @SerializedName(OVERRIDDEN_EXPIRE)
    public Boolean isOverriddenExpire;

    @SerializedName(ORIGINAL_FILE_ID)
    public String originalFileId;

    @SerializedName(PARENT)
    public KWFolder parent;

    @SerializedName(PARENT_ID)
    public String parentId;

    @SerializedName(PATH)
    public String path;

    @SerializedName(PERMALINK)
    public String permalink;

    @SerializedName(PERMISSIONS)
    public List<KWPermission> permissionsList;

    @SerializedName(PERM_DELETED)
    public Boolean isPermDeleted;

    @SerializedName(PUSHED_OBJECT)
    public KWPushedObject pushedObject;

    /**
     * Deprecated together with its key constant, yet still filled when a response contains the
     * quarantined key.
     */
    @SerializedName(QUARANTINED)
    @Deprecated
    public Boolean isQuarantined;

    /**
     * A Long, so values above the int range, such as 3000000000, parse without overflow; null when
     * absent.
     */
    @SerializedName(SIZE)
    public Long size;

    @SerializedName(STORAGE_AVAILABLE)
    public Boolean isStorageAvailable;

    @SerializedName(TYPE)
    public String type;

    @SerializedName(USER_ID)
    public String userId;

    @SerializedName(WOPI_APP)
    public Boolean isWopiApp;

    /**
     * The only field whose key is a literal instead of a constant, and the only one with a setter,
     * so code can mark a file shared after parsing.
     */
    @SerializedName("isShared")
    public Boolean isShared;

    /*
    -----------------------------------------------------------------------------------------------
    | Overridden Methods
    -----------------------------------------------------------------------------------------------
    */

    @Override
    public boolean equals(Object obj)
    {
        // A null argument is never equal, as the equals contract requires.
        if(obj == null)
        {
            return false;
        }

        else if(obj == this)
        {
            // The same reference short-circuits before any id comparison.
            return true;
        }

        else if(!(obj instanceof KWFile))
        {
            // Any object that is not a KWFile, including other model types with the same id, is
            // unequal.
            return false;
        }

        // Compares ids with String.equals. This object's id must be non-null or the call throws
        // NullPointerException, while a null id on the other file just yields false.
        return (this.getId().equals(((KWFile)obj).getId()));
    }

    @Override
    public int hashCode()
    {
        // Hashes the same id that equals compares, so equal files land in the same hash bucket; a
        // null id throws here too.
        return this.getId().hashCode();
    }
    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public QuarantineStatus getAdminQuarantineStatus()
    {
        return adminQuarantineStatus;
    }

    public AVStatus getAvStatus()
    {
        return avStatus;
    }

    public String getClientCreated()
    {
        return clientCreated;
    }

    public String getClientModified()
    {
        return clientModified;
    }

    public String getCreated()
    {
        return created;
    }

    public KWUser getCreatorUser()
    {
        return creatorUser;
    }

    public DLPStatus getDlpStatus()
    {
        return dlpStatus;
    }

    public String getExpire()
    {
        return expire;
    }

    public String getFingerprint()
    {
        return fingerprint;
    }

    public String getId()
    {
        return id;
    }

    public KWUser getLastModifiedBy()
    {
        return lastModifiedBy;
    }

    public KWUser getLockUser()
    {
        return lockUser;
    }

    public String getLocked()
    {
        return locked;
    }

    public List<KWMember> getMemberList()
    {
        return memberList;
    }

    public String getMime()
    {
        return mime;
    }

    public String getModified()
    {
        return modified;
    }

    public String getName()
    {
        return name;
    }

    public String getOriginalFileId()
    {
        return originalFileId;
    }

    public KWFolder getParent()
    {
        return parent;
    }

    public String getParentId()
    {
        return parentId;
    }

    public String getPath()
    {
        return path;
    }

    public String getPermalink()
    {
        return permalink;
    }

    public List<KWPermission> getPermissionsList()
    {
        return permissionsList;
    }

    public KWPushedObject getPushedObject()
    {
        return pushedObject;
    }

    /**
     * Pairs with setShared; returns null until the isShared key or the setter supplies a value.
     */
    public Boolean getShared()
    {
        return isShared;
    }

    public Long getSize()
    {
        return size;
    }

    public String getType()
    {
        return type;
    }

    public String getUserId()
    {
        return userId;
    }

    public Boolean isDeleted()
    {
        return isDeleted;
    }

    public Boolean isOverriddenExpire()
    {
        return isOverriddenExpire;
    }

    /**
     * Returns the deprecated quarantined flag, which is distinct from the enum returned by
     * getAdminQuarantineStatus.
     */
    public Boolean isQuarantined()
    {
        return isQuarantined;
    }

    public Boolean isPermDeleted()
    {
        return isPermDeleted;
    }

    public Boolean isStorageAvailable()
    {
        return isStorageAvailable;
    }

    public Boolean isWopiApp()
    {
        return isWopiApp;
    }

    /*
    -----------------------------------------------------------------------------------------------
    | Setter Methods
    -----------------------------------------------------------------------------------------------
    */

    public void setShared(Boolean shared)
    {
        // Overwrites whatever the response supplied; passing null sets the field back to null, as
        // if the key had been absent.
        isShared = shared;
    }
}

/*
 * Describes a folder as returned by the API, filled by Gson from the keys in the constant block. A
 * folder nests its parent as another KWFolder and carries members, permissions, creator and the
 * current user's role as their own models. Counts arrive as boxed Integers, and every getter
 * returns its field unchanged, so absent keys surface as null. There is no equals or hashCode
 * override, so two instances for one folder compare by reference.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KWFolder extends KWModelBase<KWFolder>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String AV_STATUS = "avStatus";
    private static final String CREATED = "created";
    /**
     * The constant name says current user role id, but the JSON key is userRoleId; the
     * currentUserRoleId field is bound to it.
     */
    private static final String CURRENT_USER_ROLE_ID = "userRoleId";
    private static final String CURRENT_USER_ROLE = "currentUserRole";
    private static final String DELETED = "deleted";
    private static final String DESCRIPTION = "description";
    private static final String DLP_STATUS = "dlpStatus";
    private static final String EXPIRE = "expire";
    /**
     * The key uses a lower-case t, fileLifetime; Gson matching is exact, so the spelling must stay
     * as it is.
     */
    private static final String FILE_LIFE_TIME = "fileLifetime";
    private static final String ID = "id";
    private static final String IS_FAVORITE = "isFavorite";
    private static final String IS_SHARED = "isShared";
    private static final String MEMBERS = "members";
    private static final String MODIFIED = "modified";
    private static final String NAME = "name";
    private static final String PARENT = "parent";
    private static final String PARENT_ID = "parentId";
    private static final String PATH = "path";
    private static final String PERM_DELETED = "permDeleted";
    private static final String PERMALINK = "permalink";
    private static final String PERMISSIONS = "permissions";
    private static final String PUSHED_FILES_COUNT = "pushedFilesCount";
    private static final String SECURE = "secure";
    private static final String SYNCABLE = "syncable";
    private static final String TOTAL_FILES_COUNT = "totalFilesCount";
    private static final String TOTAL_FOLDERS_COUNT = "totalFoldersCount";
    private static final String TOTAL_MEMBERS_COUNT = "totalMembersCount";
    private static final String TYPE = "type";
    private static final String USER_CREATOR = "creator";
    private static final String USER_ID = "userId";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(AV_STATUS)
    public String avStatus;

    @SerializedName(CREATED)
    public String created;

    /**
     * deleted and permDeleted are separate keys, so a folder can report one without the other.
     */
    @SerializedName(DELETED)
    public Boolean isDeleted;

    @SerializedName(DESCRIPTION)
    public String description;

    /**
     * A plain String here, while KWFile parses the same key into DLPStatus; values are not checked
     * against that enum, and avStatus is likewise a raw string.
     */
    @SerializedName(DLP_STATUS)
    public String dlpStatus;

    /**
     * expire and fileLifetime are both kept as unparsed strings, so any date or duration
     * arithmetic is up to the caller.
     */
    @SerializedName(EXPIRE)
    public String expire;
    @SerializedName(FILE_LIFE_TIME)
    public String fileLifetime;
    @SerializedName(ID)
    public String id;

    @SerializedName(IS_FAVORITE)
    public Boolean isFavorite;

    @SerializedName(IS_SHARED)
    public Boolean isShared;

    /**
     * Bound to members; KWFile binds the same key to a field named memberList.
     */
    @SerializedName(MEMBERS)
    public List<KWMember> members;
    @SerializedName(MODIFIED)
    public String modified;

    @SerializedName(NAME)
    public String name;

    /**
     * Self-referencing type: the parent can hold its own parent, nesting as deep as the response
     * does, and is null at whatever level the response stops.
     */
    @SerializedName(PARENT)
    public KWFolder parent;

    @SerializedName(PARENT_ID)
    public String parentId;

    @SerializedName(PATH)
    public String path;

    @SerializedName(PERMALINK)
    public String permalink;

    /**
     * permissionsList is bound to the permissions key, as in KWFile.
     */
    @SerializedName(PERMISSIONS)
    public List<KWPermission> permissionsList;

    @SerializedName(PERM_DELETED)
    public Boolean isPermDeleted;

    /**
     * Counts are boxed, so a missing key reads as null rather than 0; callers adding them, for
     * example totalFilesCount plus totalFoldersCount, must check each for null.
     */
    @SerializedName(PUSHED_FILES_COUNT)
    public Integer pushedFilesCount;

    @SerializedName(SECURE)
    public Boolean isSecure;

    @SerializedName(SYNCABLE)
    public Boolean isSyncable;

    @SerializedName(TOTAL_FILES_COUNT)
    public Integer totalFilesCount;

    @SerializedName(TOTAL_FOLDERS_COUNT)
    public Integer totalFoldersCount;

    @SerializedName(TOTAL_MEMBERS_COUNT)
    public Integer totalMembersCount;

    @SerializedName(TYPE)
    public String type;

    @SerializedName(USER_CREATOR)
    public KWUser creator;

    @SerializedName(USER_ID)
    public String userId;

    /**
     * The role object and its numeric id are bound separately, so either may be present without
     * the other.
     */
    @SerializedName(CURRENT_USER_ROLE)
    public KWRole currentUserRole;

    @SerializedName(CURRENT_USER_ROLE_ID)
    public Integer currentUserRoleId;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public String getAvStatus()
    {
        return avStatus;
    }

    public String getCreated()
    {
        return created;
    }

    public KWUser getCreator()
    {
        return creator;
    }

    public KWRole getCurrentUserRole()
    {
        return currentUserRole;
    }

    public Integer getCurrentUserRoleId()
    {
        return currentUserRoleId;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDlpStatus()
    {
        return dlpStatus;
    }

    public String getExpire()
    {
        return expire;
    }

    public String getFileLifetime()
    {
        return fileLifetime;
    }

    public String getId()
    {
        return id;
    }

    public List<KWMember> getMembers()
    {
        return members;
    }

    public String getModified()
    {
        return modified;
    }

    public String getName()
    {
        return name;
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

    public Integer getPushedFilesCount()
    {
        return pushedFilesCount;
    }

    public Integer getTotalFilesCount()
    {
        return totalFilesCount;
    }

    public Integer getTotalFoldersCount()
    {
        return totalFoldersCount;
    }

    public Integer getTotalMembersCount()
    {
        return totalMembersCount;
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

    /**
     * Returns the boxed isFavorite flag; Boolean.TRUE.equals(isFavorite()) is a test that
     * tolerates null.
     */
    public Boolean isFavorite()
    {
        return isFavorite;
    }

    public Boolean isPermDeleted()
    {
        return isPermDeleted;
    }

    public Boolean isSecure()
    {
        return isSecure;
    }

    /**
     * Unlike KWFile, which has getShared and setShared, this model offers only a read accessor
     * named isShared.
     */
    public Boolean isShared()
    {
        return isShared;
    }

    public Boolean isSyncable()
    {
        return isSyncable;
    }
}

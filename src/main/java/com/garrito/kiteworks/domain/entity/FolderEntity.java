/*
 * Describes a remote folder as a WorkspaceEntity: metadata, counters, role and flags, plus a
 * Content object holding the children loaded so far. getEntityType always reports FOLDER. The two
 * permission getters wrap the inherited bit masks in FolderPermissionChecker instances that are
 * built lazily and then cached. Content keeps remote folders, remote files and local files in
 * separate lists and offers merged views, while the folder's own item count comes from fileCount
 * and folderCount.
 */
package com.garrito.kiteworks.domain.entity;

import com.garrito.kiteworks.domain.entity.permission.FolderPermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class FolderEntity extends WorkspaceEntity {

    private String description;
    private long expire;
    private boolean favorite;
    private int fileCount;
    private int folderCount;
    private int isDeleted;
    private int isSyncable;
    private int continuousSync;
    private String permalink;
    private String type;
    private int fileLifetime;
    private long created;
    private int userRoleId;
    private UserRoleEntity userRoleEntry;
    private boolean recent;
    private boolean shared;

    /**
     * Starts as an empty Content, so getContent is non-null unless setContent(null) was called.
     */
    private Content content = new Content();

    // caches
    private FolderPermissionChecker permissionsAllowedChecker;
    private FolderPermissionChecker permissionsEnabledChecker;

    @Override
    public WorkspaceEntity.EntityType getEntityType() {
        return WorkspaceEntity.EntityType.FOLDER;
    }

    /**
     * Built from permissionsAllowedBitMask on the first call and reused afterwards, so a mask
     * assigned later is not reflected by the cached checker.
     */
    @Override
    public FolderPermissionChecker getPermissionsAllowed() {
        if (permissionsAllowedChecker == null)
            permissionsAllowedChecker = new FolderPermissionChecker(permissionsAllowedBitMask);
        return permissionsAllowedChecker;
    }

    /**
     * Same lazy caching as getPermissionsAllowed, over permissionsEnabledBitMask with its own
     * cache field.
     */
    @Override
    public FolderPermissionChecker getPermissionsEnabled() {
        if (permissionsEnabledChecker == null)
            permissionsEnabledChecker = new FolderPermissionChecker(permissionsEnabledBitMask);
        return permissionsEnabledChecker;
    }

    public Content getContent() {
        return content;
    }

    public int getContinuousSync() {
        return continuousSync;
    }

    public long getCreated() {
        return this.created;
    }

    public String getDescription() {
        return description;
    }

    public long getExpire() {
        return expire;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getFileLifetime() {
        return fileLifetime;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsSyncable() {
        return isSyncable;
    }

    public String getPermalink() {
        return permalink;
    }

    public boolean getRecent() {
        return recent;
    }

    /**
     * Sums the folder's own counters, e.g. fileCount 3 and folderCount 2 give 5; it does not look
     * at the Content lists or Content's remoteItemCount.
     */
    public int getRemoteItemsCount() {
        return fileCount + folderCount;
    }

    /**
     * A plain string property, separate from getEntityType, which always reports FOLDER.
     */
    public String getType() {
        return type;
    }

    public UserRoleEntity getUserRoleEntry() {
        return userRoleEntry;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isShared() {
        return shared;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setContinuousSync(int continuousSync) {
        this.continuousSync = continuousSync;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFileLifetime(int fileLifetime) {
        this.fileLifetime = fileLifetime;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsSyncable(int isSyncable) {
        this.isSyncable = isSyncable;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserRoleEntry(UserRoleEntity userRoleEntry) {
        this.userRoleEntry = userRoleEntry;
    }

    public void setUserRoleId(int userRoleId) {
        this.userRoleId = userRoleId;
    }
    /**
     * Children as loaded so far, split into remote subfolders, remote files and local files; the
     * list getters hand out the stored lists themselves, so adding to them changes this Content.
     */
    public static class Content {

        private List<FolderEntity> remoteFolders = new ArrayList<>();
        private List<FileEntity> remoteFiles = new ArrayList<>();
        private List<FileEntity> localFiles = new ArrayList<>();
        /**
         * -1 means the count was never set; a set value is stored as given and never checked
         * against the list sizes.
         */
        private int remoteItemCount = -1;

        /**
         * Builds a new list on each call in a fixed order, remote folders, then local files, then
         * remote files; changing the returned list leaves the stored lists untouched.
         */
        public List<WorkspaceEntity> getAllChildren() {
            List<WorkspaceEntity> children = new ArrayList<>();
            children.addAll(remoteFolders);
            children.addAll(localFiles);
            children.addAll(remoteFiles);
            return children;
        }

        /**
         * Like getAllChildren but without local files: folders followed by remote files.
         */
        public List<WorkspaceEntity> getAllRemoteChildren() {
            List<WorkspaceEntity> remoteChildren = new ArrayList<>();
            remoteChildren.addAll(remoteFolders);
            remoteChildren.addAll(remoteFiles);
            return remoteChildren;
        }

        public List<FileEntity> getFiles() {
            return remoteFiles;
        }
        public List<FolderEntity> getFolders() {
            return remoteFolders;
        }
        public List<FileEntity> getLocalFiles() {
            return localFiles;
        }

        public int getRemoteItemsCount() {
            return remoteItemCount;
        }

        /**
         * True only when all three lists are empty; remoteItemCount is ignored, so a Content with
         * count 10 and nothing loaded still reports empty.
         */
        public boolean isEmpty() {
            return remoteFiles.isEmpty() && remoteFolders.isEmpty() && localFiles.isEmpty();
        }

        /**
         * Expects a non-null list, since getAllChildren, getAllRemoteChildren and isEmpty call
         * methods on it.
         */
        public void setFiles(List<FileEntity> files) {
            this.remoteFiles = files;
        }

        public void setFolders(List<FolderEntity> folders) {
            this.remoteFolders = folders;
        }
        public void setLocalFiles(List<FileEntity> localFiles) {
            this.localFiles = localFiles;
        }

        public void setRemoteItemsCount(int remoteItemCount) {
            this.remoteItemCount = remoteItemCount;
        }
    }

}

/*
 * Represents one file in a workspace, extending WorkspaceEntity with size, timestamps, location,
 * mime type, lock and push users, scan statuses, sync info and metadata for the original and
 * preview copies. Many status values are stored as ints and exposed through boolean accessors that
 * test for a positive value, while the two permission checkers are built lazily from bitmasks held
 * by the parent class and then cached. An instance is filled through setters or seeded from a
 * FileSystemMetaDataEntity, and parseFileType maps short codes to FileType. equals and hashCode
 * extend the parent's comparison with lock, status and sync fields.
 */
package com.garrito.kiteworks.domain.entity;

import com.garrito.kiteworks.domain.entity.permission.FilePermissionsChecker;

import app.download.state.FileLoadingState;

import java.util.Objects;

public class FileEntity extends WorkspaceEntity {
    private long size;
    private long created;
    private long expired;
    private String permalink;
    private String fingerPrint;
    private String location;
    private String mime;
    /**
     * hasVersion, lockedBy, isDeleted, isFavorite, quarantined, quarantinedByAdmin, DLPLocked and
     * pushed are ints whose boolean readers test for a value above 0; for example, setIsDeleted(2)
     * makes getIsDeleted() true, while 0 or -1 makes it false.
     */
    private int hasVersion;
    private UserEntity lockOwner;
    private UserEntity pushUser;
    private int lockedBy;
    private int isDeleted;
    private int isFavorite;
    private int quarantined;
    private int quarantinedByAdmin;
    private int DLPLocked;
    private int pushed;
    private boolean isRecent;
    private int overriddenExpire;
    private DlpStatus dlpStatus;
    private AvStatus avpStatus;
    private int shared;
    private FileType type;
    /**
     * Both checkers stay null until the matching getter first runs, then are reused on every later
     * call.
     */
    private FilePermissionsChecker permissionsEnabledChecker;
    private FilePermissionsChecker permissionsAllowedChecker;

    private FileLoadingState fileLoadingState;

    private FileSyncInfoEntity syncInfo;

    private FileSystemMetaDataEntity previewFileMetaData;
    private FileSystemMetaDataEntity originalFileMetaData;

    public FileEntity() {
    }

    public AvStatus getAvpStatus() {
        return avpStatus;
    }

    public void setAvpStatus(final AvStatus avpStatus) {
        this.avpStatus = avpStatus;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(final long created) {
        this.created = created;
    }

    public DlpStatus getDlpStatus() {
        return dlpStatus;
    }

    public void setDlpStatus(final DlpStatus dlpStatus) {
        this.dlpStatus = dlpStatus;
    }

    @Override
    public EntityType getEntityType() {
        return EntityType.FILE;
    }

    public long getExpired() {
        return expired;
    }

    public void setExpired(final long expired) {
        this.expired = expired;
    }

    public FileLoadingState getFileLoadingState() {
        return fileLoadingState;
    }

    public void setFileLoadingState(final FileLoadingState fileLoadingState) {
        this.fileLoadingState = fileLoadingState;
    }

    /**
     * setFileType and setType write the same field, and getFileType and getType both read it back.
     */
    public void setFileType(final FileType type) {
        this.type = type;
    }

    public void setType(final FileType type) {
        this.type = type;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(final String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public int getHasVersion() {
        return hasVersion;
    }

    public void setHasVersion(final int hasVersion) {
        this.hasVersion = hasVersion;
    }

    public boolean getIsDeleted() {
        return isDeleted > 0;
    }

    public void setIsDeleted(final int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean getIsFavorite() {
        return isFavorite > 0;
    }

    public void setIsFavorite(final int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public UserEntity getLockOwner() {
        return lockOwner;
    }

    public void setLockOwner(final UserEntity lockOwner) {
        this.lockOwner = lockOwner;
    }

    public int getLockedBy() {
        return lockedBy;
    }

    public void setLockedBy(final int lockedBy) {
        this.lockedBy = lockedBy;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(final String mime) {
        this.mime = mime;
    }

    public int getOverriddenExpire() {
        return overriddenExpire;
    }

    public void setOverriddenExpire(final int overriddenExpire) {
        this.overriddenExpire = overriddenExpire;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(final String permalink) {
        this.permalink = permalink;
    }

    public UserEntity getPushUser() {
        return pushUser;
    }

    public void setPushUser(final UserEntity pushUser) {
        this.pushUser = pushUser;
    }

    public long getSize() {
        return size;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public FileSyncInfoEntity getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(final FileSyncInfoEntity syncInfo) {
        this.syncInfo = syncInfo;
    }

    public FileType getFileType() {
        return type;
    }

    public FileType getType() {
        return type;
    }

    /**
     * Matches the code exactly and case-sensitively: "f" gives FILE, "kf" gives EC_MOVED_FILE and
     * "nf" gives NOTE. Any other string, including "F" or the empty string, throws a
     * RuntimeException whose message contains the value, and a null value throws
     * NullPointerException from the string switch.
     */
    public static FileType parseFileType(String value) {
        switch (value) {
            case "f": {
                return FileType.FILE;
            }
            case "kf": {
                return FileType.EC_MOVED_FILE;
            }
            case "nf": {
                return FileType.NOTE;
            }
            default:
                throw new RuntimeException("unknown file type + " + value);
        }
    }

    /**
     * Depends only on the lockedBy count being positive, not on whether lockOwner is set.
     */
    public boolean isLocked() {
        return lockedBy > 0;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(final boolean recent) {
        isRecent = recent;
    }


    /**
     * Uses instanceof, so a subclass instance can be equal, and defers to the parent's equals
     * before comparing this class's fields. Size, timestamps, mime, location, type, scan statuses,
     * deleted flag and metadata are not compared, so two files that differ only in those are
     * equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof FileEntity)) return false;

        if (!super.equals(obj)) return false;

        final FileEntity that = (FileEntity) obj;

        if (lockedBy != that.lockedBy) return false;
        if (isFavorite != that.isFavorite) return false;
        if (quarantined != that.quarantined) return false;
        if (quarantinedByAdmin != that.quarantinedByAdmin) return false;
        if (DLPLocked != that.DLPLocked) return false;
        if (pushed != that.pushed) return false;
        if (isRecent != that.isRecent) return false;
        if (shared != that.shared) return false;
        if (!Objects.equals(fileLoadingState, that.fileLoadingState)) return false;
        // Delegates to FileSyncInfoEntity.equals, which compares only the sync record's id and
        // fileId.
        return Objects.equals(syncInfo, that.syncInfo);
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares, leaving out isRecent and fileLoadingState,
        // so equal objects still get equal hashes.
        int result = super.hashCode();
        result = 31 * result + lockedBy;
        result = 31 * result + isFavorite;
        result = 31 * result + quarantined;
        result = 31 * result + quarantinedByAdmin;
        result = 31 * result + DLPLocked;
        result = 31 * result + pushed;
        result = 31 * result + shared;
        // A non-null syncInfo contributes its own hash, which is built from its id and fileId.
        result = 31 * result + (syncInfo != null ? syncInfo.hashCode() : 0);
        return result;
    }

    public boolean isPushed() {
        return pushed > 0;
    }

    public boolean isQuarantined() {
        return quarantined > 0;
    }

    public boolean isQuarantinedByAdmin() {
        return quarantinedByAdmin > 0;
    }


    public boolean isDLPLocked() {
        return DLPLocked > 0;
    }


    public void setQuarantined(int quarantined) {
        this.quarantined = quarantined;
    }

    public void setQuarantinedByAdmin(int quarantinedByAdmin) {
        this.quarantinedByAdmin = quarantinedByAdmin;
    }

    public void setDLPLocked(int DLPLocked) {
        this.DLPLocked = DLPLocked;
    }

    public void setPushed(int pushed) {
        this.pushed = pushed;
    }

    /**
     * Returns the stored int unchanged, unlike the other is-accessors, which reduce their counts
     * to booleans.
     */
    public int isShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public boolean hasVersion() {
        return hasVersion > 0;
    }

    public enum FileType {
        NOTE, EC_MOVED_FILE, FILE
    }

    public FileSystemMetaDataEntity getPreviewFileMetaData() {
        return previewFileMetaData;
    }

    public void setPreviewFileMetaData(final FileSystemMetaDataEntity previewFileMetaData) {
        this.previewFileMetaData = previewFileMetaData;
    }

    public void setOriginalFileMetaData(final FileSystemMetaDataEntity OriginalFileMetaData) {
        this.originalFileMetaData = OriginalFileMetaData;
    }

    public FileSystemMetaDataEntity getOriginalFileMetaData() {
        return originalFileMetaData;
    }

    /**
     * Copies the id, name, parent id, size, and created and modified dates from the metadata, and
     * marks the entity as enterprise only when the metadata type is ENTERPRISE. A null argument
     * throws NullPointerException on the first getter call, and the preview metadata stays null.
     */
    public FileEntity(FileSystemMetaDataEntity originalFileMetaData) {
        this.originalFileMetaData = originalFileMetaData;
        setId(originalFileMetaData.getFileId());
        setName(originalFileMetaData.getFileName());
        setEnterprise(originalFileMetaData.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE);
        setParentId(originalFileMetaData.getFileParent());
        setSize(originalFileMetaData.getFileSize());
        setCreated(originalFileMetaData.getCreatedDate());
        setModified(originalFileMetaData.getModifiedDate());
        setOriginalFileMetaData(originalFileMetaData);
    }

    /**
     * Builds the checker from the allowed bitmask value as it stands on the first call and returns
     * that same checker on every later call.
     */
    @Override
    public FilePermissionsChecker getPermissionsAllowed() {
        if (permissionsAllowedChecker == null) {
            permissionsAllowedChecker = new FilePermissionsChecker(permissionsAllowedBitMask);
        }
        return this.permissionsAllowedChecker;
    }

    /**
     * Works the same way as getPermissionsAllowed, but uses the enabled bitmask and caches the
     * result in its own field.
     */
    @Override
    public FilePermissionsChecker getPermissionsEnabled() {
        if (permissionsEnabledChecker == null) {
            permissionsEnabledChecker = new FilePermissionsChecker(permissionsEnabledBitMask);
        }
        return this.permissionsEnabledChecker;
    }
}

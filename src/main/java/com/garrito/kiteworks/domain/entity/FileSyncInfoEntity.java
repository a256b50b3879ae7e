/*
 * Records how one file is synced for a user: the sync record's id, the file id, the user and
 * pushing user ids, the fingerprint, the parent id, the name, the created time, a secure flag, a
 * status and a sync type. The only constructor takes the sync type, and everything else is filled
 * through setters. Identity rests on id and fileId alone, so two records with the same pair are
 * equal whatever their status, name or other fields hold.
 */
package com.garrito.kiteworks.domain.entity;

public class FileSyncInfoEntity {
    private String id;
    private String fileId;
    private String userId;
    private String fingerPrint;
    private String pushedUserId;
    private String fileParentId;
    private String fileName;
    private long createdDate;
    private boolean secure;
    private SyncStatus syncStatus;
    private SyncType syncType;

    /**
     * No no-argument constructor exists, so every record starts with a chosen type; the other
     * fields start null, false or 0.
     */
    public FileSyncInfoEntity(SyncType syncType) {
        this.syncType = syncType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getPushedUserId() {
        return pushedUserId;
    }

    public void setPushedUserId(String pushedUserId) {
        this.pushedUserId = pushedUserId;
    }

    public String getFileParentId() {
        return fileParentId;
    }

    public void setFileParentId(String fileParentId) {
        this.fileParentId = fileParentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileSyncInfoEntity that = (FileSyncInfoEntity) o;

        // Calls equals on this object's own id and fileId, so both must be set on the receiver;
        // the other object's values may be null and then simply compare unequal.
        if (!id.equals(that.id)) return false;
        return fileId.equals(that.fileId);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; for example, id "a" (hash 97) and fileId "b" (hash
        // 98) give 31 * 97 + 98 = 3105.
        int result = id.hashCode();
        result = 31 * result + fileId.hashCode();
        return result;
    }

    public enum SyncType {
        SYNCED, PUSHED, ENTERPRISE
    }


    /**
     * NORMAL and USER_CANCELED are the only values; syncStatus stays null until it is set.
     */
    public enum SyncStatus {
        NORMAL,
        USER_CANCELED
    }
}

/*
 * Parcelable record of how one file is synced: names, ids, paths, a checksum, a pending flag and
 * the last sync time. The constructor sets name, syncType, targetPath and sourceName, and setters
 * fill the ids, local path, checksum, pending flag and time later. Equality and hashing use
 * localPath alone, so one record per local path counts as distinct. syncType is not in the parcel
 * layout, so a copy read back from a parcel has a null sync type.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

public class SyncInfo implements Parcelable {

    public static final Creator<SyncInfo> CREATOR = new Creator<SyncInfo>() {

        @Override
        public SyncInfo createFromParcel(Parcel source) {
            return new SyncInfo(source);
        }

        @Override
        public SyncInfo[] newArray(int size) {
            return new SyncInfo[size];
        }
    };
    private String name;

    @Nullable
    private String remoteId;

    @Nullable
    private String localPath;

    private String checksum;

    private String parentId;

    private boolean pending;

    private long lastSyncTime;

    private FileSyncInfoEntity.SyncType syncType;

    /**
     * Nullable here and in the constructor; the parcel copies it as a plain string.
     */
    @Nullable
    private String  targetPath;

    private String sourceName;

    public SyncInfo(String name,
                    FileSyncInfoEntity.SyncType syncType,
                    @Nullable String targetPath,
                    String sourceName) {
        this.name = name;
        this.syncType = syncType;
        this.targetPath = targetPath;
        this.sourceName = sourceName;
    }

    protected SyncInfo(Parcel in) {
        // Fields are read in the order writeToParcel writes them. syncType has no slot in that
        // layout and stays null here.
        remoteId = in.readString();
        localPath = in.readString();
        checksum = in.readString();
        parentId = in.readString();
        name = in.readString();
        pending = in.readByte() != 0;
        lastSyncTime = in.readLong();
        targetPath = in.readString();
        sourceName = in.readString();
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public boolean isPending() {
        return pending;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public String getParentId() {
        return parentId;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * Returns the same field as getSyncType.
     */
    public FileSyncInfoEntity.SyncType getSyncTypeRaw() {
        return syncType;
    }

    @Nullable
    public String getTargetPath() {
        return targetPath;
    }

    public String getSourceName() {
        return sourceName;
    }

    public FileSyncInfoEntity.SyncType getSyncType() {
        return syncType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remoteId);
        dest.writeString(this.localPath);
        dest.writeString(this.checksum);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        // The pending flag is written as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.pending ? 1 : 0));
        dest.writeLong(this.lastSyncTime);
        dest.writeString(this.targetPath);
        dest.writeString(this.sourceName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass comparison keeps subclass instances from comparing equal.
        if (o == null || getClass() != o.getClass())
            return false;

        SyncInfo syncInfo = (SyncInfo) o;
        boolean result;
        // Only localPath decides equality. Two records with "/a/b" and different names or
        // checksums are equal, and two records with null paths are also equal.
        if (localPath != null) {
            result = localPath.equals(syncInfo.localPath);
        } else {
            result = syncInfo.localPath == null;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes localPath alone and returns 0 for null, matching equals so that equal records
        // share a hash.
        if (localPath != null)
            return localPath.hashCode();
        return 0;
    }
}

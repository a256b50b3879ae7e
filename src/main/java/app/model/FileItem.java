/*
 * Models one file entry in a workspace listing on top of WorkspaceItem, adding counters, metadata,
 * sync and loading state. The has methods turn counters into flags by testing for a value above
 * zero. The Parcel constructor rebuilds the object by reading the superclass part first and then
 * every field in exactly the order writeToParcel writes them. equals and hashCode compare only the
 * superclass part, a few counters, the lock flag and syncInfo, so two items can be equal even when
 * their names, times, link, file or download counts differ.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.permission.FilePermissionsChecker;

import java.util.Objects;

public class FileItem extends WorkspaceItem {

    /**
     * Android reads Parcelable objects through this public static CREATOR, which hands the parcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {

        @Override
        public FileItem createFromParcel(Parcel source) {
            return new FileItem(source);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    /**
     * Counters have no lower bound. Each has method tests for a value above zero, so zero or a
     * negative count reads as absent.
     */
    private int versionCount;
    private int folderCount;
    private int fileCount;
    private long createdTime;
    private String mimeType;
    private FileEntity.FileType fileType;
    private String displayName;
    private FileMetaData thumbnailInfo;
    private FileMetaData previewInfo;
    private int linkCount;
    private int commentCount;
    private int downloadCount;
    private int annotationCount;
    private int pendingCount;
    private long modifiedTime;
    /**
     * Not written to the parcel. It is built on demand from the inherited bit mask, so an
     * unparcelled item builds a new one.
     */
    private FilePermissionsChecker permissionsChecker;

    private ItemBase parent;
    private ItemBase ancestor;
    private String location;
    private boolean locked;

    private String ownerName;

    /**
     * May be null. writeParcelable accepts null and readParcelable then returns null, so an absent
     * state survives the round trip.
     */
    @Nullable
    private FileLoadingState loadingState;
    private int shareCount;
    private SyncInfo syncInfo;

    private int starCount;

    public FileItem() {
    }

    protected FileItem(Parcel in) {
        // The superclass data comes first in the parcel. Each read below must match the write in
        // the same position, or every later field is read from the wrong bytes.
        super(in);
        loadingState = in.readParcelable(FileLoadingState.class.getClassLoader());
        syncInfo = in.readParcelable(SyncInfo.class.getClassLoader());
        thumbnailInfo = in.readParcelable(FileMetaData.class.getClassLoader());
        previewInfo = in.readParcelable(FileMetaData.class.getClassLoader());
        parent = in.readParcelable(ItemBase.class.getClassLoader());
        ancestor = in.readParcelable(ItemBase.class.getClassLoader());
        folderCount = in.readInt();
        fileCount = in.readInt();
        createdTime = in.readLong();
        mimeType = in.readString();
        int tmpFileType = in.readInt();
        // -1 marks a null file type. Any other value is an ordinal used as an index into values(),
        // so a written 2 becomes values()[2]. Reordering the FileType constants changes how stored
        // parcels decode.
        fileType = tmpFileType == -1 ? null : FileEntity.FileType.values()[tmpFileType];
        displayName = in.readString();
        linkCount = in.readInt();
        commentCount = in.readInt();
        versionCount = in.readInt();
        location = in.readString();
        ownerName = in.readString();
        downloadCount = in.readInt();
        annotationCount = in.readInt();
        pendingCount = in.readInt();
        modifiedTime = in.readLong();
        // The lock flag travels as one byte, and any nonzero byte reads as true.
        locked = in.readByte() != 0;
        starCount = in.readInt();
        shareCount = in.readInt();

    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public boolean hasStars() {
        return starCount>0;
    }

    @Nullable
    public FileLoadingState getLoadingState() {
        return loadingState;
    }

    public void setLoadingState(@Nullable FileLoadingState loadingState) {
        this.loadingState = loadingState;
    }

    @Override
    public String getItemId() {
        // Built by concatenating the inherited parentId and name without a separator, so parentId
        // "p1" and name "a.txt" give "p1a.txt". A null part becomes the text "null".
        return parentId + name;
    }

    public FileEntity.FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileEntity.FileType fileType) {
        this.fileType = fileType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public boolean hasLinks() {
        return linkCount > 0;
    }

    public boolean hasComments() {
        return commentCount > 0;
    }

    public boolean hasShares() {
        return shareCount > 0;
    }

    public boolean hasAnnotations() {
        return annotationCount > 0;
    }

    public boolean hasPending() {
        return pendingCount > 0;
    }

    @Override
    public WorkspaceEntity.EntityType getEntityType() {
        return WorkspaceEntity.EntityType.FILE;
    }

    public boolean hasFiles() {
        return fileCount > 0;
    }

    public boolean hasFolders() {
        return folderCount > 0;
    }

    public void setLinkCount(int linkCount) {
        this.linkCount = linkCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public ItemBase getParent() {
        return parent;
    }

    public void setParent(ItemBase parent) {
        this.parent = parent;
    }

    public int getVersionCount() {
        return versionCount;
    }

    public void setVersionCount(int versionCount) {
        this.versionCount = versionCount;
    }

    public boolean hasVersions() {
        return versionCount > 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public FileMetaData getThumbnailInfo() {
        return thumbnailInfo;
    }

    public void setThumbnailInfo(FileMetaData thumbnailInfo) {
        this.thumbnailInfo = thumbnailInfo;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public boolean isOrphan() {
        // True when the inherited id is null, whatever the other fields hold.
        return id == null;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public FilePermissionsChecker getPermissionsChecker() {
        // The checker is created on the first call and the same instance is returned on every
        // later call.
        if (permissionsChecker == null) {
            permissionsChecker = new FilePermissionsChecker(permissionsEnabledBitMask);
        }
        return permissionsChecker;
    }

    public FileMetaData getPreviewInfo() {
        return previewInfo;
    }

    public void setPreviewInfo(FileMetaData previewInfo) {
        this.previewInfo = previewInfo;
    }

    public ItemBase getAncestor() {
        return ancestor;
    }

    public void setAncestor(ItemBase ancestor) {
        this.ancestor = ancestor;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setAnnotationCount(int annotationCount) {
        this.annotationCount = annotationCount;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Nullable
    public SyncInfo getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(@Nullable SyncInfo syncInfo) {
        this.syncInfo = syncInfo;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * True only when the annotation, share and pending counts are all at zero or below; links,
     * comments and stars do not affect it.
     */
    public boolean isPlainFile() {
        return !hasAnnotations() && !hasShares() && !hasPending();
    }

    @Override
    public int getViewType() {
        // Every FileItem returns this same constant, whatever its state.
        return 1010;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal. super.equals runs before any FileItem
        // field is compared.
        if (!(o instanceof FileItem)) return false;
        if (!super.equals(o)) return false;
        FileItem fileItem = (FileItem) o;
        return versionCount == fileItem.versionCount &&
                folderCount == fileItem.folderCount &&
                annotationCount == fileItem.annotationCount &&
                locked == fileItem.locked &&
                shareCount == fileItem.shareCount &&
                pendingCount == fileItem.pendingCount &&
                commentCount == fileItem.commentCount &&
                starCount == fileItem.starCount &&
                Objects.equals(syncInfo, fileItem.syncInfo);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + versionCount;
        result = 31 * result + folderCount;
        result = 31 * result + annotationCount;
        result = 31 * result + shareCount;
        result = 31 * result + pendingCount;
        result = 31 * result + commentCount;
        result = 31 * result + starCount;
        result = 31 * result + (syncInfo != null ? syncInfo.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, and the writes below must keep the order the Parcel constructor reads
        // in.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.loadingState, flags);
        dest.writeParcelable(this.syncInfo, flags);
        dest.writeParcelable(this.thumbnailInfo, flags);
        dest.writeParcelable(this.previewInfo, flags);
        dest.writeParcelable(this.parent, flags);
        dest.writeParcelable(this.ancestor, flags);
        dest.writeInt(this.folderCount);
        dest.writeInt(this.fileCount);
        dest.writeLong(this.createdTime);
        dest.writeString(this.mimeType);
        // A null type is written as -1 and any other type as its ordinal, which the Parcel
        // constructor maps back through values().
        dest.writeInt(this.fileType == null ? -1 : this.fileType.ordinal());
        dest.writeString(this.displayName);
        dest.writeInt(this.linkCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.versionCount);
        dest.writeString(this.location);
        dest.writeString(this.ownerName);
        dest.writeInt(this.downloadCount);
        dest.writeInt(this.annotationCount);
        dest.writeInt(this.pendingCount);
        dest.writeLong(modifiedTime);
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.locked ? 1 : 0));
        dest.writeInt(this.starCount);
        dest.writeInt(this.shareCount);
    }

}

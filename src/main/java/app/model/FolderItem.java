/*
 * Describes one folder in a workspace listing: it extends WorkspaceItem with paths, counts, flags,
 * the workspace permission and the folder's child items. The nested FolderContents sorts a mixed
 * list of children into subfolders, plain files and linked files. Both classes travel between
 * Android components as Parcelables, the folder writing its superclass fields first, then its own,
 * then contents and workspace as nested parcelables. equals and hashCode cover the superclass
 * fields and most scalar fields of this class, but not contents or the cached permission checker,
 * which is built lazily from the inherited permission bit mask.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.permission.FolderPermissionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FolderItem extends WorkspaceItem {

    /**
     * Keeps a folder's children in three lists that every constructor assigns; the setters store
     * the caller's list itself rather than a copy, so later changes to that list show up here.
     */
    public static class FolderContents implements Parcelable {
        @NonNull
        public List<FolderItem> folders;
        @NonNull
        public List<FileItem> linkedFiles;

        @NonNull
        public List<FileItem> files;


        public FolderContents() {
            folders = new ArrayList<>();
            linkedFiles = new ArrayList<>();
            files = new ArrayList<>();
        }

        public List<WorkspaceItem> getAllItems() {
            // Builds a new list on each call, with folders first, then plain files, then linked
            // files; adding to or removing from it leaves the three lists untouched, though the
            // items themselves are shared.
            List<WorkspaceItem> l = new ArrayList<>();
            l.addAll(folders);
            l.addAll(files);
            l.addAll(linkedFiles);
            return l;
        }

        /**
         * A FILE item with a null id goes to files and one with an id goes to linkedFiles. FOLDER
         * items must be FolderItem instances or the cast throws. Any other entity type is
         * dropped silently.
         */
        public FolderContents(List<WorkspaceItem> items) {
            folders = new ArrayList<>();
            linkedFiles = new ArrayList<>();
            files = new ArrayList<>();
            for (WorkspaceItem item : items) {
                switch (item.getEntityType()) {
                    case FILE:
                        FileItem fileItem = (FileItem) item;
                        if (fileItem.getId() == null) {
                            files.add(fileItem);
                        }
                        else {
                            linkedFiles.add(fileItem);
                        }
                        // continue moves on to the next item, so a FILE item never falls through
                        // into the FOLDER case.
                        continue;
                    case FOLDER:
                        folders.add((FolderItem) item);
                        continue;
                }
            }
        }

        @NonNull
        public List<FileItem> getLinkedFiles() {
            return linkedFiles;
        }

        @NonNull
        public List<FolderItem> getFolders() {
            return folders;
        }

        @NonNull
        public List<FileItem> getFiles() {
            return files;
        }

        public void setLinkedFiles(@NonNull List<FileItem> linkedFiles) {
            this.linkedFiles = linkedFiles;
        }

        public void setFolders(@NonNull List<FolderItem> folders) {
            this.folders = folders;
        }

        public void setFiles(@NonNull List<FileItem> files) {
            this.files = files;
        }

        // Parcelling part
        public FolderContents(Parcel in) {
            // Lists are read in the order folders, linkedFiles, files, the same order
            // writeToParcel writes them, which differs from the order getAllItems returns them in.
            folders = in.createTypedArrayList(FolderItem.CREATOR);
            linkedFiles = in.createTypedArrayList(FileItem.CREATOR);
            files = in.createTypedArrayList(FileItem.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(folders);
            dest.writeTypedList(linkedFiles);
            dest.writeTypedList(files);
        }

        public static final Creator<FolderContents> CREATOR = new Creator<FolderContents>() {
            @Override
            public FolderContents createFromParcel(Parcel source) {
                return new FolderContents(source);
            }

            @Override
            public FolderContents[] newArray(int size) {
                return new FolderContents[size];
            }
        };
    }

    public int sortOrder;

    public String parentPath;
    public String shareLink;
    public String folderPath;
    public int revision;
    public long totalSize;
    public int folderCount;
    public int fileCount;
    /**
     * Starts at -1 rather than 0; the Parcel constructor and setAccessLevel overwrite it with a
     * real value.
     */
    public int accessLevel = -1;
    public boolean locked;
    public int depth;

    public int itemCount;
    public boolean shared;
    public boolean favorite;

    public Permission workspace;
    /**
     * Filled lazily by getPermissionChecker. The separate permissions field, not this one, takes
     * part in equals and hashCode.
     */
    public FolderPermissionChecker permissionChecker;
    public FolderPermissionChecker permissions;
    /**
     * Not part of equals or hashCode, so two folders with different children can still compare
     * equal.
     */
    public FolderContents contents;

    public FolderItem() {
        super();
        // Gives every new folder empty child lists, so getContents returns non-null until
        // setContents(null) is called.
        contents = new FolderContents();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }
    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setWorkspace(Permission workspace) {
        this.workspace = workspace;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setContents(FolderContents contents) {
        this.contents = contents;
    }

    public int getTotalItemCount() {
        // Adds folderCount and fileCount to the size of the contents' plain files list; the
        // folders and linkedFiles lists are not counted. For example, folderCount 2, fileCount 3
        // and four plain files give 9, and a null contents adds 0.
        return folderCount + fileCount + (contents == null ? 0 : contents.getFiles().size());
    }

    public FolderContents getContents() {
        return contents;
    }

    @Override
    public int getViewType() {
        // Returns this fixed value for every folder, whatever its fields hold; MailAttachment
        // returns a different one.
        return 1009;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public int getRevision() {
        return revision;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getDepth() {
        return depth;
    }

    public boolean isShared() {
        return shared;
    }

    public String getParentPath() {
        return parentPath;
    }

    public FolderPermissionChecker getPermissionChecker() {
        // The first call builds the checker from the inherited permissionsEnabledBitMask and
        // caches it; later calls return that same instance without reading the mask again.
        if (permissionChecker == null) {
            permissionChecker = new FolderPermissionChecker(permissionsEnabledBitMask);
        }
        return permissionChecker;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public String getShareLink() {
        return shareLink;
    }

    public Permission getWorkspace() {
        return workspace;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only delegates to WorkspaceItem.clone; nothing here copies contents, workspace or the
        // checker separately.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Demands the exact same class, so a subclass instance never equals a FolderItem, then
        // requires the WorkspaceItem fields to match before the fields below are compared.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        FolderItem that = (FolderItem) o;
        if (sortOrder != that.sortOrder) return false;
        if (revision != that.revision) return false;
        if (totalSize != that.totalSize) return false;
        if (folderCount != that.folderCount) return false;
        if (fileCount != that.fileCount) return false;
        if (accessLevel != that.accessLevel) return false;
        if (locked != that.locked) return false;
        if (depth != that.depth) return false;
        if (itemCount != that.itemCount) return false;
        if (shared != that.shared) return false;
        if (favorite != that.favorite) return false;
        // creator comes from the superclass but is compared again here, and hashCode mixes it in
        // as well.
        if (!Objects.equals(creator, that.creator)) return false;
        if (!Objects.equals(parentPath, that.parentPath)) return false;
        if (!Objects.equals(shareLink, that.shareLink)) return false;
        if (!Objects.equals(folderPath, that.folderPath)) return false;
        if (!Objects.equals(workspace, that.workspace)) return false;
        return Objects.equals(permissions, that.permissions);
    }

    @Override
    public WorkspaceEntity.EntityType getEntityType() {
        return WorkspaceEntity.EntityType.FOLDER;
    }

    @Override
    public String getItemId() {
        // Joins parentId and name with no separator: parentId "p1" and name "Docs" give "p1Docs",
        // and a null parentId gives "nullDocs" through string concatenation.
        return parentId + name;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same fields equals compares,
        // multiplying by 31 at each step so the order of fields affects the result.
        int result = super.hashCode();
        result = 31 * result + (creator != null ? creator.hashCode() : 0);
        result = 31 * result + sortOrder;
        result = 31 * result + (parentPath != null ? parentPath.hashCode() : 0);
        result = 31 * result + (shareLink != null ? shareLink.hashCode() : 0);
        result = 31 * result + (folderPath != null ? folderPath.hashCode() : 0);
        result = 31 * result + revision;
        // The long is folded into an int by xoring its high and low halves: totalSize 4294967301
        // (2^32 + 5) becomes 4294967300 after the xor with 1, which casts to 4.
        result = 31 * result + (int) (totalSize ^ (totalSize >>> 32));
        result = 31 * result + folderCount;
        result = 31 * result + fileCount;
        result = 31 * result + accessLevel;
        result = 31 * result + (locked ? 1 : 0);
        result = 31 * result + depth;
        result = 31 * result + itemCount;
        result = 31 * result + (shared ? 1 : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        result = 31 * result + (workspace != null ? workspace.hashCode() : 0);
        return result;
    }

    // Parceling part
    public FolderItem(Parcel in) {
        // The superclass reads its fields first because writeToParcel calls super.writeToParcel
        // before writing anything of its own; the reads below then follow the write order field by
        // field.
        super(in);
        sortOrder = in.readInt();
        parentPath = in.readString();
        shareLink = in.readString();
        folderPath = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        locked = in.readByte() != 0;
        folderCount = in.readInt();
        fileCount = in.readInt();
        accessLevel = in.readInt();
        depth = in.readInt();
        totalSize = in.readLong();
        itemCount = in.readInt();
        shared = in.readByte() != 0;
        revision = in.readInt();
        favorite = in.readByte() != 0;
        // contents and workspace come back as nested parcelables; the class loader lets Android
        // find their classes, and a field written as null reads back as null.
        contents = in.readParcelable((FolderContents.class.getClassLoader()));
        workspace = in.readParcelable(Permission.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so that super(in) in the Parcel constructor reads the superclass fields
        // from the start of the data.
        super.writeToParcel(dest, flags);
        dest.writeInt(sortOrder);
        dest.writeString(parentPath);
        dest.writeString(shareLink);
        dest.writeString(folderPath);
        dest.writeByte(locked ? (byte) 1 : (byte) 0);
        dest.writeInt(folderCount);
        dest.writeInt(fileCount);
        dest.writeInt(accessLevel);
        dest.writeInt(depth);
        dest.writeLong(totalSize);
        dest.writeInt(itemCount);
        dest.writeByte(shared ? (byte) 1 : (byte) 0);
        dest.writeInt(revision);
        dest.writeByte(favorite ? (byte) 1 : (byte) 0);
        // Only the written fields survive a round trip; permissionChecker and permissions are not
        // written, so a rebuilt folder has them null until they are set or getPermissionChecker
        // builds the checker.
        dest.writeParcelable(contents, flags);
        dest.writeParcelable(workspace, flags);
    }

    /**
     * Used by Android and by FolderContents through createTypedArrayList to rebuild folders from a
     * Parcel.
     */
    public static final Creator<FolderItem> CREATOR = new Creator<FolderItem>() {
        @Override
        public FolderItem createFromParcel(Parcel source) {
            return new FolderItem(source);
        }

        @Override
        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };


}

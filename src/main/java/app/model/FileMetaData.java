/*
 * Holds the metadata of one stored file as public fields with matching getters and setters, and
 * carries it between Android components as a Parcelable. Two instances are equal when their fileId
 * and path match, whatever their other fields hold, and hashCode is built from the same two
 * fields. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * both must change together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

public class FileMetaData implements Parcelable {

    public int position;
    public String name;
    public String path;
    public String fileId;
    public String parentId;
    public String mimeType;
    public String note;
    public long createdAt;
    public long fileSize;
    public long expiresAt;
    public long modifiedAt;
    public boolean encrypted;
    public FileSystemMetaDataEntity.Status status;
    public FileSystemMetaDataEntity.Type type;

    /**
     * Leaves every string and both enums null and every number zero, so callers fill the object
     * through the setters or the public fields.
     */
    public FileMetaData() { }
    @Override
    public int describeContents() { return 0; }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(FileSystemMetaDataEntity.Status status) {
        this.status = status;
    }

    public void setType(FileSystemMetaDataEntity.Type type) {
        this.type = type;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileId() {
        return fileId;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public String getParentId() {
        return parentId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public FileSystemMetaDataEntity.Status getStatus() {
        return status;
    }

    public FileSystemMetaDataEntity.Type getType() {
        return type;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public boolean equals(Object o) {
        // Only fileId and path are compared; name, size, timestamps, status and the rest are
        // ignored, so two snapshots of the same file taken at different times count as equal.
        if (o instanceof FileMetaData) {
            return fileId.equals(((FileMetaData) o).fileId) &&
                    path.equals(((FileMetaData) o).path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and the result is 31 times the fileId hash plus the path hash,
        // which matches the two fields equals compares.
        int result = fileId != null ? fileId.hashCode() : 0;
        return 31 * result + (path != null ? path.hashCode() : 0);
    }

    // Parceling part
    public FileMetaData(Parcel in) {
        // Reads in the order writeToParcel writes: position, name, path, fileId, parentId, the
        // four longs, mimeType, status, type, encrypted, note. Moving one read shifts every later
        // value onto the wrong field.
        position = in.readInt();
        name = in.readString();
        path = in.readString();
        fileId = in.readString();
        parentId = in.readString();
        createdAt = in.readLong();
        modifiedAt = in.readLong();
        fileSize = in.readLong();
        expiresAt = in.readLong();
        mimeType = in.readString();
        // The two enums travel as Serializable, so each cast must name the same enum type that
        // writeToParcel wrote at that position.
        status = (FileSystemMetaDataEntity.Status) in.readSerializable();
        type = (FileSystemMetaDataEntity.Type) in.readSerializable();
        // encrypted travels as an int written as 1 or 0, and any positive value reads back as
        // true.
        encrypted = in.readInt() > 0;
        note = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a read at the same place in the Parcel constructor, or every
        // later field is read from the wrong bytes.
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(fileId);
        dest.writeString(parentId);
        dest.writeLong(createdAt);
        dest.writeLong(modifiedAt);
        dest.writeLong(fileSize);
        dest.writeLong(expiresAt);
        dest.writeString(mimeType);
        dest.writeSerializable(status);
        dest.writeSerializable(type);
        dest.writeInt(encrypted ? 1 : 0);
        dest.writeString(note);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray when it
     * needs a typed array of them.
     */
    public static final Parcelable.Creator<FileMetaData> CREATOR = new Parcelable.Creator<FileMetaData>() {
        @Override
        public FileMetaData createFromParcel(Parcel in) {
            return new FileMetaData(in);
        }

        @Override
        public FileMetaData[] newArray(int size) {
            return new FileMetaData[size];
        }
    };
}

/*
 * Holds metadata for a locally tracked file (ids, name, parent, fingerprint, MIME type, size,
 * three timestamps, status, type, preview flag) and carries it across Android Parcels.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence, so the two must change together. Enums travel
 * as their names, and a null enum stays null. equals and hashCode rest only on file name, type and
 * parent, so id and status play no part in matching.
 */
package com.garrito.kiteworks.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FileSystemMetaDataEntity implements Parcelable {

    /**
     * Both enums cross the Parcel by name(), so renaming or removing a constant makes
     * Status.valueOf or Type.valueOf throw IllegalArgumentException for a parcel written with the
     * old name.
     */
    public enum Status {CREATED, EDITED, DOWNLOADED, CONFLICTED, ERROR_UPLOAD, CANCELLED}
    public enum Type {KITEWORKS, ENTERPRISE, MAIL_ATTACHMENT}


    private int id;
    private String fileId;
    private String originalFileId;
    private String uploadId;
    private String fileName;
    private String fileParent;
    private String localFingerprint;
    private String mimeType;
    private long fileSize;
    private long createdDate;
    private long downloadDate;
    private long modifiedDate;
    private Status status;
    private Type type;
    private boolean isPreview;

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<FileSystemMetaDataEntity> CREATOR = new Parcelable.Creator<FileSystemMetaDataEntity>() {
        @Override
        public FileSystemMetaDataEntity createFromParcel(Parcel source) {
            return new FileSystemMetaDataEntity(source);
        }

        @Override
        public FileSystemMetaDataEntity[] newArray(int size) {
            return new FileSystemMetaDataEntity[size];
        }
    };

    /**
     * Reads in the same sequence writeToParcel writes: the int id, then uploadId before fileId,
     * the remaining strings, the preview byte, the four longs and last the two enum names. Reading
     * any step out of place shifts every value after it.
     */
    public FileSystemMetaDataEntity(Parcel source) {
        id = source.readInt();
        uploadId = source.readString();
        fileId = source.readString();
        originalFileId = source.readString();
        fileName = source.readString();
        fileParent = source.readString();
        localFingerprint = source.readString();
        mimeType = source.readString();
        // The boolean travels as one byte, and any non-zero byte reads as true.
        isPreview = source.readByte() != 0;
        fileSize = source.readLong();
        createdDate = source.readLong();
        downloadDate = source.readLong();
        modifiedDate = source.readLong();
        String statusName = source.readString();
        // A null name means the status was null when written; otherwise a stored name such as
        // "EDITED" maps back to Status.EDITED.
        status = statusName == null ? null : Status.valueOf(statusName);
        String typeName = source.readString();
        type = typeName == null ? null : Type.valueOf(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uploadId);
        dest.writeString(fileId);
        dest.writeString(originalFileId);
        dest.writeString(fileName);
        dest.writeString(fileParent);
        dest.writeString(localFingerprint);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isPreview ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeLong(createdDate);
        dest.writeLong(downloadDate);
        dest.writeLong(modifiedDate);
        // Writing name() rather than the ordinal keeps old parcels readable after constants are
        // reordered.
        dest.writeString(status == null ? null : status.name());
        dest.writeString(type == null ? null : type.name());
    }

    /**
     * Only status and type are set here; id and size are 0, all timestamps 0, the strings null and
     * isPreview false until the setters fill them.
     */
    public FileSystemMetaDataEntity(Status status, Type type) {
        this.status = status;
        this.type = type;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileParent() {
        return fileParent;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getOriginalFileId() {
        return originalFileId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public String getLocalFingerprint() {
        return localFingerprint;
    }

    public Status getStatus() {
        return status;
    }

    public Type getType() {
        return type;
    }

    public String getUploadId() {
        return uploadId;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileParent(String fileParent) {
        this.fileParent = fileParent;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalFingerprint(String localFingerprint) {
        this.localFingerprint = localFingerprint;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOriginalFileId(String originalFileId) {
        this.originalFileId = originalFileId;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * Two records match when fileName, type and fileParent match; id, fileId, uploadId, status and
     * timestamps are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FileSystemMetaDataEntity)) return false;

        return this.fileName.equals(((FileSystemMetaDataEntity) obj).fileName)
                && this.type.equals(((FileSystemMetaDataEntity) obj).type)
                && this.fileParent.equals(((FileSystemMetaDataEntity) obj).fileParent);
    }

    /**
     * Combines the three fields equals compares with the usual 31 multiplier, counting a null
     * field as 0, so equal records share a hash in hash-based collections.
     */
    @Override
    public int hashCode() {
        int result = fileName == null ? 0 : fileName.hashCode();
        result = 31 * result + (type == null ? 0 : type.hashCode());
        result = 31 * result + (fileParent == null ? 0 : fileParent.hashCode());
        return result;
    }

}

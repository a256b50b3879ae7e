/*
 * Models one mail attachment as a selectable list row that can be parcelled between Android
 * components. It keeps two kinds of equality: equals and hashCode identify an attachment by name,
 * parentId and size, while contentEquals and contentHash also cover selection, upload and
 * visibility flags so a list diff can tell when a row needs redrawing. The nested
 * AttachmentUploadProgress makes upload progress parcelable so it can travel inside the
 * attachment.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;

import app.selection.diff.ContentComparable;
import app.selection.item.SelectableItem;

import java.util.Objects;

public class MailAttachment implements Parcelable, SelectableItem, ContentComparable  {

    public String name;
    public String parentId;
    public boolean selected;
    public boolean inline;
    public boolean deleted;
    public long sizeBytes;
    public String mimeType;

    public String title; // can be null

    public boolean uploaded;

    public boolean hidden;
    public boolean expired;
    public boolean failed;

    /**
     * Compared and hashed through its own equals and hashCode in contentEquals and contentHash.
     */
    public AttachmentUploadProgress uploadingState; // can be null
    /**
     * boxType and uri are not written to the parcel, so an attachment rebuilt from a Parcel has
     * both null.
     */
    public BoxType boxType;
    public Uri uri;

    public MailAttachment() {
    }

    public void setInline(boolean inline) {
        this.inline = inline;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int contentHash() {
        // Hashes the same eleven fields contentEquals compares; expired, failed, boxType and uri
        // are left out, so changing only those does not count as a content change.
        return Objects.hash(name, parentId, selected, deleted, inline, sizeBytes, mimeType, title,
                uploaded, hidden, uploadingState);
    }

    @Override
    public boolean contentEquals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailAttachment that = (MailAttachment) o;
        // Primitives are compared first and the references through Objects.equals, so two null
        // titles or two null upload states count as equal.
        return selected == that.selected &&
                inline == that.inline &&
                deleted == that.deleted &&
                sizeBytes == that.sizeBytes &&
                uploaded == that.uploaded &&
                hidden == that.hidden &&
                Objects.equals(name, that.name) &&
                Objects.equals(parentId, that.parentId) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(title, that.title) &&
                Objects.equals(uploadingState, that.uploadingState);
    }

    public String getTitle() {
        return title;
    }

    public AttachmentUploadProgress getUploadingState() {
        return uploadingState;
    }

    public BoxType getBoxType() {
        return boxType;
    }

    @Override
    public int getViewType() {
        // A fixed value for every attachment, different from the one FolderItem returns.
        return 1017;
    }

    @Override
    public boolean isSelectable() {
        // Every attachment can be selected, whatever its upload or deleted state.
        return true;
    }

    @Override
    public String getItemId() {
        // Joins parentId and name with no separator, so parentId "m7" and name "a.pdf" give
        // "m7a.pdf"; unlike equals, the size plays no part.
        return parentId + name;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so toggling flags such as selected or uploaded
        // leaves the hash unchanged.
        return Objects.hash(name, parentId, sizeBytes);
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isInline() {
        return inline;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadingState(AttachmentUploadProgress uploadingState) {
        this.uploadingState = uploadingState;
    }

    public void setBoxType(BoxType boxType) {
        this.boxType = boxType;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MailAttachment that = (MailAttachment) o;
        // Two attachments with the same name and parent but different sizes count as different
        // attachments.
        return sizeBytes == that.sizeBytes &&
                Objects.equals(name, that.name) &&
                Objects.equals(parentId, that.parentId);
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor read for read; expired and failed come
        // last, after the upload state.
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeByte(inline ? (byte) 1 : (byte) 0);
        dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(sizeBytes);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeByte(uploaded ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        // Writes with flags 0 whatever flags the caller passed; a null state is written as null
        // and reads back as null.
        dest.writeParcelable(uploadingState, 0);
        dest.writeByte(expired ? (byte) 1 : (byte) 0);
        dest.writeByte(failed ? (byte) 1 : (byte) 0);
    }

    public MailAttachment(Parcel in) {
        name = in.readString();
        parentId = in.readString();
        selected = in.readByte() != 0;
        inline = in.readByte() != 0;
        deleted = in.readByte() != 0;
        sizeBytes = in.readLong();
        mimeType = in.readString();
        title = in.readString();
        uploaded = in.readByte() != 0;
        hidden = in.readByte() != 0;
        // The class loader of the nested class lets Android find and rebuild the upload state.
        uploadingState = in.readParcelable(AttachmentUploadProgress.class.getClassLoader());
        expired = in.readByte() != 0;
        failed = in.readByte() != 0;
    }

    public static final Creator<MailAttachment> CREATOR = new Creator<MailAttachment>() {
        @Override
        public MailAttachment createFromParcel(Parcel in) {
            return new MailAttachment(in);
        }

        @Override
        public MailAttachment[] newArray(int size) {
            return new MailAttachment[size];
        }
    };

    // endregion

    public static class AttachmentUploadProgress extends AttachmentUploadingState implements Parcelable {

        /**
         * Leaves every inherited field at the default AttachmentUploadingState gives it.
         */
        public AttachmentUploadProgress() {
        }

        public AttachmentUploadProgress(Parcel in) {
            // Reads state, uploadedBytes, totalBytes, progress and fileId in the order
            // writeToParcel writes them; state travels as Serializable and is cast back to State.
            state = (State) in.readSerializable();
            uploadedBytes = in.readLong();
            totalBytes = in.readLong();
            progress = in.readInt();
            fileId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the Parcel constructor above, field for field.
            dest.writeSerializable(state);
            dest.writeLong(uploadedBytes);
            dest.writeLong(totalBytes);
            dest.writeInt(progress);
            dest.writeString(fileId);
        }

        /**
         * Android uses this to rebuild the upload state from the nested parcelable that
         * MailAttachment writes.
         */
        public static final Creator<AttachmentUploadProgress> CREATOR = new Creator<AttachmentUploadProgress>() {
            @Override
            public AttachmentUploadProgress createFromParcel(Parcel in) {
                return new AttachmentUploadProgress(in);
            }

            @Override
            public AttachmentUploadProgress[] newArray(int size) {
                return new AttachmentUploadProgress[size];
            }
        };
    }
}

/*
 * Holds one media entry as a mutable Parcelable: its file path, MIME type, caption, an enabled
 * flag and a thumbnail path. Because it is a Parcelable, Android components can pass it between
 * each other. writeToParcel and the Parcel constructor form a pair that must handle fields in the
 * same order: caption, path, mimeType, enabled, thumbnailPath. CREATOR lets the framework rebuild
 * single items and arrays from a Parcel.
 */
package app.camera.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraMediaItem implements Parcelable {
    public String path;
    public String mimeType;
    public String caption;
    public boolean enabled;
    public String thumbnailPath;

    public CameraMediaItem(String path, String mimeType, String caption, boolean enabled, String thumbnailPath) {
        this.path = path;
        this.mimeType = mimeType;
        this.caption = caption;
        this.enabled = enabled;
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format, and the Parcel constructor reads in
        // exactly this order, so any reordering or new field must change both sides together.
        dest.writeString(this.caption);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnailPath);
    }

    public CameraMediaItem(Parcel in) {
        this.caption = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        // Any nonzero byte reads as true, which matches the 1/0 encoding in writeToParcel.
        this.enabled = in.readByte() != (byte) 0;
        this.thumbnailPath = in.readString();
    }

    public static final Parcelable.Creator<CameraMediaItem> CREATOR = new Parcelable.Creator<CameraMediaItem>() {
        @Override
        public CameraMediaItem createFromParcel(Parcel source) {
            return new CameraMediaItem(source);
        }

        @Override
        public CameraMediaItem[] newArray(int size) {
            return new CameraMediaItem[size];
        }
    };
}

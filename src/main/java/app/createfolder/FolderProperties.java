/*
 * Makes folder settings (name, description, file and folder expiration, restriction flag)
 * Parcelable so they can pass between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order: two strings, an int, a long, then a byte.
 */
package app.createfolder;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;

import java.util.Date;

public class FolderProperties extends FolderPropertiesEntity implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.fileExpiration);
        // A null folder expiration is written as 0, and the reader turns any value not above 0
        // back into null, so a date at or before the epoch also comes back as null.
        parcel.writeLong(this.folderExpiration == null?0: this.folderExpiration.getTime());
        // -1 stands for an unset restriction flag
        parcel.writeByte((byte) (this.isRestricted == null ? -1 : this.isRestricted ? 1 : 0));
    }

    public FolderProperties() {
        super();
    }

    public FolderProperties(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.fileExpiration = in.readInt();

        long test = in.readLong();

        this.folderExpiration = test > 0 ? new Date(test) : null;
        byte tmpIsRestricted = in.readByte();
        // Any negative byte restores null, 1 restores true and any other value false.
        this.isRestricted = tmpIsRestricted < 0 ? null : tmpIsRestricted == 1;
    }

    public static final Creator<FolderProperties> CREATOR = new Creator<FolderProperties>() {
        @Override
        public FolderProperties createFromParcel(Parcel source) {
            return new FolderProperties(source);
        }

        @Override
        public FolderProperties[] newArray(int size) {
            return new FolderProperties[size];
        }
    };
}

/*
 * Holds an item's identifier, title, owner and location as plain mutable fields and carries them
 * between components as a Parcelable. writeToParcel writes the four strings in a fixed order, and
 * the Parcel constructor, which CREATOR calls, reads them back in that same order. Equality and
 * hashing cover all four fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

public class ItemBase implements Parcelable {
    public String itemIdentifier;
    public String title;
    public String owner;
    public String location;

    /**
     * Leaves every field null until the setters fill them in.
     */
    public ItemBase() {

    }

    public String getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    @Nullable
    public String getItemIdentifier() {
        return itemIdentifier;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setItemIdentifier(String itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the class check, an ItemBase never equals an instance of a subclass such as
        // SharedMember, even when all four fields match.
        if (o == null || getClass() != o.getClass()) return false;
        ItemBase itemBase = (ItemBase) o;
        return Objects.equals(itemIdentifier, itemBase.itemIdentifier) &&
                Objects.equals(title, itemBase.title) &&
                Objects.equals(owner, itemBase.owner) &&
                Objects.equals(location, itemBase.location);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal items share a hash.
        return Objects.hash(itemIdentifier, title, owner, location);
    }

    public static final Creator<ItemBase> CREATOR = new Creator<ItemBase>() {
        @Override
        public ItemBase createFromParcel(Parcel in) {
            return new ItemBase(in);
        }

        @Override
        public ItemBase[] newArray(int size) {
            return new ItemBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itemIdentifier);
        parcel.writeString(title);
        parcel.writeString(owner);
        parcel.writeString(location);
    }

    /**
     * Reads must stay in writeToParcel's exact order, or every later string lands in the wrong
     * field.
     */
    public ItemBase(Parcel parcel) {
        this.itemIdentifier = parcel.readString();
        this.title = parcel.readString();
        this.owner = parcel.readString();
        this.location = parcel.readString();
    }
}

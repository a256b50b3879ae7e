/*
 * Parcelable holder that pairs a Parcelable value with a string key and a persistent flag, written
 * and read back in the same order: value, key, then the flag as an int.
 */
package app.ui.fragment.base.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ParcelableState<T extends Parcelable> implements Parcelable {

    /**
     * May be null; writeParcelable and readParcelable both handle a null value.
     */
    public T value;
    public String key;
    public boolean persistent;


    @Nullable
    public T getValue() {
        return this.value;
    }

    @Nullable
    public String getKey() {
        return this.key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.value, flags);
        dest.writeString(this.key);
        // The flag is stored as 1 or 0 because Parcel here is written with an int rather than a
        // boolean.
        dest.writeInt(this.persistent ? 1 : 0);
    }

    public ParcelableState(T value, String key, boolean persistent) {
        this.value = value;
        this.key = key;
        this.persistent = persistent;
    }

    public ParcelableState(Parcel in) {
        // Uses this class's class loader to resolve the value's concrete type; fields must be read
        // in the same order writeToParcel wrote them.
        this.value = in.readParcelable(ParcelableState.class.getClassLoader());
        this.key = in.readString();
        // Any positive int reads as true, matching the 1 that writeToParcel writes.
        this.persistent = in.readInt() > 0;
    }

    public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator<ParcelableState>() {
        @Override
        public ParcelableState createFromParcel(Parcel source) {
            return new ParcelableState(source);
        }

        @Override
        public ParcelableState[] newArray(int size) {
            return new ParcelableState[size];
        }
    };
}

/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.datastructures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A range of characters: a start position and a length.
 */
public class Range implements Parcelable {

    public final int startPosition;
    public final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Range && ((Range) o).startPosition == startPosition && ((Range) o).length == length;
    }

    @Override
    public int hashCode() {
        return 31 * startPosition + length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startPosition);
        dest.writeInt(length);
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            return new Range(in.readInt(), in.readInt());
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };
}

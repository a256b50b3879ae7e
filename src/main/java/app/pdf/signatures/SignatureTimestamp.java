/*
 * Passes through a Parcel without content: nothing is written, and CREATOR returns a new empty
 * instance without reading, so sender and receiver copies never differ in state.
 */
package app.pdf.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The metadata stored with a digital signature; handed through a signing request.
 */
public final class SignatureTimestamp implements Parcelable {

    public SignatureTimestamp() {
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SignatureTimestamp> CREATOR = new Creator<SignatureTimestamp>() {
        @Override
        public SignatureTimestamp createFromParcel(Parcel in) {
            // Reads no bytes, in step with the empty writeToParcel.
            return new SignatureTimestamp();
        }

        @Override
        public SignatureTimestamp[] newArray(int size) {
            return new SignatureTimestamp[size];
        }
    };
}

/*
 * Carries no data across a Parcel: writeToParcel writes nothing and CREATOR reads nothing, so
 * unparcelling gives a freshly constructed instance.
 */
package app.pdf.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a digital signature is shown on the page; handed through a signing request.
 */
public final class SignatureAppearance implements Parcelable {

    public SignatureAppearance() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SignatureAppearance> CREATOR = new Creator<SignatureAppearance>() {
        @Override
        public SignatureAppearance createFromParcel(Parcel in) {
            // Nothing is read from the parcel, matching the empty write.
            return new SignatureAppearance();
        }

        @Override
        public SignatureAppearance[] newArray(int size) {
            return new SignatureAppearance[size];
        }
    };
}

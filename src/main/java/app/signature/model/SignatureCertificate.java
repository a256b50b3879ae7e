/*
 * Parcels the certificate as one length-prefixed byte array: writeToParcel writes it with
 * writeByteArray and CREATOR reads it back with createByteArray, which allocates a new array.
 */
package app.signature.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The certificate a configuration signs with, kept in its encoded form.
 */
public final class SignatureCertificate implements Parcelable {

    @NonNull
    public final byte[] encoded;

    public SignatureCertificate(@NonNull byte[] encoded) {
        // Keeps the caller's array itself, not a copy, so later changes to that array show through
        // encoded.
        this.encoded = encoded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encoded);
    }

    public static final Creator<SignatureCertificate> CREATOR = new Creator<SignatureCertificate>() {
        @Override
        public SignatureCertificate createFromParcel(Parcel in) {
            return new SignatureCertificate(in.createByteArray());
        }

        @Override
        public SignatureCertificate[] newArray(int size) {
            return new SignatureCertificate[size];
        }
    };
}

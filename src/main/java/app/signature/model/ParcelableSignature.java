/*
 * Makes the signature model Parcelable. writeToParcel writes the id, ink color, line width, lines,
 * a presence flag with an optional signer identifier, the biometric data and the draw width ratio.
 * CREATOR reads them back in that same order to rebuild the object. Both sides must keep their
 * order and types in step, or every later field is read from the wrong position.
 */
package app.signature.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Parcelable implementation of the signature data model.
 */
public final class ParcelableSignature extends AutoValueSignature {

    public static final Parcelable.Creator<ParcelableSignature> CREATOR = new Parcelable.Creator<ParcelableSignature>() {

        @SuppressWarnings("unchecked")
        @Override
        public ParcelableSignature createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads follow writeToParcel
            // exactly, with the flag int read just before the optional string.
            return new ParcelableSignature(
                    in.readLong(),
                    in.readInt(),
                    in.readFloat(),
                    (List<List<PointF>>) in.readArrayList(SignatureBase.class.getClassLoader()),
                    (in.readInt() == 0) ? in.readString() : null,
                    (BiometricSignatureData) in.readParcelable(SignatureBase.class.getClassLoader()),
                    in.readFloat()
            );
        }

        @Override
        public ParcelableSignature[] newArray(int size) {
            return new ParcelableSignature[size];
        }
    };

    public ParcelableSignature(long id, int inkColor, float lineWidth, List<List<PointF>> lines, @Nullable String signerIdentifier, @Nullable BiometricSignatureData biometricData, float signatureDrawWidthRatio) {
        super(id, inkColor, lineWidth, lines, signerIdentifier, biometricData, signatureDrawWidthRatio);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getId());
        out.writeInt(getInkColor());
        out.writeFloat(getLineWidth());
        out.writeList(getLines());
        // Flag 1 marks a missing signer identifier, 0 is followed by the string
        if (getSignerIdentifier() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getSignerIdentifier());
        }
        out.writeParcelable(getBiometricData(), flags);
        out.writeFloat(getSignatureDrawWidthRatio());
    }

}

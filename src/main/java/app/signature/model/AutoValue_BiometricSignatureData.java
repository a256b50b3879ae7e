/*
 * Parcels the four optional fields in one fixed order: pressure points, time points, touch radius,
 * input method. writeToParcel and CREATOR must walk that order identically, since a parcel carries
 * no field names and one step out of line shifts every later read.
 */
package app.signature.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The parcelable biometric signature data the Builder builds. Nullable values are written after
 * a flag (0 = present, 1 = absent).
 */
public final class AutoValue_BiometricSignatureData extends AutoValueBiometricSignatureData {

    public static final Parcelable.Creator<AutoValue_BiometricSignatureData> CREATOR = new Parcelable.Creator<AutoValue_BiometricSignatureData>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoValue_BiometricSignatureData createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each readInt takes a field's flag
            // just before that field's value, matching the write order; the lists come back as
            // ArrayLists read with BiometricSignatureData's class loader.
            return new AutoValue_BiometricSignatureData(
                    in.readInt() == 0 ? (List<Float>) in.readArrayList(BiometricSignatureData.class.getClassLoader()) : null,
                    in.readInt() == 0 ? (List<Long>) in.readArrayList(BiometricSignatureData.class.getClassLoader()) : null,
                    in.readInt() == 0 ? in.readFloat() : null,
                    in.readInt() == 0 ? InputMethod.valueOf(in.readString()) : null);
        }

        @Override
        public AutoValue_BiometricSignatureData[] newArray(int size) {
            return new AutoValue_BiometricSignatureData[size];
        }
    };

    public AutoValue_BiometricSignatureData(@Nullable List<Float> pressurePoints, @Nullable List<Long> timePoints,
                                            @Nullable Float touchRadius, @Nullable InputMethod inputMethod) {
        super(pressurePoints, timePoints, touchRadius, inputMethod);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // An absent field writes its flag alone, which is why the reader reads a value only after
        // a flag of 0.
        writeFlag(out, getPressurePoints());
        if (getPressurePoints() != null) {
            out.writeList(getPressurePoints());
        }
        writeFlag(out, getTimePoints());
        if (getTimePoints() != null) {
            out.writeList(getTimePoints());
        }
        writeFlag(out, getTouchRadius());
        if (getTouchRadius() != null) {
            out.writeFloat(getTouchRadius());
        }
        writeFlag(out, getInputMethod());
        if (getInputMethod() != null) {
            // The enum travels by name, so InputMethod.valueOf on the reading side throws
            // IllegalArgumentException for a name that has no matching constant.
            out.writeString(getInputMethod().name());
        }
    }

    private static void writeFlag(Parcel out, @Nullable Object value) {
        out.writeInt(value == null ? 1 : 0);
    }
}

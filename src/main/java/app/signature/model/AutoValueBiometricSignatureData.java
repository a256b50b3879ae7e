/*
 * Holds the four optional biometric values of a signature in final fields and returns them from
 * the abstract getters of BiometricSignatureData. Equality and hashing combine all four values.
 * The equals method accepts any BiometricSignatureData and reads the other side through its
 * getters, so objects of different implementing classes still compare by value. The class stays
 * abstract, so a concrete subclass must still supply the Parcelable methods, which it does not
 * define.
 */
package app.signature.model;

import androidx.annotation.Nullable;

import java.util.List;

/** Data about how the signature was created. */
public abstract class AutoValueBiometricSignatureData extends BiometricSignatureData {

    @Nullable
    public final List<Float> pressurePoints;

    @Nullable
    public final List<Long> timePoints;

    @Nullable
    public final Float touchRadius;

    @Nullable
    public final BiometricSignatureData.InputMethod inputMethod;

    public AutoValueBiometricSignatureData(
            @Nullable List<Float> pressurePoints,
            @Nullable List<Long> timePoints,
            @Nullable Float touchRadius,
            @Nullable BiometricSignatureData.InputMethod inputMethod) {
        // The references are stored as given and the lists are not copied, so a caller that later
        // changes its list also changes this object's data.
        this.pressurePoints = pressurePoints;
        this.timePoints = timePoints;
        this.touchRadius = touchRadius;
        this.inputMethod = inputMethod;
    }

    @Override
    @Nullable
    public BiometricSignatureData.InputMethod getInputMethod() {
        return inputMethod;
    }

    @Override
    @Nullable
    public Float getTouchRadius() {
        return touchRadius;
    }

    @Override
    @Nullable
    public List<Float> getPressurePoints() {
        return pressurePoints;
    }

    // AutoValue-generated equals method:
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BiometricSignatureData can match, not only this class; a null argument fails
        // instanceof and returns false.
        if (o instanceof BiometricSignatureData) {
            BiometricSignatureData that = (BiometricSignatureData) o;
            // A null field matches only a null on the other side; lists compare element by element
            // in order through List.equals.
            return (this.pressurePoints == null ? that.getPressurePoints() == null : this.pressurePoints.equals(that.getPressurePoints()))
                    && (this.timePoints == null ? that.getTimePoints() == null : this.timePoints.equals(that.getTimePoints()))
                    && (this.touchRadius == null ? that.getTouchRadius() == null : this.touchRadius.equals(that.getTouchRadius()))
                    && (this.inputMethod == null ? that.getInputMethod() == null : this.inputMethod.equals(that.getInputMethod()));
        }
        return false;
    }

    /** Time points */
    @Override
    @Nullable
    public List<Long> getTimePoints() {
        return timePoints;
    }

    // AutoValue-generated hashCode method
    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with null counting as 0, so objects equal under equals get equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (pressurePoints == null) ? 0 : pressurePoints.hashCode();
        h$ *= 1000003;
        h$ ^= (timePoints == null) ? 0 : timePoints.hashCode();
        h$ *= 1000003;
        h$ ^= (touchRadius == null) ? 0 : touchRadius.hashCode();
        h$ *= 1000003;
        h$ ^= (inputMethod == null) ? 0 : inputMethod.hashCode();
        return h$;
    }

    // AutoValue-generated toString method
    @Override
    public String toString() {
        // The labels here differ from the field names, so log output shows mutablePressurePoints
        // and mutableTimePoints rather than pressurePoints and timePoints.
        return "BiometricSignatureData{"
                + "mutablePressurePoints=" + pressurePoints
                + ", mutableTimePoints=" + timePoints
                + ", getTouchRadius=" + touchRadius
                + ", getInputMethod=" + inputMethod
                + "}";
    }
}

/*
 * Defines the value type for biometric signature data: optional pressure points, time points,
 * touch radius and input method, read through abstract getters and marked for AutoValue
 * generation. Instances come from the nested Builder, whose setters only store values. Its build
 * method makes time points relative before passing all four values to the generated
 * AutoValue_BiometricSignatureData class. The final unmodifiable getters wrap whatever lists the
 * abstract getters return.
 */
package app.signature.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data about how the signature was created.
 * <p>
 * Time points are stored relative to the first time point.
 */
@AutoValue
public abstract class BiometricSignatureData implements Parcelable {

    /** The types of input methods that can be used to create a signature. */
    public enum InputMethod {
        FINGER,
        STYLUS,
        MOUSE,
        APPLE_PENCIL
    }

    /** Pressure points */
    @Nullable
    public final List<Float> getUnmodifiablePressurePoints() {
        // Returns a read-only view over the stored list, not a copy, so later changes to the
        // underlying list still show through it; a missing list stays null.
        List<Float> mutablePressurePoints = getPressurePoints();
        return (mutablePressurePoints != null) ? Collections.unmodifiableList(mutablePressurePoints) : null;
    }

    /** Time points */
    @Nullable
    public final List<Long> getUnmodifiableTimePoints() {
        // Same view-or-null rule as for pressure points.
        List<Long> mutableTimePoints = getTimePoints();
        return (mutableTimePoints != null) ? Collections.unmodifiableList(mutableTimePoints) : null;
    }

    /** Input method used to draw the signature. */
    @Nullable
    public abstract InputMethod getInputMethod();

    @Nullable
    public abstract Float getTouchRadius();

    @Nullable
    public abstract List<Float> getPressurePoints();

    /** Time points */
    @Nullable
    public abstract List<Long> getTimePoints();

    /**
     * The fields are public and start null; build reads whatever they hold at the moment it is
     * called.
     */
    public static final class Builder {
        @Nullable
        public List<Float> pressurePoints = null;
        @Nullable
        public List<Long> timePoints = null;
        @Nullable
        public Float touchRadius = null;
        @Nullable
        public InputMethod inputMethod = null;

        public Builder setInputMethod(@Nullable InputMethod inputMethod) {
            this.inputMethod = inputMethod;
            return this;
        }

        public Builder setPressurePoints(@Nullable List<Float> pressurePoints) {
            this.pressurePoints = pressurePoints;
            return this;
        }

        public Builder setTimePoints(@Nullable List<Long> timePoints) {
            this.timePoints = timePoints;
            return this;
        }

        public Builder setTouchRadius(@Nullable Float touchRadius) {
            this.touchRadius = touchRadius;
            return this;
        }

        public BiometricSignatureData build() {
            // Stays null when no time points were set, so null and an empty list remain distinct:
            // an empty input yields a new empty list.
            List<Long> processedTimePoints = null;
            if (timePoints != null) {
                // Make every time point relative to the first one
                ArrayList<Long> newTimePoints = new ArrayList<>(timePoints.size());
                if (timePoints.size() > 0) {
                    // The first value is subtracted from every entry, itself included, so the
                    // first result is always 0; for example 1000, 1016, 1050 becomes 0, 16, 50,
                    // and any value below the first becomes negative.
                    final long firstPoint = timePoints.get(0);
                    for (int i = 0; i < timePoints.size(); i++) {
                        newTimePoints.add(timePoints.get(i) - firstPoint);
                    }
                }
                processedTimePoints = newTimePoints;
            }
            // Pressure points, radius and input method pass through unchanged; only the time
            // points are replaced by the new list.
            return new AutoValue_BiometricSignatureData(pressurePoints, processedTimePoints, touchRadius, inputMethod);
        }

        public Builder() {
        }

    }
}

package app.signature.model;

import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Class for signature data models.
 */
public abstract class AutoValueSignature extends SignatureBase {

    public final long id;
    public final int inkColor;
    public final float lineWidth;
    public final List<List<PointF>> lines;
    public final String signerIdentifier;
    public final BiometricSignatureData biometricData;
    public final float signatureDrawWidthRatio;

    public AutoValueSignature(long id, int inkColor, float lineWidth, List<List<PointF>> lines, @Nullable String signerIdentifier, @Nullable BiometricSignatureData biometricData, float signatureDrawWidthRatio) {
        this.id = id;
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        // Lines is the only reference field that must be non-null. A null here throws
        // NullPointerException with the message "Null lines". The list is kept as given, not
        // copied.
        this.lines = Objects.requireNonNull(lines, "Null lines");
        this.signerIdentifier = signerIdentifier;
        this.biometricData = biometricData;
        this.signatureDrawWidthRatio = signatureDrawWidthRatio;
    }

    /**
     * A set of timestamps, pressure points and other signature input metadata.
     */
    @Override
    @Nullable
    public BiometricSignatureData getBiometricData() {
        return biometricData;
    }

    // AutoValue-generated equals method
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SignatureBase) {
            SignatureBase that = (SignatureBase) o;
            // Floats are compared by bit pattern, not by ==. So NaN equals NaN, but 0.0f and -0.0f
            // are not equal. hashCode hashes the same bits, which keeps the two consistent.
            return (this.id == that.getId())
                    && (this.inkColor == that.getInkColor())
                    && (Float.floatToIntBits(this.lineWidth) == Float.floatToIntBits(that.getLineWidth()))
                    && (this.lines.equals(that.getLines()))
                    && (this.signerIdentifier == null ? that.getSignerIdentifier() == null : this.signerIdentifier.equals(that.getSignerIdentifier()))
                    && (this.biometricData == null ? that.getBiometricData() == null : this.biometricData.equals(that.getBiometricData()))
                    && (Float.floatToIntBits(this.signatureDrawWidthRatio) == Float.floatToIntBits(that.getSignatureDrawWidthRatio()));
        }
        return false;
    }

    /** The signature identifier. */
    @Override
    public long getId() {
        return id;
    }

    /** Ink color used to draw the signature lines. */
    @Override
    @ColorInt
    public int getInkColor() {
        return inkColor;
    }

    /** Width of the lines used to draw the signature */
    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    // AutoValue-generated hashCode method
    @Override
    public int hashCode() {
        // Uses the same seven fields, in the same float-bit form, as equals. Null signer or
        // biometric data adds 0.
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id
        // 0x1_00000001 gives 1 ^ 1 = 0.
        h$ ^= (int) ((id >>> 32) ^ id);
        h$ *= 1000003;
        h$ ^= inkColor;
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(lineWidth);
        h$ *= 1000003;
        h$ ^= lines.hashCode();
        h$ *= 1000003;
        h$ ^= (signerIdentifier == null) ? 0 : signerIdentifier.hashCode();
        h$ *= 1000003;
        h$ ^= (biometricData == null) ? 0 : biometricData.hashCode();
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(signatureDrawWidthRatio);
        return h$;
    }

    /** List of points used to draw the signature lines on the screen */
    @Override
    public List<List<PointF>> getLines() {
        return lines;
    }

    /** Ratio of the width the signature was drawn with. */
    @Override
    public float getSignatureDrawWidthRatio() {
        return signatureDrawWidthRatio;
    }

    /**
     * An optional name or unique identifier of the person associated with this signature.
     */
    @Override
    @Nullable
    public String getSignerIdentifier() {
        return signerIdentifier;
    }

    // AutoValue-generated toString method
    @Override
    public String toString() {
        return "Signature{"
                + "id=" + id
                + ", inkColor=" + inkColor
                + ", lineWidth=" + lineWidth
                + ", lines=" + lines
                + ", signerIdentifier=" + signerIdentifier
                + ", biometricData=" + biometricData
                + ", signatureDrawWidthRatio=" + signatureDrawWidthRatio
                + "}";
    }

}

package app.annotation;

import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.ih;
import com.pspdfkit.internal.j0;

import java.util.List;

/**
 * An annotation that marks areas of a page for redaction.
 * <p>
 * Creating this annotation requires the Redaction license.
 */
public class RedactionAnnotation extends MarkupAnnotation {

    /**
     * The superclass constructor runs before the check below, and the rects are set only if the
     * check passes.
     */
    public RedactionAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<RectF> rects) {
        super(pageIndex);
        // When this check fails the constructor throws, so no annotation without rects is
        // returned.
        if (!e0.j().j()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        } else {
            setRects(rects);
        }
    }

    /**
     * Returns the color to be applied to this redaction box.
     *
     * @return Redaction color, {@link Color#RED} by default.
     */
    @ColorInt
    public int getOverlayColor() {
        // Returns red when key 8001 holds no value; setOverlayColor writes the same key.
        return properties.a(8001, Color.RED);
    }

    /**
     * Returns the text to be overlaid on this redaction box.
     *
     * @return The text to be overlaid on top of the redaction box.
     */
    @Nullable
    public String getOverlayText() {
        // Can be null when no overlay text has been stored under key 8002.
        return properties.d(8002);
    }

    /**
     * Returns if the overlay text should be repeated.
     *
     * @return whether the overlay text is repeated, false by default.
     */
    public boolean isRepeatOverlayText() {
        // Returns false when key 8003 holds no value.
        return properties.a(8003, false);
    }

    /**
     * Sets the color that will be applied to the redaction box.
     *
     * @param redactionColor The redaction color.
     */
    public void setOverlayColor(@ColorInt int redactionColor) {
        // The color goes through ih.d before being stored under key 8001.
        properties.a(8001, Integer.valueOf(ih.d(redactionColor)));
    }

    /**
     * Sets the overlay text that will be applied to the redaction box.
     *
     * @param text The text to be shown on top of the redaction box.
     */
    public void setOverlayText(@Nullable String text) {
        properties.a(8002, text);
    }

    /**
     * Sets whether or not the overlay text should be repeated.
     *
     * @param isRepeat whether or not the overlay text should be repeated.
     */
    public void setRepeatOverlayText(boolean isRepeat) {
        properties.a(8003, Boolean.valueOf(isRepeat));
    }

    /**
     * Returns the color to be applied to this annotation.
     *
     * @return the color of the annotation, {@link Color#BLACK} by default.
     */
    @Override
    @ColorInt
    public int getColor() {
        // Key 11 holds the annotation color, black when unset, separate from the overlay color
        // under key 8001.
        return properties.a(11, Color.BLACK);
    }

    /**
     * Final, so subclasses cannot report a type other than REDACT.
     */
    @Override
    @NonNull
    public final AnnotationType getType() {
        return AnnotationType.REDACT;
    }

    /**
     * Empty override: bounding-box changes do not touch the rects, and the superclass handler is
     * not called.
     */
    @Override
    public void onBoundingBoxChange(@NonNull RectF rectF, @NonNull RectF rectF1) {}

    /**
     * Repeats the same check, so annotations built from a native object throw under the same
     * condition as new ones.
     */
    public RedactionAnnotation(@NonNull j0 nativeAnnotation, boolean updateNativeObject) {
        super(nativeAnnotation, updateNativeObject);
        if (!e0.j().j()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }
}

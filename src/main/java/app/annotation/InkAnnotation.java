package app.annotation;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.ci;
import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an ink (free drawing) annotation in the document.
 */
public class InkAnnotation extends Annotation {

    /**
     * Creates a new ink annotation on the given page index. The annotation is not added to the document yet.
     *
     * @param pageIndex The index of the page that the annotation belongs to starting from 0.
     */
    public InkAnnotation(@IntRange(from = 0) int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.INK;
    }

    @Override
    public boolean isResizable() {
        final List<List<PointF>> lines = getLines();
        // Resizable only with two or more lines, or a single line of at least two points. A lone
        // point has no extent to scale.
        return lines != null && lines.size() > 0 && (lines.size() > 1 || lines.get(0).size() > 1);
    }

    /**
     * Creates a copy of this annotation that can be added to any document.
     */
    @Override
    public Annotation copy() {
        // The copy wraps the properties in a new j0, is marked as imported, and is prepared before
        // it is returned.
        final Annotation copy = new InkAnnotation(new j0(properties), true);
        copy.getNativeAnnotation().prepareForCopy();
        return copy;
    }

    @Override
    public void onResize(@NonNull RectF oldBoundingBox, @NonNull RectF newBoundingBox) {
        // Get the list of currently stored ink paths.
        List<List<PointF>> linesFrom = getLines();
        // With no lines there is nothing to scale, and linesFrom.get(0) below would throw.
        if (linesFrom.isEmpty()) {
            return;
        }
        // Make a copy, so we don't modify the existing annot.
        final List<List<PointF>> linesTo = new ArrayList<>(linesFrom.size());

        // The line width is scaled together with the bounding box.
        float currentWidthToHeightRatio = newBoundingBox.width() / oldBoundingBox.width();
        if (!ci.a(currentWidthToHeightRatio)) {
            // old or new rect has zero width, so the ratio is not finite.
            currentWidthToHeightRatio = 1;
        }
        float actualLineWidth;
        // The unclamped width is kept in additional data because the stored line width is clamped
        // to at least 1. The stored width is used when not attached, when the entry is missing, or
        // when it does not parse as a float.
        if (this.hasDocument() && getNativeAnnotation().getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
            try {
                actualLineWidth = Float.parseFloat(getNativeAnnotation().getAdditionalData("InkAnnotation.ActualLineWidth"));
            } catch (NumberFormatException e) {
                actualLineWidth = getLineWidth();
            }
        } else {
            actualLineWidth = getLineWidth();
        }
        final float halfLineWidth = actualLineWidth / 2;
        final float newScaledHalfWidth = halfLineWidth * currentWidthToHeightRatio;

        // Only a single line made of exactly one point is not inset by the line width.
        final boolean isSharp = linesFrom.size() > 1 || linesFrom.get(0).size() != 1;

        if (isSharp) {
            // RectF.inset changes the rects in place. A positive dx narrows the box and a negative
            // dy heightens it, so the matrix is computed between boxes adjusted by half the line
            // width.
            oldBoundingBox.inset(halfLineWidth, -halfLineWidth);
            newBoundingBox.inset(newScaledHalfWidth, -newScaledHalfWidth);
        }
        Matrix toNewMatrix = ci.a(oldBoundingBox, newBoundingBox);
        if (isSharp) {
            // Undoes the insets above, so the caller's bounding boxes come back unchanged.
            oldBoundingBox.inset(-halfLineWidth, halfLineWidth);
            newBoundingBox.inset(-newScaledHalfWidth, newScaledHalfWidth);
        }

        for (List<PointF> pathFrom : linesFrom) {
            List<PointF> pathTo = new ArrayList<>(pathFrom.size());
            for (PointF oldPoint : pathFrom) {
                // Each point is copied, so the original paths are not changed by the transform.
                PointF newPoint = new PointF(oldPoint.x, oldPoint.y);
                ci.a(newPoint, toNewMatrix);
                pathTo.add(newPoint);
            }
            linesTo.add(pathTo);
        }
        setLines(linesTo);
        float newLineWidth = newScaledHalfWidth * 2f;
        // setLineWidth also records the clamped value as the actual width. Line 663 must run after
        // it to store the unclamped one. Example: newLineWidth 0.4 is stored as width 1 and actual
        // width "0.4".
        setLineWidth(Math.max(newLineWidth, 1f));
        if (this.hasDocument()) {
            getNativeAnnotation().setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(newLineWidth), false);
        }
    }

    /**
     * Returns the width of the ink lines.
     *
     * @return Line width in points.
     */
    public float getLineWidth() {
        // Returns 0 when no width is stored.
        return properties.a(101, 0.0F);
    }

    /**
     * Returns the lines that represent the ink drawing.
     *
     * @return A list of lists containing the points of each of the lines that make up the ink drawing.
     */
    @NonNull
    public List<List<PointF>> getLines() {
        final List inkAnnotationLines = properties.a(100, List.class);
        // An unset property yields a fresh empty list. The stored list is returned through an
        // unchecked cast.
        return inkAnnotationLines == null ? new ArrayList<List<PointF>>() : inkAnnotationLines;
    }

    /**
     * Returns whether the lines are drawn using a smooth mode. The default value is {@code false}.
     */
    public boolean isSmooth() {
        return properties.a(2000, false);
    }

    /**
     * Sets the width (in points) of the lines in the drawing.
     *
     * @param width The new width of the lines in the drawing.
     */
    public void setLineWidth(@FloatRange(from = 0.0) float width) {
        // When attached, the actual width is overwritten with this value as well.
        if (this.hasDocument()) {
            getNativeAnnotation().setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(width), false);
        }
        properties.a(101, Float.valueOf(width));
    }

    /**
     * Sets the actual points of the ink drawing.
     *
     * @param lines The new ink drawing points to set.
     */
    public void setLines(@NonNull List<List<PointF>> lines) {
        d.a(lines, "lines", null);
        // Lines go under property key 100, the same key LineAnnotation uses for its two points.
        properties.a(100, lines);
    }

    public InkAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
    }

}

/*
 * Places a hinter at the first point of an ink, polyline or polygon annotation and keeps it there
 * as the annotation changes. The constructor subscribes to the native annotation's property
 * changes and sets the initial anchor. Property changes with codes 100 or 103 re-run
 * refreshAnchor. layout maps the anchor through the current matrix and turns it into pixel bounds.
 * release drops the listener, and the presenter calls it when a hinter is no longer on its page.
 */
package app.annotation.hinter;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.ci;
import com.pspdfkit.internal.fh;

import app.annotation.Annotation;
import app.annotation.AnnotationType;
import app.annotation.InkAnnotation;
import app.annotation.PolygonAnnotation;
import app.annotation.PolylineAnnotation;

import java.util.ArrayList;
import java.util.List;

public class NoteMultilineHinterDrawable extends AnnotationHinterDrawable implements fh {


    public NoteMultilineHinterDrawable(@NonNull Drawable icon, @NonNull Annotation annotation, @NonNull NoteHinterStyle style) {
        super(icon, annotation, style);
        // The listener stays registered until release, so a hinter that is never released keeps
        // receiving changes.
        annotation.getNativeAnnotation().addOnAnnotationPropertyChangeListener(this);

        refreshAnchor();
    }

    @Override
    public void layout(@NonNull Matrix matrix) {
        super.layout(matrix);
        ci.a(anchor, position, getMatrix());

        // The int casts truncate. Example: position (100.7, 50.2), leftOffset 10, topOffset 5,
        // width 24, height 24 gives bounds left 90, top 55, right 114, bottom 79.
        final int left = bounds.left = (int) (position.x - leftOffset);
        final int top = bounds.top = (int) (position.y + topOffset);
        bounds.right = left + width;
        bounds.bottom = top + height;
    }

    /**
     * Removes listeners from the current annotation.
     */
    @Override
    public void release() {
        super.release();
        annotation.getNativeAnnotation().removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public void refreshAnchor() {
        // For ink, only the first point of the first line is used; with no lines or an empty first
        // line, the previous anchor is kept.
        if (annotation.getType() == AnnotationType.INK) {
            final List<List<PointF>> lines = ((InkAnnotation) annotation).getLines();
            final List<PointF> line = lines.size() > 0 ? lines.get(0) : new ArrayList<PointF>();
            if (!line.isEmpty()) {
                anchor = line.get(0);
            }
        } else if (annotation.getType() == AnnotationType.POLYLINE) {
            final List<PointF> polyLineAnnotationPoints = ((PolylineAnnotation) annotation).getPoints();
            if (!polyLineAnnotationPoints.isEmpty()) {
                anchor = polyLineAnnotationPoints.get(0);
            }
        } else if (annotation.getType() == AnnotationType.POLYGON) {
            final List<PointF> polygonAnnotationPoints = ((PolygonAnnotation) annotation).getPoints();
            if (!polygonAnnotationPoints.isEmpty()) {
                anchor = polygonAnnotationPoints.get(0);
            }
        } else {
            // The presenter creates this class only for ink, polygon and polyline, so any other
            // type is rejected here.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }

        // Runs after every branch that does not throw, even when the anchor was left unchanged.
        super.refreshAnchor();
    }

    @Override
    public void onAnnotationPropertyChange(@NonNull Annotation changedAnnotation, int property,
                                           @Nullable Object oldValue, @Nullable Object newValue) {
        // Every other property code leaves the anchor as it is.
        if (property == 100 || property == 103) {
            refreshAnchor();
        }
    }
}

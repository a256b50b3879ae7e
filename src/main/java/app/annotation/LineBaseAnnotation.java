/*
 * Line-style annotation base that keeps its geometry in the shared property map; getters fall back
 * to defaults when a key is unset, and setters replace the stored value.
 */
package app.annotation;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.internal.j0;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of annotations drawn through a list of points (property key 103) with line endings at
 * both ends (property key 102).
 */
public abstract class LineBaseAnnotation extends Annotation {

    public LineBaseAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public LineBaseAnnotation(@NonNull j0 properties, boolean importedFromNative) {
        super(properties, importedFromNative);
    }

    @NonNull
    public List<PointF> getLinePoints() {
        final List points = properties.a(103, List.class);
        // Returns a new list on each call, so editing it leaves the stored points untouched; an
        // unset key gives an empty list.
        return points == null ? new ArrayList<PointF>() : new ArrayList<PointF>(points);
    }

    @NonNull
    public List<PointF> getPoints() {
        return getLinePoints();
    }

    public void setPoints(@NonNull List<PointF> points) {
        // Stores a copy, so later changes to the caller's list do not reach the annotation.
        properties.a(103, new ArrayList<>(points));
    }

    @NonNull
    public Pair<LineEndingStyle, LineEndingStyle> getLineEndings() {
        final Pair endings = properties.a(102, Pair.class);
        // With no stored pair, both ends default to NONE; a stored pair is returned as it is.
        return endings == null ? Pair.create(LineEndingStyle.NONE, LineEndingStyle.NONE) : endings;
    }

    public void setLineEndings(@NonNull LineEndingStyle startLineEnding, @NonNull LineEndingStyle endLineEnding) {
        properties.a(102, Pair.create(startLineEnding, endLineEnding));
    }
}

package app.annotation;

import android.graphics.PointF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A straight line stored as a single path of exactly two points, start then end, under property
 * key 100.
 */
public class LineAnnotation extends LineBaseAnnotation {

    /**
     * Creates a line annotation between the given points.
     *
     * @param pageIndex  The index of the page that the annotation belongs to starting from 0.
     * @param startPoint The start point of the line.
     * @param endPoint   The end point of the line.
     */
    public LineAnnotation(@IntRange(from = 0) int pageIndex, @NonNull PointF startPoint, @NonNull PointF endPoint) {
        super(pageIndex);

        d.a(startPoint, "point1");
        d.a(endPoint, "point2");

        // createLines keeps the given PointF objects themselves rather than copies.
        properties.a(100, createLines(startPoint, endPoint));
    }

    @NonNull
    public static List<List<PointF>> createLines(@NonNull PointF startPoint, @NonNull PointF endPoint) {
        final ArrayList<List<PointF>> lines = new ArrayList<>(1);
        final ArrayList<PointF> line = new ArrayList<>(2);
        line.add(startPoint);
        line.add(endPoint);
        lines.add(line);
        return lines;
    }

    @NonNull
    public Pair<PointF, PointF> getEndpoints() {
        final List<List<PointF>> lines = properties.a(100, ArrayList.class);
        // If the annotation has no lines, use a (0, 0)-(0, 0) line.
        if (lines == null || lines.size() == 0) {
            return new Pair<>(new PointF(), new PointF());
        }

        // We expect a start and end point.
        final List<PointF> line = lines.get(0);
        // A path with fewer than two points also yields a (0, 0)-(0, 0) line. Points after the
        // second are ignored.
        if (line.size() < 2) {
            return new Pair<>(new PointF(), new PointF());
        }

        // Returns copies, so callers cannot change the stored points through the result.
        return new Pair<>(new PointF(line.get(0).x, line.get(0).y), new PointF(line.get(1).x, line.get(1).y));
    }

    public void setPoints(@NonNull PointF startPoint, @NonNull PointF endPoint) {
        d.a(startPoint, "point1", "Points may not be null.");
        d.a(endPoint, "point2", "Points may not be null.");

        // Update local copy and native annotation.
        properties.a(100, createLines(startPoint, endPoint));
        // Unlike the constructor, this pushes the new points to the native object when the
        // annotation is attached.
        getNativeAnnotation().synchronizeToNativeObjectIfAttached(true, true);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.LINE;
    }

    @Override
    public Annotation copy() {
        // The copy is built from the native annotation's properties, not from the local properties
        // field.
        final Annotation copy = new LineAnnotation(new j0(getNativeAnnotation().getProperties()), true);
        copy.getNativeAnnotation().prepareForCopy();
        return copy;
    }

    @Override
    public @NonNull List<PointF> getPoints() {
        final Pair<PointF, PointF> endPoints = getEndpoints();
        // Arrays.asList returns a fixed-size list, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(endPoints.first, endPoints.second);
    }

    @Override
    public @NonNull Pair<LineEndingStyle, LineEndingStyle> getLineEndings() {
        return super.getLineEndings();
    }

    @Override
    public void setLineEndings(@NonNull LineEndingStyle startPoint, @NonNull LineEndingStyle endPoint) {
        super.setLineEndings(startPoint, endPoint);
    }

    public LineAnnotation(@NonNull j0 propertiesWrapper, boolean importedFromNative) {
        super(propertiesWrapper, importedFromNative);
    }

}

package app.annotation;

import android.graphics.PointF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;

import java.util.List;

/**
 * A PolygonAnnotation is a {@link LineBaseAnnotation} that connects its points with straight lines.
 */
public class PolygonAnnotation extends LineBaseAnnotation {

  /**
   * Creates a new polygon annotation on page {@code pageIndex} with {@code points}.
   *
   * @param pageIndex The page index to put this annotation on.
   * @param points The points of the polygon.
   */
  public PolygonAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<PointF> points) {
    // The points are stored under property key 103 after the base annotation exists for the page.
    super(pageIndex);
    d.a((Object) points, "points");
    properties.a(103, points);
  }

  @Override
  public void setPoints(@NonNull List<PointF> points) {
    super.setPoints(points);
  }

  /**
   * Reads go through getLinePoints from the base class.
   */
  public @NonNull List<PointF> getPoints() {
    return getLinePoints();
  }

  @Override
  public @NonNull AnnotationType getType() {
    return AnnotationType.POLYGON;
  }

  @Override
  public Annotation copy() {
    // The copy wraps a new model built from this annotation's properties, is marked detached, and
    // is prepared for copying before it is returned.
    Annotation copy = new PolygonAnnotation(new j0(getNativeAnnotation().getProperties()), true);
    copy.getNativeAnnotation().prepareForCopy();
    return copy;
  }

  @Override
  public @NonNull Pair<LineEndingStyle, LineEndingStyle> getLineEndings() {
    // Both ends are always NONE, whatever endings might be stored.
    return Pair.create(LineEndingStyle.NONE, LineEndingStyle.NONE);
  }

  public PolygonAnnotation(@NonNull j0 b, boolean h) {
    super(b, h);
  }
}

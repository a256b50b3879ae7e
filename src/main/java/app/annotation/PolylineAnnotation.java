package app.annotation;

import android.graphics.PointF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.j0;

import java.util.List;

/**
 * A PolylineAnnotation is a {@link LineBaseAnnotation} that connects its points with straight lines.
 * <p>
 * {@link LineBaseAnnotation#getLineEndings()} and {@link LineBaseAnnotation#setLineEndings(LineEndingStyle, LineEndingStyle)} can be used to define
 * how the endpoints of the PolylineAnnotation should look like.
 */
public class PolylineAnnotation extends LineBaseAnnotation {

  /**
   * Creates a new polyline annotation on page {@code pageIndex} with {@code points}.
   *
   * @param pageIndex The page index to put this annotation on.
   * @param points The points of the polyline.
   */
  public PolylineAnnotation(@IntRange(from = 0) int pageIndex, @NonNull List<PointF> points) {
    // The points are stored under property key 103 after the base annotation exists for the page.
    super(pageIndex);
    d.a((Object) points, "points");
    properties.a(103, points);
  }

  @Override
  public void setPoints(@NonNull List<PointF> points) {
    super.setPoints(points);
  }

  public @NonNull List<PointF> getPoints() {
    return getLinePoints();
  }

  @Override
  public @NonNull AnnotationType getType() {
    return AnnotationType.POLYLINE;
  }

  @Override
  public Annotation copy() {
    // The copy wraps a new model built from these properties, is marked detached, and is prepared
    // for copying before it is returned.
    Annotation copy = new PolylineAnnotation(new j0(getNativeAnnotation().getProperties()), true);
    copy.getNativeAnnotation().prepareForCopy();
    return copy;
  }

  @Override
  public @NonNull Pair<LineEndingStyle, LineEndingStyle> getLineEndings() {
    // Unlike polygons, polylines report the endings kept by the base class.
    return super.getLineEndings();
  }

  @Override
  public void setLineEndings(@NonNull LineEndingStyle startLineEnding, @NonNull LineEndingStyle endLineEnding) {
    // This passes both styles unchanged to the base class.
    super.setLineEndings(startLineEnding, endLineEnding);
  }

  public PolylineAnnotation(@NonNull j0 b, boolean h) {
    super(b, h);
  }
}

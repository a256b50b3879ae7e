/*
 * Models a link annotation whose action is kept in the native annotation object. getAction2 and
 * setAction2 read and write it there rather than in a field of this class. updateRects is
 * overridden with an empty body, so calls to it change nothing here.
 */
package app.annotation;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.action.Action;

import com.pspdfkit.internal.j0;

/**
 * This class represents a LinkAnnotation.
 */
public class LinkAnnotation extends Annotation {

  @Override
  public @NonNull AnnotationType getType() {
    return AnnotationType.LINK;
  }

  @Nullable
  public Action getAction2() {
    return this.getNativeAnnotation().getAction();
  }

  public void setAction2(@Nullable Action action) {
    this.getNativeAnnotation().setAction(action);
  }

  public LinkAnnotation(@IntRange(from = 0) int pageIndex) {
    super(pageIndex);
  }

  public LinkAnnotation(@NonNull j0 b, boolean isDetachedFromDocument) {
    super(b, isDetachedFromDocument);
  }

  @Override
  public void updateRects(@NonNull RectF annotationBox, @NonNull RectF internalRectBox) {
  }
}

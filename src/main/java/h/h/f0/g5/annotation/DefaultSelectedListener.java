package h.h.f0.g5.annotation;

import androidx.annotation.NonNull;

import app.annotation.Annotation;
import h.h.f0.g5.form.FormMarker;

/**
 * Default annotation selection listener that allows every annotation to be selected.
 */
public class DefaultSelectedListener implements AnnotationListenerRegistry.SelectedListener {

  @Override
  public boolean onPrepareAnnotationSelection(@NonNull FormMarker formMarker,
      @NonNull Annotation annotation, boolean triggeredByDoubleTap) {
    // Ignores the marker, the annotation and the double-tap flag, so every selection is allowed.
    return true;
  }

  @Override
  public void onAnnotationSelected(@NonNull Annotation annotation,
      boolean clearForm) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

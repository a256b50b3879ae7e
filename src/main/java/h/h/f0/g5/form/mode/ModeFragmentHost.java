package h.h.f0.g5.form.mode;

import androidx.annotation.NonNull;

import app.viewpager.PdfFragment;

/**
 * An interface for obtaining {@link PdfFragment}s
 */
public interface ModeFragmentHost extends ModeController {
  /**
   * @return The parent Fragment
   */
  @NonNull PdfFragment getFragment();
}

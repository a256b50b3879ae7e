/*
 * Navigation contract: onBackPressed reports whether the press was handled, and destinations are
 * opened by tag, optionally with an argument Bundle.
 */
package app.ui.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Navigator {

  boolean onBackPressed();

  void navigateWithArgs(@NonNull String destination, @Nullable Bundle args);

  void navigate(@NonNull String destination);
}

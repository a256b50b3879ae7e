package h.h.f0.g5.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.search4.SearchResult;
import app.sdk.ui.modes.form.TextSelectionController;

public interface TextSelectionListeners {

  /***
   * Listener for entering and exiting text selection mode.
   */
  interface TextModeListener {
    /***
     * Called with the {@link TextSelectionController} when text selection mode is entered.
     */
    void onEnterTextSelectionMode(@NonNull TextSelectionController textSelectionController);

    /***
     * Called with the {@link TextSelectionController} when text selection mode is exited.
     */
    void onExitTextSelectionMode(@NonNull TextSelectionController textSelectionController);
  }

  /**
   * Text selection change callbacks take the old value and the new value.
   */
  public interface TextSelectionChangeListener {
    /**
     * Both values are nullable, so implementations must handle a change to or from null.
     */
    boolean onBeforeTextSelectionChange(@Nullable SearchResult fromValue,
        @Nullable SearchResult toValue);
    /**
     * Takes the same pair as onBeforeTextSelectionChange but returns nothing.
     */
    void onAfterTextSelectionChange(@Nullable SearchResult fromValue,
        @Nullable SearchResult toValue);
  }
}

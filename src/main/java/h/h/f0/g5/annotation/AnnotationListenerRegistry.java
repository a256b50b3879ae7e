package h.h.f0.g5.annotation;

import androidx.annotation.NonNull;

import app.annotation.Annotation;
import app.annotation.AnnotationProvider;
import h.h.f0.g5.form.CreationModeController;
import h.h.f0.g5.form.EditingModeController;
import h.h.f0.g5.form.FormMarker;

/**
 * This interface defines methods to register listeners for annotation selection, updates and
 * annotation mode changes.
 */
public interface AnnotationListenerRegistry {

  /***
   * Add a SelectedListener.
   * @param listener
   */
  void addOnAnnotationSelectedListener(@NonNull SelectedListener listener);

  /***
   * Remove a SelectedListener.
   * @param listener
   */
  void removeOnAnnotationSelectedListener(@NonNull SelectedListener listener);

  /***
   * Add a DeselectedListener.
   * @param listener
   */
  void addOnAnnotationDeselectedListener(@NonNull DeselectedListener listener);

  /***
   * Remove a DeselectedListener.
   * @param listener
   */
  void removeOnAnnotationDeselectedListener(@NonNull DeselectedListener listener);

  /**
   * Add an {@link AnnotationProvider.AnnotationListener}.
   */
  void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener);

  /**
   * Remove an {@link AnnotationProvider.AnnotationListener}.
   */
  void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener);

  /**
   * Listen for editing mode changes.
   */
  void addOnAnnotationEditingModeChangeListener(@NonNull EditingModeListener listener);

  /**
   * Stop listening for editing mode changes.
   */
  void removeOnAnnotationEditingModeChangeListener(@NonNull EditingModeListener listener);

  /**
   * Listen for creation mode changes.
   */
  void addOnAnnotationCreationModeChangeListener(@NonNull CreationModeListener listener);

  /**
   * Stop listening for creation mode changes.
   */
  void removeOnAnnotationCreationModeChangeListener(@NonNull CreationModeListener listener);

  /**
   * Listen for creation mode settings changes.
   */
  void addOnAnnotationCreationModeSettingsChangeListener(@NonNull CreationSettingsListener listener);

  /**
   * Stop listening for creation mode settings changes.
   */
  void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull CreationSettingsListener listener);

  /***
   * This interface contains callbacks which are triggered when an annotation is selected.
   */
  public interface SelectedListener {

    /**
     * Returns whether the annotation may be selected.
     */
    boolean onPrepareAnnotationSelection(@NonNull FormMarker formMarker,
                                              @NonNull Annotation annotation, boolean triggeredByDoubleTap);

    /***
     * Called with the selected annotation.
     */
    void onAnnotationSelected(@NonNull Annotation annotation, boolean triggeredByDoubleTap);
  }

  /***
   * This interface contains callbacks which are triggered when an annotation is deselected.
   */
  public interface DeselectedListener {

    /***
     * Called with the deselected annotation.
     */
    void onAnnotationDeselected(@NonNull Annotation annotation, boolean clearForm);
  }

  /**
   * Receive events when the editing mode changes.
   */
  interface EditingModeListener {
    /**
     * Each editing mode callback gets a non-null EditingModeController. Listeners added through
     * addOnAnnotationEditingModeChangeListener receive these calls until they are removed with the
     * matching remove method.
     */
    void onEnterAnnotationEditingMode(@NonNull EditingModeController editingModeController);
    /**
     * Same controller type as the enter and exit callbacks, so one listener can handle all three
     * stages of the mode.
     */
    void onChangeAnnotationEditingMode(@NonNull EditingModeController editingModeController);
    void onExitAnnotationEditingMode(@NonNull EditingModeController editingModeController);
  }

  /**
   * Receive events when the creation mode changes.
   */
  interface CreationModeListener {
    /**
     * Each creation mode callback gets a non-null CreationModeController. Settings changes are not
     * part of this interface.
     */
    void onEnterAnnotationCreationMode(@NonNull CreationModeController controller);
    void onChangeAnnotationCreationMode(@NonNull CreationModeController controller);
    /**
     * Pairs with onEnterAnnotationCreationMode. Remove the listener through
     * removeOnAnnotationCreationModeChangeListener to stop receiving both.
     */
    void onExitAnnotationCreationMode(@NonNull CreationModeController controller);
  }

  /**
   * Receive creation mode settings changes.
   */
  interface CreationSettingsListener {
    /**
     * This is registered apart from CreationModeListener, through
     * addOnAnnotationCreationModeSettingsChangeListener. A class that needs both mode and settings
     * changes must implement and register both interfaces.
     */
    void onAnnotationCreationModeSettingsChange(@NonNull CreationModeController controller);
  }
}

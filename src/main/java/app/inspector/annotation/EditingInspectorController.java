package app.inspector.annotation;

import android.os.Bundle;

import androidx.annotation.NonNull;

import h.h.f0.g5.form.EditingModeController;
import h.h.f0.g5.form.ToggleableElement;

/**
 * Editing counterpart of CreationInspectorController. Both share the bind, unbind and state-saving
 * contract and differ only in the controller type they bind.
 */
public interface EditingInspectorController extends ToggleableElement {

    /**
     * Unbinds the inspector from the {@link EditingModeController}.
     */
    void unbindController();


    /**
     * Binds an inspector to a EditingModeController.
     *
     * @param controller which controller to attach to the inspector.
     */
    void bindController(@NonNull EditingModeController controller);

    /**
     * Restore all settings from a previous saved instance.
     */
    void onRestoreInstanceState(@NonNull Bundle inspectorSettings);

    /**
     * Save the current settings to a bundle.
     */
    void onSaveInstanceState(@NonNull Bundle inspectorSettings);
}

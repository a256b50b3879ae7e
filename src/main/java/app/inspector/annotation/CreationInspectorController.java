package app.inspector.annotation;

import android.os.Bundle;

import androidx.annotation.NonNull;

import h.h.f0.g5.form.CreationModeController;
import h.h.f0.g5.form.ToggleableElement;

/**
 * Creation counterpart of EditingInspectorController. Both share the bind, unbind and state-saving
 * contract and differ only in the controller type they bind.
 */
public interface CreationInspectorController extends ToggleableElement {

    /**
     * Binds an inspector to a CreationModeController.
     *
     * @param controller which controller to attach to the inspector.
     */
    void bindController(@NonNull CreationModeController controller);

    /**
     * Unbinds the inspector from the {@link CreationModeController}.
     */
    void unbindController();

    /**
     * Restore all settings from a previous saved instance.
     */
    void onRestoreInstanceState(@NonNull Bundle inspectorSettings);

    /**
     * Save the current settings to a bundle.
     */
    void onSaveInstanceState(@NonNull Bundle inspectorSettings);
}

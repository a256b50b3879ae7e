/*
 * Toggles an annotation inspector from its current visibility: setActive hides a shown inspector
 * and shows a hidden one, and each show also makes the e0 call with the key
 * show_annotation_inspector.
 */
package app.inspector.annotation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.e0;

import h.h.f0.inspector.InspectorBase;
import h.h.f0.inspector.InspectorConfiguration;
import h.h.f0.g5.form.ToggleableElement;

public abstract class AnnotationInspectorBase extends InspectorBase implements ToggleableElement{

    public AnnotationInspectorBase(@NonNull final Context context,
                                   @NonNull final InspectorConfiguration inspectorConfiguration) {
        super(context, inspectorConfiguration);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setActive(boolean active) {
        // Only the current visibility picks the branch; the active flag is passed through
        // unchanged to whichever hide or show call runs.
        if (isInspectorShown()) {
            hideInspector(active);
        } else {
            showInspector(active);
            // Runs only after showInspector, never when hiding.
            e0.c().a("show_annotation_inspector").a();
        }
    }

    public boolean isInspectorShown() {
        return isShowing();
    }

}

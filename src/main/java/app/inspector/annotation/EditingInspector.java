package app.inspector.annotation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.th;
import com.pspdfkit.internal.ul;
import com.pspdfkit.ui.inspector.PropertyInspector;

import app.crypto.ResourceIds;
import h.h.f0.inspector.InspectorConfiguration;
import h.h.f0.inspector.PropertyView;
import h.h.f0.g5.annotation.AnnotationListenerRegistry;
import h.h.f0.g5.form.EditingModeController;

import java.util.List;

/**
 * Inspector that handles the configuration of currently selected annotations.
 */
public class EditingInspector extends AnnotationInspectorBase implements EditingInspectorController {

    /**
     * Current editing controller bound to the inspector.
     */
    @Nullable
    public EditingModeController editingMode;

    /**
     * Created from the controller on each bind.
     */
    @Nullable
    public ul selectionHelper;

    /**
     * Refreshes the inspector when the editing mode changes and hides it when the mode is left.
     */
    public AnnotationListenerRegistry.EditingModeListener editingModeListener = new AnnotationListenerRegistry.EditingModeListener() {
        @Override
        public void onEnterAnnotationEditingMode(@NonNull EditingModeController editingMode) {
            // No-op.
        }

        @Override
        public void onChangeAnnotationEditingMode(@NonNull EditingModeController editingMode) {
            refreshInspectorViews();
        }

        @Override
        public void onExitAnnotationEditingMode(@NonNull EditingModeController editingMode) {
            hide();
        }
    };

    public EditingInspector(@NonNull final Context context,
                            @NonNull final InspectorConfiguration inspectorConfiguration) {
        super(context, inspectorConfiguration);
        getPropertyInspector().setId(ResourceIds.pspdf__annotation_editing_inspector);
        // Set only for the editing inspector; the creation inspector leaves this unset.
        getPropertyInspector().setCancelOnTouchOutside(true);
    }

    @Override
    public void unbindController() {
        if (editingMode != null) {
            editingMode.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(editingModeListener);
            editingMode.unbindAnnotationInspectorController();
            editingMode = null;
        }
        hide();
    }

    @Override
    public void bindController(@NonNull EditingModeController editingModeController) {
        // Releases any earlier controller's listener and inspector binding first, so rebinding
        // never registers the listener twice.
        unbindController();
        editingMode = editingModeController;
        selectionHelper = new ul(editingModeController);
        editingModeController.bindAnnotationInspectorController(this);
        editingModeController.getAnnotationManager().addOnAnnotationEditingModeChangeListener(editingModeListener);
        refreshInspectorViews();
        // If the inspector was not yet shown, the refresh above only hid it.
        show();
    }

    @Override
    public boolean isActive() {
        // Active only while a selected annotation exists and the helper accepts it.
        return selectionHelper != null && editingMode != null &&
                editingMode.getCurrentlySelectedAnnotation() != null &&
                selectionHelper.b(editingMode.getCurrentlySelectedAnnotation());
    }

    /**
     * @return True if an inspector controller is bound to this view.
     */
    @Override
    public boolean isBound() {
        return editingMode != null;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onPreparePropertyInspector(@NonNull PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        refreshInspectorViews();
    }

    /**
     * Makes sure the property inspector shows the correct configuration views.
     */
    public final void refreshInspectorViews() {
        // Hidden when not shown, unbound, or nothing is selected.
        if (isInspectorShown() && editingMode != null && editingMode.getCurrentlySelectedAnnotation() != null &&
                selectionHelper != null) {
            // First we reset the views.
            getPropertyInspector().x();

            List<PropertyView> views = selectionHelper.a(editingMode.getCurrentlySelectedAnnotation());
            // Views were reset before this check, so hiding on an empty list leaves no views from
            // the previous selection behind.
            if (views.isEmpty()) {
                // There is not always an inspector for a tool, in this case we simply close
                // the inspector if already opened.
                hide();
                return;
            }
            getPropertyInspector().setInspectorViews(views, false);
            getPropertyInspector().setTitle(th.a(editingMode.getCurrentlySelectedAnnotation().getType()));
        } else {
            hide();
        }
    }
}

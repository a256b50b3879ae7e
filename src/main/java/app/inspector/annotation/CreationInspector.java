package app.inspector.annotation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.th;
import com.pspdfkit.internal.tl;
import com.pspdfkit.ui.inspector.PropertyInspector;

import app.crypto.ResourceIds;
import h.h.f0.inspector.InspectorConfiguration;
import h.h.f0.inspector.PropertyView;
import h.h.f0.g5.annotation.AnnotationListenerRegistry;
import h.h.f0.g5.form.CreationModeController;

import java.util.List;

/**
 * Inspector that handles the configuration of different annotations based on the currently active {@link CreationModeController}.
 */

public class CreationInspector extends AnnotationInspectorBase implements CreationInspectorController {

    /**
     * Handed to the property inspector before its views are set.
     */
    @NonNull
    public final PropertyInspector.c inspectorPresenter;

    /**
     * Bound creation mode controller.
     */
    @Nullable
    public CreationModeController creationMode;

    /**
     * Built anew from the controller on each bind and cleared on unbind, so it is null whenever no
     * controller is bound.
     */
    @Nullable
    public tl inspectorHelper;

    /**
     * Refreshes the inspector when the creation mode changes and hides it when the mode is left.
     */
    public AnnotationListenerRegistry.CreationModeListener creationModeListener = new AnnotationListenerRegistry.CreationModeListener() {
        @Override
        public void onEnterAnnotationCreationMode(@NonNull CreationModeController controller) {
            // Unused.
        }

        @Override
        public void onChangeAnnotationCreationMode(@NonNull CreationModeController controller) {
            refreshInspectorViews();
        }

        @Override
        public void onExitAnnotationCreationMode(@NonNull CreationModeController controller) {
            hide();
        }
    };

    public CreationInspector(@NonNull final Context context,
                             @NonNull final InspectorConfiguration inspectorConfiguration) {
        super(context, inspectorConfiguration);
        getPropertyInspector().setId(ResourceIds.pspdf__annotation_creation_inspector);
        this.inspectorPresenter = new com.pspdfkit.internal.ui.inspector.a(context, null);
    }

    @Override
    public void bindController(@NonNull CreationModeController creationModeController) {
        // Releases any earlier controller's listener and inspector binding first. Binding twice
        // therefore never registers the listener twice.
        unbindController();
        creationMode = creationModeController;
        inspectorHelper = new tl(creationModeController);
        creationModeController.bindAnnotationInspectorController(this);
        creationModeController.getAnnotationManager().addOnAnnotationCreationModeChangeListener(creationModeListener);
        refreshInspectorViews();
        // If the inspector was not yet shown, the refresh above only hid it. Views are filled by a
        // later refresh once it is showing.
        show();
    }

    @Override
    public boolean isActive() {
        // Requires a bound controller with an active tool that the helper accepts together with
        // its variant. A null variant is still passed to the helper here.
        return inspectorHelper != null && creationMode != null &&
                creationMode.getActiveAnnotationTool() != null &&
                inspectorHelper.b(creationMode.getActiveAnnotationTool(),
                        creationMode.getActiveAnnotationToolVariant());
    }

    @Override
    public void unbindController() {
        // With nothing bound, unbinding only clears the helper and hides.
        if (creationMode != null) {
            creationMode.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(creationModeListener);
            creationMode.unbindAnnotationInspectorController();
            creationMode = null;
        }
        // Cleared outside the guard, so the helper never outlives a binding.
        inspectorHelper = null;
        hide();
    }

    /**
     * @return True if an inspector controller is bound to this view.
     */
    @Override
    public boolean isBound() {
        return creationMode != null;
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
        // Every condition must hold, otherwise the inspector is hidden. A missing variant hides it
        // even while a tool is active.
        if (isInspectorShown() && creationMode != null && creationMode.getActiveAnnotationTool() != null &&
                creationMode.getActiveAnnotationToolVariant() != null && inspectorHelper != null) {
            List<PropertyView> views = inspectorHelper.a(
                    creationMode.getActiveAnnotationTool(),
                    creationMode.getActiveAnnotationToolVariant());
            // There is not always an inspector for a tool, in this case we simply close
            // the inspector if already opened.
            if (views.isEmpty()) {
                hide();
                return;
            }

            // The presenter must be set before the views, as the field documentation requires.
            getPropertyInspector().g(inspectorPresenter);
            getPropertyInspector().setInspectorViews(views, true);
            getPropertyInspector().setTitle(th.b(creationMode.getActiveAnnotationTool()));
        } else {
            hide();
        }
    }
}

/* Stand-in for the unserved PDF SDK (com.pspdfkit, scrambled h.h names): plain code with only the members the app calls. */
package h.h.f0.g5.form;

import app.annotation.AnnotationType;
import app.inspector.annotation.CreationInspectorController;
import h.h.f0.g5.annotation.AnnotationListenerRegistry;

/**
 * The mode in which the user creates annotations with a tool.
 */
public interface CreationModeController {

    void bindAnnotationInspectorController(CreationInspectorController controller);

    void unbindAnnotationInspectorController();

    AnnotationListenerRegistry getAnnotationManager();

    AnnotationType getActiveAnnotationTool();

    /** Name of the tool's variant, e.g. a pen style. */
    String getActiveAnnotationToolVariant();
}

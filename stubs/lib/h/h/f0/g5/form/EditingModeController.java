/* Stand-in for the unserved PDF SDK (com.pspdfkit, scrambled h.h names): plain code with only the members the app calls. */
package h.h.f0.g5.form;

import app.annotation.Annotation;
import app.inspector.annotation.EditingInspectorController;
import h.h.f0.g5.annotation.AnnotationListenerRegistry;

/**
 * The mode in which the user edits a selected annotation.
 */
public interface EditingModeController {

    void bindAnnotationInspectorController(EditingInspectorController controller);

    void unbindAnnotationInspectorController();

    AnnotationListenerRegistry getAnnotationManager();

    Annotation getCurrentlySelectedAnnotation();
}

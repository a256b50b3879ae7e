/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.Collections;
import java.util.List;

import app.annotation.Annotation;
import h.h.f0.g5.form.EditingModeController;
import h.h.f0.inspector.PropertyView;

/**
 * The property views for the selected annotation. The stand-in has no property editors.
 */
public class ul {

    private final EditingModeController controller;

    public ul(EditingModeController controller) {
        this.controller = controller;
    }

    public List<PropertyView> a(Annotation annotation) {
        return Collections.emptyList();
    }

    /** Whether the annotation has properties to edit. */
    public boolean b(Annotation annotation) {
        return !a(annotation).isEmpty();
    }
}

/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.Collections;
import java.util.List;

import app.annotation.AnnotationType;
import h.h.f0.g5.form.CreationModeController;
import h.h.f0.inspector.PropertyView;

/**
 * The property views for the annotation tool being used. The stand-in has no property editors.
 */
public class tl {

    private final CreationModeController controller;

    public tl(CreationModeController controller) {
        this.controller = controller;
    }

    public List<PropertyView> a(AnnotationType tool, String variant) {
        return Collections.emptyList();
    }

    /** Whether the tool has properties to edit. */
    public boolean b(AnnotationType tool, String variant) {
        return !a(tool, variant).isEmpty();
    }
}

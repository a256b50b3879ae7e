/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import app.annotation.Annotation;

/**
 * Told when a property of an annotation changes.
 */
public interface fh {
    void onAnnotationPropertyChange(Annotation annotation, int property, Object oldValue, Object newValue);
}

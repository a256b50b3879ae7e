/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import app.annotation.WidgetAnnotation;

/**
 * Links a widget annotation to its form field by the field's fully qualified name.
 */
public class s4 {

    public final WidgetAnnotation annotation;
    public final String fullyQualifiedFieldName;

    public s4(WidgetAnnotation annotation, String fullyQualifiedFieldName) {
        this.annotation = annotation;
        this.fullyQualifiedFieldName = fullyQualifiedFieldName;
    }
}

/*
 * Pairs a form field with the widget annotation that shows it and links the field back to this
 * element, so either side can reach the other. Name lookups are passed through to the field.
 */
package app.pdf.forms;

import androidx.annotation.NonNull;

import app.annotation.WidgetAnnotation;

/**
 * Shows a form field on a page through its widget annotation.
 */
public class FormElement {

    @NonNull
    public final FormField formField;
    @NonNull
    public final WidgetAnnotation annotation;

    public FormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        this.formField = formField;
        this.annotation = annotation;
        // Building a second element for the same field replaces this link, so the field then
        // points at the newest element.
        formField.formElement = this;
    }

    @NonNull
    public FormField getFormField() {
        return formField;
    }

    @NonNull
    public WidgetAnnotation getAnnotation() {
        return annotation;
    }

    @NonNull
    public String getName() {
        return formField.getName();
    }

    @NonNull
    public String getFullyQualifiedName() {
        return formField.getFullyQualifiedName();
    }
}

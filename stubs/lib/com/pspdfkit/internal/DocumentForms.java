/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.Collections;
import java.util.List;

import app.annotation.WidgetAnnotation;
import app.pdf.forms.FormElement;
import app.pdf.forms.FormField;
import app.pdf.forms.FormProvider;
import io.reactivex.Maybe;

/**
 * The form of a stand-in document: it reads no form fields, so there are none.
 */
final class DocumentForms implements FormProvider {

    @Override
    public List<FormElement> getFormElements() {
        return Collections.emptyList();
    }

    @Override
    public FormElement getFormElementForAnnotation(WidgetAnnotation annotation) {
        return null;
    }

    @Override
    public Maybe<FormElement> getFormElementForAnnotationAsync(WidgetAnnotation annotation) {
        return Maybe.empty();
    }

    @Override
    public Maybe<FormField> getFormFieldWithFullyQualifiedNameAsync(String fullyQualifiedName) {
        return Maybe.empty();
    }
}

/*
 * Lists a document's form elements and finds either the element for a widget annotation or a field
 * by its fully qualified name, synchronously or as a Maybe.
 */
package app.pdf.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.annotation.WidgetAnnotation;
import io.reactivex.Maybe;

/**
 * The form fields and elements of a document.
 */
public interface FormProvider {

    @NonNull
    List<FormElement> getFormElements();

    /**
     * May return null when no element matches the annotation.
     */
    @Nullable
    FormElement getFormElementForAnnotation(@NonNull WidgetAnnotation annotation);

    @NonNull
    Maybe<FormElement> getFormElementForAnnotationAsync(@NonNull WidgetAnnotation annotation);

    @NonNull
    Maybe<FormField> getFormFieldWithFullyQualifiedNameAsync(@NonNull String fullyQualifiedName);
}

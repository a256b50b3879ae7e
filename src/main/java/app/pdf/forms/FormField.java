package app.pdf.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A form field of a document, with its name, its fully qualified name (its parents' names joined
 * by dots) and the element that shows it on a page.
 */
public class FormField {

    @NonNull
    public final String name;
    @NonNull
    public final String fullyQualifiedName;
    @Nullable
    public FormElement formElement;

    public FormField(@NonNull String name, @NonNull String fullyQualifiedName) {
        this.name = name;
        this.fullyQualifiedName = fullyQualifiedName;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getFullyQualifiedName() {
        return fullyQualifiedName;
    }

    @Nullable
    public FormElement getFormElement() {
        return formElement;
    }
}

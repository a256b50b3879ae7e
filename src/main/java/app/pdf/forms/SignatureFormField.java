package app.pdf.forms;

import androidx.annotation.NonNull;

/**
 * A form field that takes a digital signature.
 */
public class SignatureFormField extends FormField {

    public SignatureFormField(@NonNull String name, @NonNull String fullyQualifiedName) {
        super(name, fullyQualifiedName);
    }
}

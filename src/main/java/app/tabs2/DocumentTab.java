/*
 * Wraps one non-null DocumentDescriptor as a tab entry; the constructor passes it to d.a with its
 * parameter name before storing it in the public final field.
 */
package app.tabs2;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;

import app.viewpager.DocumentDescriptor;

public class DocumentTab {

    @NonNull
    public final DocumentDescriptor descriptor;

    public DocumentTab(@NonNull DocumentDescriptor documentDescriptor) {
        d.a(documentDescriptor, "documentDescriptor");
        descriptor = documentDescriptor;
    }

    @NonNull
    public DocumentDescriptor getDescriptor() {
        return descriptor;
    }
}

package app.pdf.listeners;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * onDocumentSigningError may receive a null throwable, so handlers must not assume a cause is
 * given.
 */
public interface DocumentSigningListener {

    /**
     * Called after a document was successfully signed.
     *
     * @param newFileUri New file URI of the signed document.
     */
    void onDocumentSigned(@NonNull Uri newFileUri);

    /**
     * Called when signing a document failed.
     *
     * @param t The throwable that was thrown while signing.
     */
    void onDocumentSigningError(@Nullable Throwable t);

    /**
     * Called when document signing was cancelled.
     */
    void onSigningCancelled();
}

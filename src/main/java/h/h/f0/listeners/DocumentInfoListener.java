package h.h.f0.listeners;

import androidx.annotation.NonNull;

import app.document.Document;

/**
 * Callers pass the document whose information was saved; annotated non-null.
 */
public interface DocumentInfoListener {

    /**
     * Document information has been changed and saved.
     */
    void onDocumentInfoChangesSaved(@NonNull final Document document);
}

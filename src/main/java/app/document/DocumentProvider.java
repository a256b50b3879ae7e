package app.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DocumentProvider gives access to a document and its image document source.
 */
public interface DocumentProvider {


    /**
     * Returns encapsulated document for PDF format.
     */
    @Nullable
    Document getDocument();

    /**
     * Returns the image document source.
     */
    @NonNull
    ImageDocumentSource getImageDocumentSource();

}

package app.document;

import com.pspdfkit.internal.rb;

import io.reactivex.functions.Function;

/**
 * Maps loaded image documents to DocumentProvider objects.
 */
public final class ImageDocumentMapper implements Function<rb, DocumentProvider> {

    /**
     * Single default instance
     */
    public static final ImageDocumentMapper INSTANCE = new ImageDocumentMapper();

    /**
     * Converts a loaded rb into a DocumentProvider. Anything validateDocument throws propagates
     * unwrapped.
     */
    @Override
    public final DocumentProvider apply(rb document) throws Exception {
        return DocumentLoader.validateDocument(document);
    }
}

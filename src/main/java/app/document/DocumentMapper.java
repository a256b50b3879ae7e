package app.document;

import com.pspdfkit.internal.sb;

import io.reactivex.functions.Function;

/**
 * Validates a loaded sb document and passes it on unchanged.
 */
public final class DocumentMapper implements Function {

    /**
     * Single default instance
     */
    public static final DocumentMapper INSTANCE = new DocumentMapper();

    @Override
    public final Object apply(Object value) {
        // Any value that is not an sb throws ClassCastException before validation runs.
        sb document = (sb) value;
        DocumentChecker.validateDocument(document);
        return document;
    }
}

package app.document;

import androidx.annotation.NonNull;

/**
 * Checks that a loaded document can be shown.
 */
public final class DocumentChecker {

    private DocumentChecker() {
    }

    /**
     * Throws when the document has no page to show.
     */
    public static void validateDocument(@NonNull Document document) {
        if (document.getPageCount() <= 0) {
            throw new IllegalStateException("The document has no pages.");
        }
    }
}

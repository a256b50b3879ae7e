package app.pdf;

import com.pspdfkit.internal.e0;

/**
 * Entry point of the PDF viewer's shared state.
 */
public final class Sdk {

    private Sdk() {
    }

    /**
     * Sets up the shared state (licence, schedulers) before the first document is opened.
     */
    public static void ensureInitialized() {
        e0.j();
    }
}

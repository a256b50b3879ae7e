package app.pdf.listeners.scroll;

import androidx.annotation.NonNull;

import app.viewpager.PdfFragment;

/**
 * A simple interface for listening to scroll events in the {@link PdfFragment}
 */
public interface ScrollListener {

    /**
     * Called when the scroll state changes
     *
     * @param fragment    The target instance of {@link PdfFragment}
     * @param scrollState The identifier for the current scroll state
     */
    void onScrollStateChanged(@NonNull PdfFragment fragment, @NonNull ScrollState scrollState);

    /**
     * Called when the document scrolls
     *
     * @param fragment The target instance of {@link PdfFragment}
     */
    void onDocumentScrolled(
            @NonNull PdfFragment fragment,
            int documentScrollX, int documentScrollY,
            int oldScrollX, int oldScrollY,
            int visiblePageHeight, int visiblePageWidth
    );
}

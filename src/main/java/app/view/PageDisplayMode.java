package app.view;

/**
 * Defines how pages are scrolled.
 */
public enum PageDisplayMode {

    /**
     * Scrolls page by page.
     */
    PER_PAGE,

    /**
     * Scrolls continuously across pages.
     */
    CONTINUOUS
}

package app.tabs2;

/**
 * Which tabs may be closed; each constant states its own rule.
 */
public enum TabCloseMode {

    /**
     * Closing tabs is enabled.
     */
    CLOSE_ENABLED,

    /**
     * Only the selected tab may be closed.
     */
    CLOSE_ONLY_SELECTED_TAB,

    /**
     * Closing tabs is disabled.
     */
    CLOSE_DISABLED
}

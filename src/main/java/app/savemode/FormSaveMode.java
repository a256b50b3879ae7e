package app.savemode;

/**
 * That modes indicate behaviour of form save option.
 */
public enum FormSaveMode {
    /**
     * Declaration order fixes each constant's ordinal(), so reordering changes ordinal-based
     * comparisons.
     */
    ALWAYS_SAVE, NEVER_SAVE, SAVE_IF_SELECTED
}

package app.pdf.listeners.scroll;

/**
 * Listeners receive one of these; reordering changes each ordinal() value.
 */
public enum ScrollState {
    /**
     * Indicates that the user is dragging.
     */
    DRAGGED,
    /**
     * Indicates that the list has been released and is animating to a settled position.
     */
    SETTLING,
    /**
     * Indicates that no scrolling is in progress.
     */
    IDLE
}

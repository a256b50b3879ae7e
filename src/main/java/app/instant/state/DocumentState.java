package app.instant.state;

/**
 * Represents the current state of the document.
 */
 public enum DocumentState {
    /**
     * The state of the document is unknown.
     */
    UNKNOWN,

    CLEAN,

    DIRTY,

    /**
     * Declaration order fixes ordinal(), so reordering constants changes their ordinals.
     */
    SENDING_CHANGES,

    RECEIVING_CHANGES,

    /**
     * Document is in an invalid state.
     */
    INVALID


}

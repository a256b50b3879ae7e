package app.savemode;

/**
 * Modes that indicate when the form save option is available.
 */
public enum AvailabilityMode {
    /**
     * Declaration order fixes each constant's ordinal(), so reordering changes ordinal-based
     * comparisons.
     */
    ALWAYS, NEVER, IF_AVAILABLE
}

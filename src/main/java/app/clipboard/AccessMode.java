package app.clipboard;

/**
 * Defines application clipboard-related capabilities.
 */
public enum AccessMode {

    /**
     * Clipboard-related operations aren't allowed.
     */
    DISABLED,

    /**
     * Clipboard-related operations are read-only.
     */
    READ_ONLY,

    /**
     * Clipboard-related operations are allowed.
     */
    ENABLED
}

package app.clipboard;

/**
 * Defines how copied items should behave upon paste.
 */
public enum MergeMode {

    /**
     * Automatically chooses whether to merge pasted items or not.
     */
    AUTOMATIC,

    /**
     * Merges pasted items where possible.
     */
    MERGE_IF_POSSIBLE,

    /**
     * Pastes the items without any merging.
     */
    SEPARATE
}

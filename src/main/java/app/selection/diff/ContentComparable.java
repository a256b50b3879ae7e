package app.selection.diff;

import androidx.annotation.Nullable;

/**
 * An interface for comparing content between objects, useful for DiffUtil operations.
 * This interface allows objects to define a content-based hash and equality check.
 */
public interface ContentComparable {
    /**
     * Keep this consistent with contentEquals: itemsEqual needs equal content hashes before it
     * calls contentEquals.
     */
    int contentHash();

    boolean contentEquals(@Nullable Object other);
}

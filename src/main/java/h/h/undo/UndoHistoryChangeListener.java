package h.h.undo;

import androidx.annotation.NonNull;

/**
 * A listener to get notified about changes to the undo history or redo history.
 */
public interface UndoHistoryChangeListener {
    /**
     * Called when the undo or redo history changes.
     *
     * @param undoHistory The undo history.
     */
    void onUndoHistoryChange(@NonNull final UndoHistory undoHistory);
}

package h.h.undo;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * The history of edits on the document, used for 'undo' and 'redo' operations.
 */
public interface UndoHistory {

    /**
     * Checks whether there is an edit that can be undone.
     *
     * @return true if an undo operation can be performed, false otherwise.
     */
    boolean canUndo();

    /**
     * Checks whether there is an edit that can be redone.
     *
     * @return true if a redo operation can be performed, false otherwise.
     */
    boolean canRedo();

    /**
     * Undoes the last edit to the document.
     *
     * @throws UndoEditFailedException If something went wrong during the undo operation.
     */
    void undo() throws UndoEditFailedException;

    /**
     * Redoes the last undone edit to the document.
     *
     * @throws RedoEditFailedException If redoing edits to the document fails.
     */
    void redo() throws RedoEditFailedException;

    /**
     * Adds a {@link UndoHistoryChangeListener} to get informed about changes to the undo history or redo history.
     *
     * @param onUndoHistoryChangeListener The listener to get notified about the change.
     */
    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener onUndoHistoryChangeListener);

    /**
     * Removes a {@link UndoHistoryChangeListener} previously added.
     *
     * @param onUndoHistoryChangeListener The listener to remove.
     */
    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener onUndoHistoryChangeListener);
}

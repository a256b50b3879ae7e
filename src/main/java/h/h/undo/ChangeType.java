package h.h.undo;

/**
 * The kind of change an edit performs.
 */
public enum ChangeType {
    /**
     * Declaration order fixes each constant's ordinal; reordering changes ordinal() values.
     */
    REMOVE,
    MOVE,
    INSERT,
    ROTATE,
    INSERTREFERENCE
}

package app.annotation;

/**
 * Possible window modes for embedding richmedia instances.
 */
public enum RichMediaWindowMode {
    /**
     * Reordering these constants changes their ordinal() values, which follow declaration order.
     */
    FLOATING,

    FULLSCREEN,

    HIDDEN,

    /** Window should use the annotation rectangle for its default position and dimension. */
    USE_ANNOTATION_RECTANGLE,
}

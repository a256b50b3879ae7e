package app.annotation;

/**
 * Annotation flags as defined in PDF specification.
 */
public enum AnnotationFlags {

    /**
     * Declaration order fixes each flag's ordinal; reordering changes ordinal() values.
     */
    INVISIBLE,

    HIDDEN,

    PRINT,

    NOZOOM,

    NOROTATE,

    NOVIEW,

    READONLY,

    LOCKED,

    TOGGLENOVIEW,

    LOCKEDCONTENTS,

}

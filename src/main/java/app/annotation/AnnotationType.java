/*
 * Lists the annotation kinds; subclasses such as RedactionAnnotation report theirs through
 * getType, and NONE and UNDEFINED sit beside the concrete kinds.
 */
package app.annotation;

/**
 * The types of annotations.
 */
public enum AnnotationType {
    NONE,
    UNDEFINED,
    LINK,
    HIGHLIGHT,
    STRIKEOUT,
    UNDERLINE,
    SQUIGGLY,
    FREETEXT,
    INK,
    SQUARE,
    CIRCLE,
    LINE,
    NOTE,
    STAMP,
    CARET,
    RICHMEDIA,
    SCREEN,
    WIDGET,
    FILE,
    SOUND,
    POLYGON,
    POLYLINE,
    POPUP,
    WATERMARK,
    TRAPNET,
    TYPE3D,
    REDACT
}

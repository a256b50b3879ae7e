package app.annotation;

/**
 * Line ending styles for line based annotations.
 */
public enum LineEndingStyle {
    /**
     * Polygon annotations always report this style for both of their ends.
     */
    NONE,
    SQUARE,
    CIRCLE,
    DIAMOND,
    OPEN_ARROW,
    CLOSED_ARROW,
    BUTT,
    REVERSE_OPEN_ARROW,
    REVERSE_CLOSED_ARROW,
    SLASH,
}

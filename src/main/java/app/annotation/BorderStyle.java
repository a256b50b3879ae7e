package app.annotation;

/**
 * Predefined styles of the border effect, applied to annotation or form elements.
 */
public enum BorderStyle {
    /**
     * Border style: No border
     */
    NONE,
    /**
     * Border style: Solid
     */
    SOLID,
    /**
     * Border style: Dashed
     */
    DASHED,
    /**
     * Border style: Beveled
     */
    BEVELED,
    /**
     * Border style: Inset
     */
    INSET,
    /**
     * Border style: Underline
     */
    UNDERLINE,
    /**
     * Border style: Unknown or undefined.
     */
    UNKNOWN
}

package app.annotation;

/**
 * Declaration order defines ordinal() and values(). Reordering or inserting constants changes
 * both.
 */
public enum BlendMode {
    /** Blend mode name: Normal */
    NORMAL,
    /** Blend mode name: Multiply */
    MULTIPLY,
    /** Blend mode name: Screen */
    SCREEN,
    /** Blend mode name: Overlay */
    OVERLAY,
    /** Blend mode name: Darken */
    DARKEN,
    /** Blend mode name: Lighten */
    LIGHTEN,
    /** Blend mode name: Color Dodge */
    COLOR_DODGE,
    /** Blend mode name: Color Burn */
    COLOR_BURN,
    /** Blend mode name: Soft Light */
    SOFT_LIGHT,
    /** Blend mode name: Hard Light */
    HARD_LIGHT,
    /** Blend mode name: Difference */
    DIFFERENCE,
    /** Blend mode name: Exclusion */
    EXCLUSION
}

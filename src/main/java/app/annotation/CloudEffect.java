package app.annotation;

/**
 * Predefined intensities of the cloudy rectangle border effect.
 */
public enum CloudEffect {
    /**
     * The border of a rectangle does not have a cloudy effect.
     */
    NO_EFFECT,
    /**
     * The border of a rectangle does have a cloudy effect.
     */
    CLOUDY
}

package app.settings;

/**
 * Defines some common viewer features that can be locked to prevent users from changing their state.
 */
public enum ViewerFeature {

    /**
     * Used to lock changing of page transitions.
     */
    PAGE_TRANSITION,

    /**
     * Used to lock changing of the page layout.
     */
    PAGE_LAYOUT,

    /**
     * Used to lock changing of the scroll direction.
     */
    SCROLL_DIRECTION,

    /**
     * Used to lock changing of the theme.
     */
    THEME,

    /**
     * Used to lock changing of the screen awake configuration.
     */
    SCREEN_AWAKE
}

package app.theme;

/**
 * ThemeMode indicates which theme is used by the UI.
 */
public enum ThemeMode {

    /**
     * Default UI theme.
     */
    DEFAULT,

    /**
     * Night theme.
     */
    NIGHT
}

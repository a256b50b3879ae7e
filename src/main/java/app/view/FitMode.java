/*
 * Two fit options: fitting to the full screen or width.
 */
package app.view;

public enum FitMode {
    FIT_TO_SCREEN,
    FIT_TO_WIDTH
}

package app.sdk.ui.modes.form;

/**
 * Controls the text selection mode of a page.
 */
public interface TextSelectionController {
}

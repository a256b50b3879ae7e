package app.annotation.action;

/**
 * The different types of actions specified by the PDF specification.
 */
public enum ActionType {
    /**
     * Each action subclass reports exactly one of these from getType().
     */
    GOTO, GOTO_REMOTE, GOTO_EMBEDDED, LAUNCH, URI, HIDE, NAMED, SUBMIT_FORM, RESET_FORM, RENDITION, RICH_MEDIA_EXECUTE, IMPORT_DATA, JAVASCRIPT
};

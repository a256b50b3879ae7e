package app.instant.listener;

/**
 * Told about sync events of an instant document.
 */
public interface InstantDocumentListener {
}

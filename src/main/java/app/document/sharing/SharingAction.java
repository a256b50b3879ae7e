package app.document.sharing;

/**
 * What sharing a document does: open it for viewing, or send it.
 */
public enum SharingAction {
    VIEW,
    SEND
}

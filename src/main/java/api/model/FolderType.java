/*
 * Folder types whose toString returns the stored lowercase name, so they concatenate directly as
 * text; DEFAULT gives an empty string.
 */
package api.model;

public enum FolderType {

    DRAFT("draft"),
    INBOX("inbox"),
    OUTGOING("outgoing"),
    SENT("sent"),
    TRASH("trash"),
    DEFAULT("");

    private final String name;

    FolderType(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getName();
    }

}

package app.document.files;

/**
 * A file embedded in a document through a file annotation.
 */
public interface FileData {
}

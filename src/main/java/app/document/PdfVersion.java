package app.document;

/**
 * PDF file format version a document is saved as.
 */
public enum PdfVersion {
    PDF_1_7
}

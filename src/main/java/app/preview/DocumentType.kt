/*
 * Enumerates the kinds of content a preview document can be tagged with.
 */
package app.preview

enum class DocumentType {
    VIDEO,
    AUDIO,
    IMAGE,
    PDF_PREVIEW,
    PDF,
    PLAIN_TEXT,
    HTML_PREVIEW
}

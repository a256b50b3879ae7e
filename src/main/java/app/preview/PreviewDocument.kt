/*
 * Immutable record of one document to preview: name, kind, permission flags and content source.
 */
package app.preview

import app.document.source.DocumentSource

data class PreviewDocument(val documentName : String, val documentType: DocumentType, val isEditEnabled : Boolean ,
    val isCopyShareEnabled : Boolean , val previewContentSource: DocumentSource) {
}

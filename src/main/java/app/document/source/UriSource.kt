/*
 * Wraps a URI supplied by the caller and returns it unchanged.
 */
package app.document.source

import android.net.Uri
import app.preview.DocumentType

class UriSource(documentType: DocumentType, val fileUri: Uri)
    : DocumentSource {
    override fun getUri(): Uri {
        return fileUri
    }
}

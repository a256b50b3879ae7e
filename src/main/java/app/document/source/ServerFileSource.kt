/*
 * Points to a file's content on the session's server over HTTPS.
 */
package app.document.source

import android.net.Uri
import app.preview.DocumentType
import app.session.UserSession

class ServerFileSource(val fileId: String, val session: UserSession, val useSourcesPath: Boolean, documentType: DocumentType)
    : DocumentSource {
    override fun getUri(): Uri {
        // useSourcesPath selects the sources endpoint instead of the files endpoint; both insert
        // fileId unchanged.
        val serverUrl = when (useSourcesPath) {
            true -> "https://${session.tokenData.server}/rest/sources/$fileId/content"
            false -> "https://${session.tokenData.server}/rest/files/$fileId/content"
        }
        return Uri.parse(serverUrl)
    }
}

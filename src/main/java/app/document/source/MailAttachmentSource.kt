/*
 * Points to a mail attachment's content on the session's server over HTTPS.
 */
package app.document.source

import android.net.Uri
import app.preview.DocumentType
import app.session.UserSession

class MailAttachmentSource(val mailId: String, val attachmentId: String, val session: UserSession, documentType: DocumentType)
    : DocumentSource {
    override fun getUri(): Uri {
        val serverUrl = "https://%s/rest/mail/%s/attachments/%s/content"
        // The placeholders are filled in order: server, mail id, then attachment id.
        val url = String.format(serverUrl, session.tokenData.server, mailId, attachmentId)
        return Uri.parse(url)
    }
}

/*
 * Builds viewer analytics trackers for either a stored file or a mail attachment, both as
 * ViewerTracker instances sharing the same injected providers, session controller and server name
 * value. Each event also gets an id, a status string, the extension taken from the name and a size
 * in kilobytes.
 */
package app.analytics.event

import app.analytics.headers.AnalyticsHeadersProvider
import app.analytics.headers.ServerName
import app.analytics.session.SessionContext
import app.api.remote.BundleCallback
import app.session.dispatch.SessionController
import app.ui.common.FileUtils
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity
import kotlin.math.roundToInt

class AnalyticsEventFactory(
    private val analyticsDataSource: BundleCallback,
    private val analyticsSourceProvider: ServerName,
    private val analyticsHeadersProvider: AnalyticsHeadersProvider,
    private val analyticsSettings: SessionContext,
    private val sessionManager: SessionController
) {
    /**
     * The status comes from resolveFileStatus, and the size is rounded, so 1500 bytes gives 2 and
     * 2499 bytes also gives 2.
     */
    fun createFileEvent(fileEntry: FileEntity): ViewerEvents {
        return ViewerTracker(
            analyticsDataSource,
            analyticsHeadersProvider,
            analyticsSettings,
            analyticsSourceProvider.value,
            sessionManager,
            fileEntry.id,
            resolveFileStatus(fileEntry),
            FileUtils.getExtension(fileEntry.name),
            toSizeKb(fileEntry.size).toLong()
        )
    }

    /**
     * Attachments use originalFileId rather than an id of their own and are always reported as
     * "need_to_download".
     */
    fun createMailAttachmentEvent(mailAttachment: MailAttachmentEntity): ViewerEvents {
        return ViewerTracker(
            analyticsDataSource,
            analyticsHeadersProvider,
            analyticsSettings,
            analyticsSourceProvider.value,
            sessionManager,
            mailAttachment.originalFileId,
            "need_to_download",
            FileUtils.getExtension(mailAttachment.name),
            toSizeKb(mailAttachment.size).toLong()
        )
    }

    // Size in bytes to kilobytes (1 KB = 1000 bytes), zero for non-positive sizes
    private fun toSizeKb(size: Long): Int {
        return (if (size > 0L) size * 0.001f else 0f).roundToInt()
    }

    private fun resolveFileStatus(entity: FileEntity):String {
        // Branch order matters here: a missing originalFileMetaData wins even when syncInfo is
        // also null, and a null syncInfo means "cached" only when metadata is present.
        val status = when {
            entity.originalFileMetaData == null -> "need_to_download"
            entity.syncInfo == null -> "cached"
            else -> "offline"
        }
        return status
    }
}

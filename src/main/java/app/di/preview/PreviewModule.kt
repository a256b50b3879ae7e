/*
 * Supplies ExoPlayer data-source factories and viewer analytics for a preview of either a file or
 * a mail attachment. createPlayer returns a plain factory, while createTokenizedApiClient adds the
 * session's bearer token and API version as default request headers. createViewerAnalytics uses
 * the file event when previewFile is set and the mail-attachment event otherwise.
 */
package app.di.preview

import android.content.Context
import app.analytics.event.AnalyticsEventFactory
import app.analytics.event.ViewerEvents
import app.data.player.TokenizedHttpDataSourceFactory
import app.mapper.FileMapper
import app.mapper.MailAttachmentMapper
import app.model.FileItem
import app.model.MailAttachment
import app.session.UserSession
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PreviewModule(
    val previewFile: FileItem?,
    val previewMail: MailAttachment?
) {

    fun createPlayer(context: Context): DefaultDataSourceFactory {
        val userAgent = Util.getUserAgent(context, context.packageName)
        return DefaultDataSourceFactory(context, userAgent)
    }

    fun createTokenizedApiClient(
        session: UserSession,
        context: Context
    ): TokenizedHttpDataSourceFactory {
        val userAgent = Util.getUserAgent(context, context.packageName)
        val builder = TokenizedHttpDataSourceFactory(userAgent)
        // Both header values are read from session.tokenData once, at creation, so a token that
        // changes later is not seen by this factory.
        builder.defaultRequestProperties.apply {
            set(
                "Authorization",
                "Bearer ${session.tokenData.accessToken}"
            )
            set(
                "X-Garrito-Version",
                session.tokenData.apiVersion
            )
        }
        return builder
    }

    fun createViewerAnalytics(
        viewerAnalyticsService: AnalyticsEventFactory,
        fileEntryModelMapper: FileMapper,
        mailAttachmentModelMapper: MailAttachmentMapper
    ): ViewerEvents = previewFile?.let { file ->
        val previewFileEntity = fileEntryModelMapper.toInput(file)
        viewerAnalyticsService.createFileEvent(previewFileEntity)
    } ?: run {
        // Reached only when previewFile is null; previewMail may also be null here, and it is
        // passed to toOutput unchanged.
        val previewMailModel = mailAttachmentModelMapper.toOutput(previewMail)
        viewerAnalyticsService.createMailAttachmentEvent(previewMailModel)
    }

}

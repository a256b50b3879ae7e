package app.di.preview

import android.content.Context
import app.analytics.event.AnalyticsEventFactory
import app.analytics.event.ViewerEvents
import app.data.player.TokenizedApiClient
import app.mapper.FileMapper
import app.mapper.MailAttachmentMapper
import app.model.FileItem
import app.model.MailAttachment
import app.session.UserSession
import h.f.a.c.l1.s
import h.f.a.c.m1.j0

class PreviewModule(
    val previewFile: FileItem?,
    val previewMail: MailAttachment?
) {

    fun createPlayer(context: Context): s {
        val userAgent = j0.Q(context, context.packageName)
        return s(context, userAgent)
    }

    fun createTokenizedApiClient(
        session: UserSession,
        context: Context
    ): TokenizedApiClient {
        val userAgent = j0.Q(context, context.packageName)
        val builder = TokenizedApiClient(userAgent)
        // Token and API version are read from the session once, so the client keeps the values
        // current at creation.
        builder.d().apply {
            b(
                "Authorization",
                "Bearer ${session.tokenData.accessToken}"
            )
            b(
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
        val previewMailModel = mailAttachmentModelMapper.toEntity(previewMail)
        viewerAnalyticsService.createMailAttachmentEvent(previewMailModel)
    }

}

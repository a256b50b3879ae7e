/*
 * Saves a mail's attachments into a folder and returns a Result that carries an
 * AttachmentSaveError when the request is refused up front. saveAttachments runs quick checks on
 * the model list first. Only then does it build a zipped Single that maps the destination folder
 * and the filtered attachments to entities and hands both to copyAttachments. The copy blocks on
 * the mail service inside the zip function, so that work runs on whichever thread subscribes.
 */
package app.mail.attachments

import app.mail.counters.MailFolderUtils.excludeSpecial
import app.mail.counters.MailFolderUtils.hasHidden as hasDplLockedFile
import app.mail.counters.MailFolderUtils.hasUploaded as hasQuarantinedFile
import app.mail.service.MailService
import app.mapper.FolderMapper
import app.mapper.MailAttachmentMapper
import app.model.FolderItem
import app.model.MailAttachment
import app.util.result.Result
import com.garrito.kiteworks.domain.entity.FolderEntity
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class MailAttachmentSaver(
    private val mailActionsService: MailService,
    private val mailAttachmentModelMapper: MailAttachmentMapper,
    private val folderEntryModelMapper: FolderMapper
) {
    fun saveAttachments(
        destinationFolder: FolderItem, mailId: String, attachmentModels: List<MailAttachment>, ignoreChecks: Boolean
    ): Single<Result<Void, AttachmentSaveError>> {
        // Order matters here. An empty filtered list wins over the other two errors, and
        // ignoreChecks skips only the quarantine and lock checks, never the emptiness check. Those
        // two checks look at the full list, while only the filtered subset is copied.
        if (excludeSpecial(attachmentModels).isEmpty()) {
            return Single.just(Result.failure(AttachmentSaveError.NO_AVAILABLE_ATTACHMENTS_TO_SAVE))
        } else if (!ignoreChecks && hasQuarantinedFile(attachmentModels)) {
            return Single.just(Result.failure(AttachmentSaveError.HAS_QUARANTINED_FILE))
        } else if (!ignoreChecks && hasDplLockedFile(attachmentModels)) {
            return Single.just(Result.failure(AttachmentSaveError.HAS_DPL_LOCKED_FILE))
        } else {
            // Both sources are maps over Single.just, so they run when the Single is subscribed. A
            // mapper exception ends the Single with an error rather than a Result failure.
            return Single.zip(
                prepareFolder(destinationFolder),
                prepareAttachments(attachmentModels),
                BiFunction<FolderEntity, Array<MailAttachmentEntity>, Result<Void, AttachmentSaveError>> { preparedFolder, validAttachments ->
                    copyAttachments(preparedFolder, mailId, validAttachments)
                })
        }
    }

    private fun prepareAttachments(attachments: List<MailAttachment>): Single<Array<MailAttachmentEntity>> {
        return Single.just(attachments).map(ValidAttachmentFilter).map(object : Function<List<MailAttachment>, Array<MailAttachmentEntity>> {
            override fun apply(it: List<MailAttachment>): Array<MailAttachmentEntity> {
                return mailAttachmentModelMapper.toOutputList(it).toTypedArray()
            }
        })
    }

    private fun prepareFolder(destinationFolder: FolderItem): Single<FolderEntity> {
        return Single.just(destinationFolder).map(object : Function<FolderItem, FolderEntity> {
            override fun apply(it: FolderItem): FolderEntity {
                return folderEntryModelMapper.toInput(destinationFolder)
            }
        })
    }

    private fun copyAttachments(
        folder: FolderEntity, mailId: String, attachments: Array<MailAttachmentEntity>
    ): Result<Void, AttachmentSaveError> {
        // blockingGet hands back the error instead of throwing it
        val error = mailActionsService.addAttachmentsToFolder(folder, mailId, *attachments).blockingGet()
        // A service error is rethrown, so it reaches subscribers through onError, and the Result
        // returned here is only ever a success.
        if (error != null) {
            throw error
        }
        return Result.success(null)
    }

    /**
     * Applies the same excludeSpecial as the emptiness check in saveAttachments, so the
     * attachments copied are the subset that check looked at.
     */
    internal object ValidAttachmentFilter : Function<List<MailAttachment>, List<MailAttachment>> {
        override fun apply(it: List<MailAttachment>): List<MailAttachment> {
            val excludeSpecial = excludeSpecial(it)
            return excludeSpecial
        }
    }
}

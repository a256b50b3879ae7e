/*
 * Renames a file both remotely and locally, keeps the old extension, and reports the outcome as a
 * Result inside a Single. The new name is built and validated first. Then the rename API is
 * called, then the local handler chosen by isEnterprise is updated, and a recent file is removed
 * from the recents repository.
 */
package app.mail.compose.factory

import app.account.repo.FileRepository
import app.api.remote.RenameApi
import app.events.FileHandlerProvider
import app.resource.ResourceProvider
import app.ui.common.MailSettings
import app.ui.common.EmitterUtils.emitSuccess
import app.ui.common.FileUtils.getExtension
import app.util.result.Result
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class FileRename(
    private val workspaceRenameApiDataSource: RenameApi,
    private val resourcesManager: ResourceProvider,
    private val factory: FileHandlerProvider,
    private val workspaceRenameUtils: MailSettings,
    private val recentsRepository: FileRepository,
    private val errorParserRename: WorkspaceRenameExceptionParser
) {
    fun renameFile(fileEntity: FileEntity, fileName: String): Single<Result<Any, Exception>> {
        return Single.create(SingleOnSubscribe<Result<Any, Exception>> { emitter ->
            try {
                val renamedName: String = buildRenamedName(fileName, fileEntity.name)
                workspaceRenameUtils.validateFileName(renamedName)
                // Validation runs before this call, so a rejected name never reaches the API, and
                // the local handler is updated only after the API call returns.
                workspaceRenameApiDataSource.renameFile(fileEntity.id!!, renamedName)
                factory.getFileHandlerFor(fileEntity.isEnterprise).renameFile(fileEntity, renamedName)

                if (fileEntity.isRecent) {
                    recentsRepository.removeFile(fileEntity.id!!)
                }
                emitSuccess(emitter, Result.success(Any()))
            } catch (e: Exception) {
                emitSuccess(emitter, Result.failure(errorParserRename.parseRenameFileException(e, buildRenamedName(fileName, fileEntity.name))))
            }
        })
    }

    // The new name keeps the extension of the old one.
    private fun buildRenamedName(newName: String, oldName: String): String {
        val extension: String = getExtension(oldName)
        return resourcesManager.getFormattedString(R.string.workspace_rename_file_name_pattern, *arrayOf<Any?>(newName, extension))
    }
}

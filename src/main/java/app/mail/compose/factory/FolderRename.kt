/*
 * Renames a folder through the rename API and then through the local workspace handler picked by
 * isEnterprise, emitting the outcome as a Result.
 */
package app.mail.compose.factory

import app.api.remote.RenameApi
import app.events.WorkspaceHandlerProvider
import app.ui.common.MailSettings
import app.ui.common.EmitterUtils.emitSuccess
import app.util.result.Result
import com.garrito.kiteworks.domain.entity.FolderEntity
import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class FolderRename(
    private val workspaceRenameApiDataSource: RenameApi,
    private val folderServiceFactory: WorkspaceHandlerProvider,
    private val workspaceRenameUtils: MailSettings,
    private val errorParserRename: WorkspaceRenameExceptionParser
) {
    fun renameFolder(folderEntity: FolderEntity, folderName: String): Single<Result<Any, Exception>> {
        return Single.create(SingleOnSubscribe<Result<Any, Exception>> { emitter ->
            try {
                // Unlike file renames, the folder name is used exactly as given, with no extension
                // carried over.
                workspaceRenameUtils.validateFolderName(folderName)
                workspaceRenameApiDataSource.renameFolder(folderEntity.id, folderName)
                folderServiceFactory.getWorkspaceHandlerFor(folderEntity.isEnterprise).renameFolder(folderEntity, folderName)

                emitSuccess(emitter, Result.success(Any()))
            } catch (e: Exception) {
                // Exceptions from validation, the API or the handler all end up here, so failures
                // arrive as a Result.failure value and the Single itself succeeds.
                emitSuccess(emitter, Result.failure(errorParserRename.parseRenameFolderException(e, folderName)))
            }
        })
    }
}

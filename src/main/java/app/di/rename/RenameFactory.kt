/*
 * Holds the WorkspaceItem to rename, and createRenameViewModel passes it, along with the file and
 * folder rename use cases, their mappers and a logger, into a new RenameViewModel. Each call
 * returns a separate view model bound to the same item.
 */
package app.di.rename

import app.logging.AppLogger
import app.mail.compose.factory.FileRename
import app.mail.compose.factory.FolderRename
import app.mapper.FileMapper
import app.mapper.FolderMapper
import app.model.WorkspaceItem
import app.rename.RenameViewModel

class RenameFactory(private val workspaceEntryModel: WorkspaceItem) {

    fun createRenameViewModel(
        renameFileUseCase: FileRename,
        renameFolderUseCase: FolderRename,
        folderEntryModelMapper: FolderMapper,
        fileEntryModelMapper: FileMapper,
        logger: AppLogger,
    ) = RenameViewModel(
        renameFileUseCase = renameFileUseCase,
        renameFolderUseCase = renameFolderUseCase,
        workspaceEntryModel = workspaceEntryModel,
        folderEntryModelMapper = folderEntryModelMapper,
        fileEntryModelMapper = fileEntryModelMapper,
        logger = logger,
    )

}

/*
 * Pairs a snackbar message with an optional folder entry; the go-to-folder flag defaults to true.
 */
package app.folder.action.viewmodel

import app.ui.snackbar.SnackbarMessage
import app.model.FolderItem as FolderEntryModel

data class ActionMessage(
    val message: SnackbarMessage,
    val folderEntryModel: FolderEntryModel?,
    val isNeedToShowGoToFolder: Boolean = true
)

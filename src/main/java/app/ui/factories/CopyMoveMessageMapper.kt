/*
 * Turns copy, move and upload status events into snackbar messages for the user. toUiMessage picks
 * a builder by event type. Progress events become localized PROCESSING or FINISHED texts, error
 * events go by transfer mode to the ErrorDialogFactory, and named file events become upload
 * notices. Event types it does not handle, and errors it cannot classify, give null.
 */
package app.ui.factories

import android.content.Context
import app.error.dialog.ErrorDialogFactory
import app.events.file.EventStatus
import app.events.file.ErrorEvent
import app.events.file.FolderRefreshEvent
import app.events.file.FolderSyncEvent
import app.events.file.FolderUpdateEvent
import app.events.file.NamedFileEvent
import app.events.file.StatusEvent
import app.events.file.TransferMode
import app.move.target.ActionError
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.exception.CopyMoveExceptionEntity

/**
 *  Creates [SnackbarMessage] depending on the status of Copy/Move and upload events
 */
class CopyMoveMessageMapper(private val context: Context,
                            private val copyMoveErrorMessageProvider: ErrorDialogFactory) {

    /**
     * Branches are tried top to bottom and the first matching type wins. For example, a
     * FolderRefreshEvent yields the file moving or moved text, while any unlisted StatusEvent
     * yields null, so nothing is shown.
     */
    fun toUiMessage(event: StatusEvent): SnackbarMessage? {
        return when (event) {
            is FolderSyncEvent -> copyFileMessage(event)
            is FolderRefreshEvent -> moveFileMessage(event)
            is FolderUpdateEvent -> moveFolderMessage(event)
            is ErrorEvent -> errorMessage(event)
            is NamedFileEvent -> uploadedMessage(event)
            else -> null
        }
    }

    private fun copyFileMessage(event: FolderSyncEvent): SnackbarMessage {
        // Only PROCESSING (copying) and FINISHED (copied) are valid here; any other status throws
        // UnsupportedOperationException.
        val message = when (event.eventStatus) {
            EventStatus.PROCESSING -> context.getString(R.string.copymove_file_copying)
            EventStatus.FINISHED -> context.getString(R.string.copymove_file_copied)
            else -> throw UnsupportedOperationException()
        }

        return SnackbarMessage(message, 3)
    }

    /**
     * With no else branch, this when must cover every TransferMode, so adding a mode needs a
     * branch here. The result is null when the throwable is not classified.
     */
    private fun errorMessage(errorEvent: ErrorEvent): SnackbarMessage? {
        return when (errorEvent.errorType) {
            TransferMode.COPY -> copyErrorMessage(errorEvent.throwable)
            TransferMode.MOVE -> moveErrorMessage(errorEvent.throwable)
        }
    }

    /**
     * Deleted-entity errors are checked before permission errors. Among them, a deleted
     * destination wins over a deleted source file, and anything else counts as a deleted source
     * folder; for example, isEntityDeletedError true with both other deleted flags false gives
     * MOVE_FOLDER_SOURCE_DELETED. Permission errors split on isSourceFile. A null or other
     * throwable, or an entity error with neither flag, returns null.
     */
    private fun moveErrorMessage(e: Throwable?): SnackbarMessage? {
        if (e is CopyMoveExceptionEntity) {
            if (e.isEntityDeletedError) {
                return when {
                    e.isDestinationDeletedError -> copyMoveErrorMessageProvider.createErrorDialog(ActionError.MOVE_FILE_DEST_DELETED)
                    e.isSourceFileDeletedError -> copyMoveErrorMessageProvider.createErrorDialog(ActionError.MOVE_FILE_SOURCE_DELETED)
                    else -> copyMoveErrorMessageProvider.createErrorDialog(ActionError.MOVE_FOLDER_SOURCE_DELETED)
                }
            } else if (e.isUserPermissionError) {
                return when {
                    e.isSourceFile -> copyMoveErrorMessageProvider.createErrorDialog(ActionError.MOVE_FILE_DEST_PERMISSION)
                    else -> copyMoveErrorMessageProvider.createErrorDialog(ActionError.MOVE_FOLDER_DEST_PERMISSION)
                }
            }
        }
        return null
    }

    /**
     * Checks run in the same order as in moveErrorMessage but with no file or folder split. Any
     * deleted entity that is not the destination yields COPY_FILE_SOURCE_DELETED, and every
     * permission error yields COPY_FILE_DEST_PERMISSION.
     */
    private fun copyErrorMessage(e: Throwable?): SnackbarMessage? {
        if (e is CopyMoveExceptionEntity) {
            if (e.isEntityDeletedError) {
                return if (e.isDestinationDeletedError) {
                    copyMoveErrorMessageProvider.createErrorDialog(ActionError.COPY_FILE_DEST_DELETED)
                } else {
                    copyMoveErrorMessageProvider.createErrorDialog(ActionError.COPY_FILE_SOURCE_DELETED)
                }
            } else if (e.isUserPermissionError) {
                return copyMoveErrorMessageProvider.createErrorDialog(ActionError.COPY_FILE_DEST_PERMISSION)
            }
        }

        return null
    }

    private fun moveFileMessage(event: FolderRefreshEvent): SnackbarMessage {
        // Only PROCESSING (moving) and FINISHED (moved) are valid; any other status throws.
        val message = when (event.eventStatus) {
            EventStatus.PROCESSING -> context.getString(R.string.copymove_file_moving)
            EventStatus.FINISHED -> context.getString(R.string.copymove_file_moved)
            else -> throw UnsupportedOperationException()
        }

        return SnackbarMessage(message, 3)
    }

    private fun moveFolderMessage(event: FolderUpdateEvent): SnackbarMessage {
        // Only PROCESSING (moving) and FINISHED (moved) are valid; any other status throws.
        val message = when (event.eventStatus) {
            EventStatus.PROCESSING -> context.getString(R.string.copymove_folder_moving)
            EventStatus.FINISHED -> context.getString(R.string.copymove_folder_moved)
            else -> throw UnsupportedOperationException()
        }
        return SnackbarMessage(message, 3)
    }

    private fun uploadedMessage(event: NamedFileEvent): SnackbarMessage {
        // The folder name is added to the message only when the event names one.
        val messageString = if (event.folderName.isNotEmpty()) {
            context.getString(R.string.folder_content_file_was_uploaded_to_folder, event.fileName, event.folderName)
        } else {
            context.getString(R.string.folder_content_file_was_uploaded, event.fileName)
        }
        return SnackbarMessage(messageString, 3)
    }
}

package app.di.foldernotification

import app.events.folder.FolderNotificationRepository
import app.folder.notification.FolderNotificationViewModel
import app.mapper.FolderNotificationMapper

/**
 * Factory class for creating an instance of [FolderNotificationViewModel].
 *
 * @property folderId The identifier of the folder passed to the view model.
 */
class FolderNotificationFactory(private val folderId: String) {

    /**
     * Creates an instance of [FolderNotificationViewModel] with the given dependencies.
     */
    fun createFolderNotification(
        folderNotificationService: FolderNotificationRepository,
        folderNotificationModelMapper: FolderNotificationMapper
    ) = FolderNotificationViewModel(
        folderNotificationService = folderNotificationService,
        folderId = folderId,
        folderNotificationModelMapper = folderNotificationModelMapper
    )
}

/*
 * Converts folder notification rows to and from models, pairing objectId with folderId. The stored
 * int counts as file-added only when it is exactly 1, and it is written back as 1 or 0.
 */
package app.mapper

import app.model.FolderNotificationEntryModel
import com.garrito.kiteworks.domain.entity.FolderNotificationEntity

class FolderNotificationMapper : EntityMapper<FolderNotificationEntity, FolderNotificationEntryModel>() {
    override fun toOutput(value: FolderNotificationEntity): FolderNotificationEntryModel {
        return FolderNotificationEntryModel(value.objectId, value.fileAdded == 1)
    }

    override fun toInput(value: FolderNotificationEntryModel): FolderNotificationEntity {
        return FolderNotificationEntity(value.folderId, if (value.fileAdded) 1 else 0)
    }
}

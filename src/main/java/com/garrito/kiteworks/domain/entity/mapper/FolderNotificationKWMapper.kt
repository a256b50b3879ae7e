/*
 * Maps a folder notification response to FolderNotificationEntity by passing objectId and
 * fileAdded positionally, so their order must match that constructor.
 */
package com.garrito.kiteworks.domain.entity.mapper

import com.garrito.eapi.models.responsemodel.KWFolderNotification
import com.garrito.kiteworks.domain.entity.FolderNotificationEntity

class FolderNotificationKWMapper : DomainMapper<KWFolderNotification, FolderNotificationEntity>() {

    override fun transform(value: KWFolderNotification): FolderNotificationEntity {
        return FolderNotificationEntity(value.objectId, value.fileAdded)
    }
}

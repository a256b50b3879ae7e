/*
 * Reads and writes a folder's notification setting through the session API. Both calls run
 * synchronously and catch nothing, so API and mapping errors reach the caller.
 * findFolderNotification lists the folder's notifications and turns the first one into an entity,
 * falling back to a default entity when the list is empty. setNotified sends an entity's id and
 * fileAdded flag back, together with a choice about nested folders.
 */
package app.data.folder

import api.endpoints.FolderApi
import api.endpoints.NotificationApi
import app.account.api.AbstractSessionApi
import app.api.remote.FolderNotificationApi
import com.garrito.eapi.models.requests.get.KWNotificationsListGetRequest
import com.garrito.eapi.models.requests.put.KWFolderNotificationPutRequest
import com.garrito.kiteworks.domain.entity.FolderNotificationEntity
import com.garrito.kiteworks.domain.entity.mapper.FolderNotificationKWMapper

class FolderNotificationRepository(
    private val folderNotificationKWMapper: FolderNotificationKWMapper
) : AbstractSessionApi(), FolderNotificationApi {

    /**
     * find a folder notification
     *
     * @param folderId folder id
     * @return existing notification for the folder, or a default one if there is none
     */
    override fun findFolderNotification(folderId: String): FolderNotificationEntity {
        val notificationsListGetRequest = KWNotificationsListGetRequest()
            .apply {
                setFolderId(folderId)
            }

        return NotificationApi.listNotifications(notificationsListGetRequest)
            .asList()
            .let { notifications ->
                if(notifications.isEmpty()) FolderNotificationEntity()
                else{
                    // Only the first entry is mapped, and any further entries in the list are
                    // ignored.
                    folderNotificationKWMapper.transform(notifications[0])
                }
            }

    }

    /**
     * includeNested comes from the argument rather than from the entity, and the request targets
     * the entity's objectId.
     */
    override fun setNotified(folderNotificationEntity: FolderNotificationEntity, includeNested: Boolean) {
        val nf = KWFolderNotificationPutRequest().apply {
            setId(folderNotificationEntity.objectId)
            setFileAdded(folderNotificationEntity.fileAdded)
            setIncludeNested(includeNested)
        }
        FolderApi.FolderNotificationApi.setFolderNotifications(nf)
    }
}

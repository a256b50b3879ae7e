/*
 * Declares a blocking lookup of a folder's notification entity by id and a call that sets its
 * notified flag.
 */
package app.api.remote

import com.garrito.kiteworks.domain.entity.FolderNotificationEntity

interface FolderNotificationApi {

    fun findFolderNotification(id: String): FolderNotificationEntity

    fun setNotified(folder: FolderNotificationEntity, notified: Boolean)

}

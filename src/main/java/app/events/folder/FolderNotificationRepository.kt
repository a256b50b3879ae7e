/*
 * Contract for reading a folder's notification record and updating its notified flag, both
 * returned as RxJava types.
 */
package app.events.folder

import com.garrito.kiteworks.domain.entity.FolderNotificationEntity
import io.reactivex.Completable
import io.reactivex.Single

interface FolderNotificationRepository {
    fun updateNotification(folderNotificationEntity: FolderNotificationEntity, isNotified: Boolean): Completable

    fun getFolderNotification(folderId: String): Single<FolderNotificationEntity>

}

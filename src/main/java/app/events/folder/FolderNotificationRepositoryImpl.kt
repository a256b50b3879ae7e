/*
 * Wraps FolderNotificationApi's blocking calls in RxJava sources that run on the subscribing
 * thread once something subscribes. Any Exception from the API goes to the subscriber through
 * EmitterUtils.fail instead of being thrown.
 */
package app.events.folder

import app.api.remote.FolderNotificationApi
import app.ui.common.EmitterUtils
import com.garrito.kiteworks.domain.entity.FolderNotificationEntity
import io.reactivex.Completable
import io.reactivex.Single

class FolderNotificationRepositoryImpl(
        private val folderNotificationApiDataSource: FolderNotificationApi
) : FolderNotificationRepository {

    override fun updateNotification(folderNotificationEntity: FolderNotificationEntity, isNotified: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                // Completion is signalled only after setNotified returns normally.
                folderNotificationApiDataSource.setNotified(folderNotificationEntity, isNotified)
                EmitterUtils.complete(emitter)
            } catch (e: Exception) {
                EmitterUtils.fail(emitter, e)
            }
        }
    }

    override fun getFolderNotification(folderId: String): Single<FolderNotificationEntity> {
        return Single.create { emitter ->
            try {
                // Whatever findFolderNotification returns is emitted as the Single's value.
                val folderNotification =  folderNotificationApiDataSource.findFolderNotification(folderId)

                EmitterUtils.succeed(emitter, folderNotification)
            } catch (e: Exception) {
                EmitterUtils.fail(emitter, e)
            }
        }
    }
}

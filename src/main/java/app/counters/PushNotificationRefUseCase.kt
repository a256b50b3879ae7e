/*
 * Resolves a push message from a short-link reference and pairs it with the current app badge
 * count from GetAppCountersUseCase, delivered as a Single.
 */
package app.counters

import app.api.remote.ShortLinkApi
import com.garrito.kiteworks.domain.entity.PushMessageEntity
import io.reactivex.Single

// NOTE: helper use case for retrieving push data by requested reference
// if counter is enabled in settings update app counter
class PushNotificationRefUseCase(
    private val shortLinksProvider: ShortLinkApi,
    private val getAppCountersUseCase: GetAppCountersUseCase
) {
    fun getPushNotificationRef(ref: String): Single<NotificationRefLinkResult> {
        return Single.create<NotificationRefLinkResult> { emitter ->
            try {
                // The message is fetched first, so a failed lookup skips the blocking counter
                // load, and any Throwable from either step becomes onError.
                val pushNotificationFromRef = shortLinksProvider.getPushMessage(ref)
                val counter = getAppCountersUseCase.getCount()

                emitter.onSuccess(NotificationRefLinkResult(
                    pushMessageEntity = pushNotificationFromRef,
                    counter = counter
                ))
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Holds the fetched message together with the badge total.
     */
    data class NotificationRefLinkResult(
        val pushMessageEntity: PushMessageEntity, val counter: Int
    )
}

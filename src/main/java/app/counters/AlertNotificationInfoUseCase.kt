package app.counters

import app.account.repo.AlertRepository
import com.garrito.kiteworks.domain.entity.AlertEntity
import io.reactivex.Single

// NOTE: helper use case for retrieving alert data by requested alert_id
// if alert counter is enabled in settings update app counter
class AlertNotificationInfoUseCase(
    private val alertRepository: AlertRepository,
    private val getAppCountersUseCase: GetAppCountersUseCase
) {
    fun getAlertNotificationInfo(alertUuid: String): Single<AlertNotificationInfoResult> {
        return Single.create<AlertNotificationInfoResult> { emitter ->
            try {
                // The alert is fetched first, so a failed fetch skips the blocking count queries.
                val alertEntity = alertRepository.getAlert(alertUuid, false)
                // getCount blocks on its queries, so subscribe to this Single off the main thread.
                val counter = getAppCountersUseCase.getCount()

                emitter.onSuccess(AlertNotificationInfoResult(
                    alert = alertEntity,
                    counter = counter
                ))
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    data class AlertNotificationInfoResult(
        val alert: AlertEntity, val counter: Int
    )
}

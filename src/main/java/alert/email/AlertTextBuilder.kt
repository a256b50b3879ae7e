/*
 * Builds a plain-text subject and body for one alert, which is read by uuid from the repository
 * only when the Single is subscribed. It carries the same content as the HTML builder, with blank
 * lines between sections and the alert link written out after its label.
 */
package alert.email

import app.account.repo.AlertRepository
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class AlertTextBuilder(private val alertRepository: AlertRepository) : AlertStrings() {

    fun createShareData(
            alertUuid: String
    ): Single<ShareData> {
        return Single.create(SingleOnSubscribe<ShareData> { emitter ->
            val alert = alertRepository.getAlert(alertUuid, false)

            val location = alert.location?.let { location ->
                "${location.city}, ${location.region}, ${location.country}"
            } ?: unknownLocation

            // Each file puts its name, its last-accessed time and its path on separate lines,
            // followed by a blank line. A null list gives an empty string.
            val filesText = alert.listOfFiles?.fold("") { total, file ->
                "${total}${file.name}\n$lastAccessedLabel ${dateFormat.format(file.lastAccessedTime)}\n${file.path}\n\n"
            } ?: ""

            val body = "$description\n\n" +
                    "${alert.message}\n\n" +
                    "$location\n\n" +
                    "$dateTimeLabel\n${dateFormat.format(alert.createdTime)}\n\n" +
                    "$filesLabel\n${filesText}\n\n" +
                    "$openAlertLabel: ${alert.sharedLink}"
            emitter.onSuccess(ShareData(title, body))
        })
    }

}

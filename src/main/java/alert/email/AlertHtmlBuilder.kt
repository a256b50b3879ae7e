/*
 * Builds an HTML email subject and body for one alert, which is read by uuid from the repository
 * only when the returned Single is subscribed. The body holds the description, the alert message,
 * the location linked to a map, the creation time and each file, then a link to the alert. The
 * labels and date format come from AlertStrings.
 */
package alert.email

import app.account.repo.AlertRepository
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class AlertHtmlBuilder(private val alertRepository: AlertRepository) : AlertStrings() {

    fun createShareData(alertUuid: String): Single<ShareData> {
        return Single.create(SingleOnSubscribe<ShareData> { emitter ->
            val alert = alertRepository.getAlert(alertUuid, false)

            // A known location reads as city, region and country joined by commas; a null location
            // falls back to the unknown-location label.
            val location = alert.location?.let { location ->
                "${location.city}, ${location.region}, ${location.country}"
            } ?: unknownLocation

            // Each file adds its name, its last-accessed time and its path, separated by <br> with
            // a blank line after. A null list gives an empty string.
            val filesText = alert.listOfFiles?.fold("") { total, file ->
                "${total}${file.name}<br>$lastAccessedLabel ${dateFormat.format(file.lastAccessedTime)}<br>${file.path}<br><br>"
            } ?: ""

            // Only a known location gets a map link built from its latitude and longitude;
            // otherwise the plain label is shown.
            val locationUrl = alert.location?.let { "https://maps.apple.com/?ll=${it.latitude},${it.longitude}" }
            val locationHtml = if (locationUrl != null) "<a href=\"$locationUrl\">$location</a>" else location
            val body = "<html>" +
                    "<p>$description</p><br>" +
                    "<p>${alert.message}</p><br>" +
                    "<p>$locationHtml</p><br>" +
                    "<p>$dateTimeLabel<br>${dateFormat.format(alert.createdTime)}</p><br>" +
                    "<p>$filesLabel<br>$filesText</p>" +
                    "<p><a href=\"${alert.sharedLink}\">$openAlertLabel</a></p>" +
                    "</html>"
            emitter.onSuccess(ShareData(title, body))
        })
    }
}

/*
 * Holds the fixed subject, labels and date format shared by the HTML and text alert builders, plus
 * the subject-and-body pair they emit.
 */
package alert.email

import java.text.SimpleDateFormat
import java.util.Locale

open class AlertStrings() {
    val title = "Examplecorp Alert"

    val description: String = "Suspicious download activity"
    val unknownLocation: String = "Unknown location"
    val dateTimeLabel: String = "Date time:"
    /**
     * Month names are always English, whatever the device locale, and times use a 24-hour clock.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("MMM d yyyy 'at' HH:mm:ss", Locale.ENGLISH)
    val filesLabel: String = "Files:"
    val lastAccessedLabel: String = "Last accessed"
    val openAlertLabel: String = "Open this alert"

    data class ShareData(
            val subject: String,
            val body: String
    )
}

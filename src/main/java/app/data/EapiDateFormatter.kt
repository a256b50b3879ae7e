package app.data

import app.logging.AppLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EapiDateFormatter {

    private val localFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ", Locale.US)
    /**
     * The literal 'Z' is only correct because this formatter's zone is fixed to UTC; e.g.
     * formatUtc(0) gives "1970-01-01T00:00:00Z".
     */
    private val utcFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    // read operations try both formats
    // write operations use the UTC format
    private val eapiDateFormatters: List<SimpleDateFormat> = listOf(localFormat, utcFormat)

    fun formatUtc(date: Long): String {
        return utcFormat.format(Date(date))
    }

    // utc vs local format matters only when parsing, because it's naturally included in date object which is UTC (epoch time)
    fun formatLocal(date: Date?): String? {
        return date?.let { localFormat.format(it) }
    }
    /**
     * Null or blank input returns 0, as does text neither format parses. Both formats are always
     * tried: a later success overwrites an earlier one, and a later failure keeps it.
     */
    fun parseDate(s: String?): Long {
        if (s.isNullOrBlank()) {
            return 0
        }
        var time: Long = 0
        for (format in eapiDateFormatters) {
            try {
                val date: Date? = format.parse(s)
                time = date?.time ?: 0
            } catch (e: ParseException) {
                //try next
            } catch (e: Exception) {
                AppLogger.info("Cannot parse date $s")
            }
        }
        return time
    }


}

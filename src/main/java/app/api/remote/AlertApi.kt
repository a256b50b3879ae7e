package app.api.remote

import app.data.alert.AlertListResult
import app.data.alert.SearchAlertResult
import com.garrito.kiteworks.domain.entity.AlertEntity
import java.util.Date

interface AlertApi {
    fun hasAlerts(): Boolean

    /**
     * Only startDate has a default. endDate, onlyRead and onlyArchived must always be passed, even
     * as null.
     */
    fun fetchAlertListWithRange(
        page: Int,
        startDate: Date? = null,
        endDate: Date?,
        onlyRead: Boolean?,
        onlyArchived: Boolean?
    ): AlertListResult

    fun fetchAlertPage(page: Int, onlyRead: Boolean?, onlyArchived: Boolean?): AlertListResult

    /**
     * Here onlyRead is non-null, unlike the other alert fetches.
     */
    fun fetchAlertListWithSearchQuery(
        page: Int,
        searchQuery: String,
        dueDate: Date? = null,
        onlyRead: Boolean
    ): SearchAlertResult

    @Throws(Exception::class)
    fun fetchAlert(alertId: String, read: Boolean): AlertEntity

    fun markAlertRead(alertId: String, read: Boolean)

    fun markAlertSeen(alertId: String, seen: Boolean)
}

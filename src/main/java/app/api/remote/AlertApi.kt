package app.api.remote

import app.data.alert.KWAlertRepository.AlertListResult
import app.data.alert.KWAlertRepository.SearchAlertResult
import com.garrito.kiteworks.domain.entity.AlertEntity
import java.util.Date

interface AlertApi {
    fun hasAlerts(): Boolean

    /**
     * afterTime defaults to no lower bound and endDate to now. onlyArchived and onlyRead must
     * always be passed, even as null.
     */
    fun fetchAlertListWithRange(
        limit: Int,
        afterTime: Date? = null,
        endDate: Date = Date(),
        onlyArchived: Boolean?,
        onlyRead: Boolean?
    ): AlertListResult

    fun fetchAlertPage(pageSize: Int, onlyArchived: Boolean?, onlyRead: Boolean?): AlertListResult

    /**
     * Here onlyArchived is non-null, unlike the other alert fetches.
     */
    fun fetchAlertListWithSearchQuery(
        pageSize: Int,
        searchQuery: String,
        dueDate: Date? = null,
        onlyArchived: Boolean
    ): SearchAlertResult

    @Throws(Exception::class)
    fun fetchAlert(alertId: String, read: Boolean): AlertEntity

    fun setAlertArchived(alertId: String, read: Boolean)

    fun setAlertRead(alertId: String, seen: Boolean)
}

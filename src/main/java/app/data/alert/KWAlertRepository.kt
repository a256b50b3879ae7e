/*
 * Fetches, lists and updates alerts through the alert endpoint, mapping responses to AlertEntity
 * values and any failure to an API exception via apiExceptionMapper. Every list query asks for
 * newest-created first from offset zero, so each call returns only the first page of up to limit
 * alerts. isLastPage then judges from that page's size whether more alerts exist. Date bounds are
 * sent as UTC strings from the shared EapiDateFormatter, and optional filters are added only when
 * they are non-null. hasAlerts reads the session's token data and does not contact the endpoint.
 */
package app.data.alert

import api.endpoints.AlertApi as KWAlertApi
import api.core.request.params.ApiVersion
import app.api.remote.AlertApi
import app.data.ApiExceptionMapper
import app.data.EapiDateFormatter
import app.session.UserSession
import com.garrito.eapi.models.requests.get.KWAlertGetRequest
import com.garrito.eapi.models.requests.get.KWAlertListGetRequest
import com.garrito.eapi.models.requests.put.KWAlertPutRequest
import com.garrito.kiteworks.domain.entity.AlertEntity
import com.garrito.kiteworks.domain.entity.mapper.AlertKWMapper
import java.util.Date

class KWAlertRepository(
    private val alertKWMapper: AlertKWMapper,
    private val eapiDateFormatter: EapiDateFormatter,
    private val apiExceptionMapper: ApiExceptionMapper,
    private val session: UserSession
) : AlertApi {

    override fun hasAlerts(): Boolean {
        // Alerts are reported as available only when the token's API version is VERSION_18 or
        // later.
        val version = ApiVersion.parse(session.getTokenData().apiVersion)
        return version.isAtLeast(ApiVersion.VERSION_18)
    }

    @Throws(Exception::class)
    override fun fetchAlert(uuid: String, markAsRead: Boolean): AlertEntity {
        // Every call in this class maps any failure through apiExceptionMapper, so callers
        // receive its API exception rather than the raw one.
        try {
            val request = KWAlertGetRequest().apply {
                setUuid(uuid)
                setMarkAsRead(markAsRead)
            }
            // A single fetched alert is marked fully loaded, unlike list entries, which keep
            // whatever the mapper sets.
            return alertKWMapper.transform(KWAlertApi.getAlert(request)).copy(isAllDataLoaded = true)
        } catch (e: Exception) {
            throw apiExceptionMapper.toApiException(e)
        }
    }

    override fun fetchAlertPage(
        limit: Int,
        archived: Boolean?,
        read: Boolean?
    ): AlertListResult {
        try {
            val request = KWAlertListGetRequest().apply {
                setLimit(limit)
                setOrderBy("created")
                setOrderType("desc")
                setOffset(0)
                // A null archived or read value leaves that filter off the request.
                archived?.let { setArchived(it) }
                read?.let { setRead(it) }
            }
            val data = KWAlertApi.listAlerts(request)
            val result = alertKWMapper.transformAllToOutput(data.list)
            // The server is asked for created-descending order, and the list is also sorted
            // locally by the same newest-first rule. The unsorted list is passed to isLastPage,
            // which only uses its size.
            val sorted = result.sortedWith(AlertCreatedTimeComparator())

            return AlertListResult(
                listOfItems = sorted,
                isAllDataLoaded = isLastPage(limit, result),
                onlyArchived = archived,
                onlyRead = read,
                unreadCounter = data.totalUnread
            )
        } catch (e: Exception) {
            throw apiExceptionMapper.toApiException(e)
        }
    }

    override fun fetchAlertListWithRange(
        limit: Int,
        since: Date?,
        endDate: Date,
        archived: Boolean?,
        read: Boolean?
    ): AlertListResult {
        try {
            val request = KWAlertListGetRequest().apply {
                setLimit(limit)
                setOrderBy("created")
                setOrderType("desc")
                setOffset(0)
                // endDate is always sent while since is optional; for example, an endDate at epoch
                // 0 is sent as 1970-01-01T00:00:00Z. No local sort follows, so items keep the
                // server's order.
                setEndDate(eapiDateFormatter.formatUtc(endDate.time))
                since?.let { setStartDate(eapiDateFormatter.formatUtc(it.time)) }
                archived?.let { setArchived(it) }
                read?.let { setRead(it) }
            }
            val data = KWAlertApi.listAlerts(request)
            val result = alertKWMapper.transformAllToOutput(data.list)

            return AlertListResult(
                listOfItems = result,
                isAllDataLoaded = isLastPage(limit, result),
                onlyArchived = archived,
                onlyRead = read,
                unreadCounter = data.totalUnread
            )
        } catch (e: Exception) {
            throw apiExceptionMapper.toApiException(e)
        }
    }

    override fun fetchAlertListWithSearchQuery(
        limit: Int,
        searchQuery: String,
        until: Date?,
        archived: Boolean
    ): SearchAlertResult {
        try {
            val request = KWAlertListGetRequest().apply {
                setLimit(limit)
                setOrderBy("created")
                setOrderType("desc")
                setOffset(0)
                // Unlike the other list calls, archived is non-null here and always sent, and
                // until, when present, becomes the end date.
                setArchived(archived)
                setSearchString(searchQuery)
                until?.let { setEndDate(eapiDateFormatter.formatUtc(it.time)) }
            }
            val data = KWAlertApi.listAlerts(request)
            val result = alertKWMapper.transformAllToOutput(data.list)

            return SearchAlertResult(
                listOfItems = result,
                isAllDataLoaded = isLastPage(limit, result)
            )
        } catch (e: Exception) {
            throw apiExceptionMapper.toApiException(e)
        }
    }

    override fun setAlertArchived(uuid: String, isRead: Boolean) {
        try {
            val request = KWAlertPutRequest()
                .setUuid(uuid)
                .setArchived(isRead)
            KWAlertApi.updateAlert(request)
        } catch (e: Exception) {
            throw apiExceptionMapper.toApiException(e)
        }
    }

    override fun setAlertRead(uuid: String, isSeen: Boolean) {
        try {
            val request = KWAlertPutRequest()
                .setUuid(uuid)
                .setRead(isSeen)
            KWAlertApi.updateAlert(request)
        } catch (e: Exception) {
            throw apiExceptionMapper.toApiException(e)
        }
    }

    /**
     * True for an empty page or one whose size differs from limit; e.g. limit 20 with 7 or 0
     * items gives true, while 20 items give false.
     */
    private fun isLastPage(limit: Int, list: List<AlertEntity>): Boolean {
        return list.size != limit || list.isEmpty()
    }

    /**
     * Echoes the archived and read filters that were applied, null where none was sent, together
     * with the unread total reported in the response.
     */
    data class AlertListResult(
        val listOfItems: List<AlertEntity>,
        val isAllDataLoaded: Boolean,
        val onlyArchived: Boolean?,
        val onlyRead: Boolean?,
        val unreadCounter: Int
    )

    /**
     * Search results carry only the items and the last-page flag, with no filters or unread count.
     */
    data class SearchAlertResult(
        val listOfItems: List<AlertEntity>,
        val isAllDataLoaded: Boolean
    )
}

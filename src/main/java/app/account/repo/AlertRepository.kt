/*
 * Declares alert access: blocking lookups, RxJava streams for alert lists, counts and single
 * alerts, and Completables for archive and read changes. refreshAlerts, refreshUnreadCount,
 * loadMoreAlerts and applyFilter return Unit, so their callers get no result back from the call
 * itself.
 */
package app.account.repo

import app.alert.AlertFilter
import app.alert.AlertResult
import app.alert.AlertListRepository.ListAlertState
import app.alert.AlertListRepository.SearchAlertListState
import com.garrito.kiteworks.domain.entity.AlertEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface AlertRepository {

    /**
     * Unlike getAlertById, this never returns null and takes a refresh flag.
     */
    fun getAlert(id: String, refresh: Boolean): AlertEntity

    fun getAlertById(id: String): AlertEntity?

    fun fetchAlertsSince(searchQuery: String, onlyArchived: Boolean, startDate: Date): Single<SearchAlertListState>

    /**
     * Each emission is wrapped in Result, so a failure can arrive as a value on the stream instead
     * of ending it.
     */
    fun observeAlertChanges(): Observable<Result<ListAlertState>>

    fun refreshAlerts()

    /**
     * forceRefresh defaults to true here.
     */
    fun observeAlert(id: String, forceRefresh: Boolean = true): Flowable<AlertResult>

    fun setAlertArchived(id: String, archived: Boolean): Completable

    fun observeAlertCount(): Observable<Result<Int>>

    fun getAlertCount(): Single<Int>

    fun markAlertAsRead(id: String, read: Boolean): Completable

    /**
     * Runs the same kind of search as fetchAlertsSince, but selects by page number instead of a
     * start date.
     */
    fun fetchAlertsPage(searchQuery: String, onlyArchived: Boolean, page: Int): Single<SearchAlertListState>

    fun refreshUnreadCount()

    fun loadMoreAlerts()

    fun applyFilter(filter: AlertFilter)

    fun isArchivedReadStatusSupported(): Boolean
}

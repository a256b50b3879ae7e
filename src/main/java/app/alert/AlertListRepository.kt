package app.alert

import app.account.repo.AlertRepository
import app.alert.store.AlertStore
import app.api.remote.AlertApi
import app.session.prefs.AccountRepository
import app.settings.secure.SecurePreferencesFactory
import app.ui.common.EmitterUtils
import com.garrito.kiteworks.domain.entity.AlertEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.max

/**
 * Manage alert data between network data source, local data source layer and presenter layer
 */
class AlertListRepository(
    private val alertApiDataSource: AlertApi,
    private val alertDbDataSource: AlertStore,
    prefsFactory: SecurePreferencesFactory
) : AlertRepository {
    private var lastCreatedTime: Long = 0
    private val pageSize: Int = 20
    private val stateSubject: BehaviorSubject<Result<ListAlertState>> = BehaviorSubject.create()
    private val unreadCountSubject: BehaviorSubject<Result<Int>> = BehaviorSubject.create()
    private val appPreferences: AccountRepository = prefsFactory.createSettings()
    private var state: ListAlertState
    private val lock: ReentrantLock = ReentrantLock()

    init {
        val alertFilter = appPreferences.alertFilter ?: AlertFilter(false, null)
        state = ListAlertState(emptyList(), false, false, alertFilter)
        alertDbDataSource.observeAlerts()
            .subscribeOn(Schedulers.io())
            .subscribe { data ->
                val listState = ListAlertState(data, true, false, state.alertFilter)
                stateSubject.onNext(Result.success(listState))
            }
    }

    /**
     * Fetch alerts after given date
     * @param searchQuery query string
     * @param onlyArchived true/false
     * @param alertDate Date
     * @return SearchAlertListState
     */
    private fun queryAlertsByDate(
        searchQuery: String,
        onlyArchived: Boolean,
        alertDate: Date?
    ): SearchAlertListState {
        val alertListResponse =
            alertApiDataSource.fetchAlertListWithSearchQuery(pageSize, searchQuery, alertDate, onlyArchived)
        return SearchAlertListState(
            list = alertListResponse.listOfItems,
            isAllDataLoaded = alertListResponse.isAllDataLoaded,
            lastLoadedDate = alertListResponse.listOfItems.lastOrNull()?.createdTime
        )
    }


    /**
     * Fetch alerts up to the given item index
     * @param searchQuery query string
     * @param onlyArchived true/false
     * @param index Int
     * @return SearchAlertListState
     */
    private fun queryAlertsByIndex(
        searchQuery: String,
        onlyArchived: Boolean,
        index: Int
    ): SearchAlertListState {
        val alertListResponse =
            alertApiDataSource.fetchAlertListWithSearchQuery(max(index, pageSize), searchQuery, onlyArchived = onlyArchived)
        return SearchAlertListState(
            list = alertListResponse.listOfItems,
            isAllDataLoaded = alertListResponse.isAllDataLoaded,
            lastLoadedDate = alertListResponse.listOfItems.lastOrNull()?.createdTime
        )
    }

    private fun removeAlert(alert: AlertEntity) {
        alertDbDataSource.deleteAlert(alert.uuid)
        val newAlerts = alertDbDataSource.getAlerts()
        state = state.copy(list = newAlerts)
        stateSubject.onNext(Result.success(state))
    }


    private fun updateAlertRead(alertUuid: String, isRead: Boolean) {
        lock.lock()
        try {
            val newAlerts = state.list.toMutableList()
            val alertIndex = newAlerts.indexOfFirst { it.uuid == alertUuid }
            if (alertIndex != -1) {
                if (state.alertFilter.onlyRead == false && isRead) {
                    alertDbDataSource.deleteAlert(alertUuid)
                    newAlerts.removeAt(alertIndex)
                } else {
                    newAlerts[alertIndex] = newAlerts[alertIndex].copy(isRead = isRead)
                    alertDbDataSource.updateAlertStatus(alertUuid, isRead)
                }
            }
            state = state.copy(list = newAlerts)
            stateSubject.onNext(Result.success(state))
        } finally {
            lock.unlock()
        }
        refreshUnreadCount()
    }

    private fun fetchAndStoreAlert(alertId: String, forceRefresh: Boolean): AlertEntity {
        val alertEntity = alertApiDataSource.fetchAlert(alertId, forceRefresh)
        alertDbDataSource.upsertAlert(alertEntity)
        val newAlerts = state.list.toMutableList()
        val alertIndex = newAlerts.indexOf(alertEntity)
        if (alertIndex != -1)
            newAlerts[alertIndex] = alertEntity
        state = state.copy(list = newAlerts)
        stateSubject.onNext(Result.success(state))
        updateAlertRead(alertEntity.uuid, alertEntity.isRead)
        return alertEntity
    }

    override fun getAlert(uuid: String, forceRefresh: Boolean): AlertEntity {
        return alertDbDataSource.findAlert(uuid)?.takeIf { it.isAllDataLoaded }
            ?: fetchAndStoreAlert(uuid, forceRefresh)
    }

    override fun observeAlert(uuid: String, forceRefresh: Boolean): Flowable<AlertResult> {
        return Flowable.create<AlertResult>({ emitter ->
            val alertEntity = alertDbDataSource.findAlert(uuid)
            EmitterUtils.emitNext(emitter, AlertResult.CachedResult(alertEntity))
            val hasAllData = alertEntity?.isAllDataLoaded ?: false
            if (!hasAllData) {
                val networkEntity = fetchAndStoreAlert(uuid, forceRefresh)
                EmitterUtils.emitNext(emitter, AlertResult.NetworkResult(networkEntity))
            }
            EmitterUtils.emitComplete(emitter)
        }, BackpressureStrategy.BUFFER)
    }

    override fun setAlertArchived(uuid: String, isRead: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                alertApiDataSource.setAlertArchived(uuid, isRead)
                lock.lock()
                val currentAlert = getAlertById(uuid)
                if (currentAlert != null) {
                    removeAlert(currentAlert)
                } else {
                    refreshAlerts()
                }
                emitter.onComplete()
            } catch (t: Exception) {
                stateSubject.onNext(Result.failure(t))
                emitter.onError(t)
            } finally {
                // the lock is not taken yet when the server call fails
                if (lock.isHeldByCurrentThread) lock.unlock()
            }

        }

    }

    override fun fetchAlertsPage(
        searchQuery: String,
        onlyArchived: Boolean,
        index: Int
    ): Single<SearchAlertListState> {
        return Single.create { emitter ->
            try {
                val searchResult = queryAlertsByIndex(searchQuery, onlyArchived, index)
                EmitterUtils.onSuccess(emitter, searchResult)
            } catch (t: Exception) {
                EmitterUtils.onError(emitter, t)
            }
        }

    }

    override fun fetchAlertsSince(
        searchQuery: String,
        onlyArchived: Boolean,
        lastLoadedDate: Date
    ): Single<SearchAlertListState> {
        return Single.create { emitter ->
            try {
                EmitterUtils.onSuccess(emitter, queryAlertsByDate(searchQuery, onlyArchived, lastLoadedDate))
            } catch (t: Exception) {
                EmitterUtils.onError(emitter, t)
            }
        }
    }

    override fun observeAlertChanges(): Observable<Result<ListAlertState>> = stateSubject

    override fun observeAlertCount(): Observable<Result<Int>> = unreadCountSubject

    override fun getAlertById(uuid: String): AlertEntity? {
        return state.list.find { it.uuid == uuid }
    }

    /**
     * Marks an alert as read or unread on the server and updates the local state
     */
    override fun markAlertAsRead(uuid: String, isRead: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                alertApiDataSource.setAlertRead(uuid, isRead)
                updateAlertRead(uuid, isRead)
                emitter.onComplete()
            } catch (t: Exception) {
                stateSubject.onNext(Result.failure(t))
                emitter.onError(t)
            }
        }
    }

    /**
     * Reloads the currently loaded alerts from the server and stores them in the database
     */
    override fun refreshAlerts() {
        try {
            lock.lock()
            val limit = if (state.list.size >= pageSize) state.list.size else pageSize
            val listAlertResult = alertApiDataSource.fetchAlertPage(
                limit + 1,
                state.alertFilter.onlyArchived,
                state.alertFilter.onlyRead
            )
            val listOfAlerts = listAlertResult.listOfItems
            if (listOfAlerts.isNotEmpty()) {
                lastCreatedTime = listOfAlerts.last().createdTime
            }
            alertDbDataSource.saveAlerts(listOfAlerts)
            state = state.copy(list = listOfAlerts)
            stateSubject.onNext(Result.success(state))
            unreadCountSubject.onNext(Result.success(listAlertResult.unreadCounter))
        } catch (t: Exception) {
            stateSubject.onNext(Result.failure(t))
        } finally {
            lock.unlock()
        }

    }

    override fun isArchivedReadStatusSupported(): Boolean {
        return alertApiDataSource.hasAlerts()
    }


    override fun getAlertCount(): Single<Int> {
        return Single.create { emitter ->
            val listAlertResult = alertApiDataSource.fetchAlertPage(
                pageSize = 1,
                onlyArchived = true,
                onlyRead = true
            )
            unreadCountSubject.onNext(Result.success(listAlertResult.unreadCounter))
            emitter.onSuccess(listAlertResult.unreadCounter)

        }

    }

    override fun applyFilter(alertFilter: AlertFilter) {
        try {
            lock.lock()
            val listAlertResult = alertApiDataSource.fetchAlertPage(
                pageSize = pageSize,
                onlyArchived = alertFilter.onlyArchived,
                onlyRead = alertFilter.onlyRead
            )
            val listOfAlerts = listAlertResult.listOfItems
            if (listOfAlerts.isNotEmpty()) {
                lastCreatedTime = listOfAlerts.last().createdTime
            }
            appPreferences.alertFilter = alertFilter
            alertDbDataSource.saveAlerts(listOfAlerts)
            state = ListAlertState(
                list = listOfAlerts,
                isAllDataLoaded = listAlertResult.isAllDataLoaded,
                isNetworkResult = true,
                alertFilter = alertFilter
            )
            stateSubject.onNext(Result.success(state))
            unreadCountSubject.onNext(Result.success(listAlertResult.unreadCounter))
        } catch (t: Exception) {
            stateSubject.onNext(Result.failure(t))
        } finally {
            lock.unlock()
        }

    }

    /**
     * Refreshes the unread alert counter
     */
    override fun refreshUnreadCount() {
        try {
            val listAlertResult =
                alertApiDataSource.fetchAlertPage(1, true, true)
            unreadCountSubject.onNext(Result.success(listAlertResult.unreadCounter))
        } catch (t: Exception) {
            unreadCountSubject.onNext(Result.failure(t))
        }
    }

    override fun loadMoreAlerts() {
        try {
            lock.lock()
            val listAlertResult = alertApiDataSource.fetchAlertListWithRange(
                limit = pageSize,
                endDate = Date(lastCreatedTime),
                onlyArchived = state.alertFilter.onlyArchived,
                onlyRead = state.alertFilter.onlyRead
            )
            alertDbDataSource.replaceAlerts(listAlertResult.listOfItems)
            val newAlerts = ArrayList(state.list).mapNotNull {
                if (it.createdTime != lastCreatedTime)
                    it
                else
                    null
            }.toMutableList()
            newAlerts.addAll(listAlertResult.listOfItems)
            lastCreatedTime = newAlerts.lastOrNull()?.createdTime ?: lastCreatedTime
            state = state.copy(
                list = newAlerts,
                isAllDataLoaded = listAlertResult.isAllDataLoaded,
                isNetworkResult = true
            )
            stateSubject.onNext(Result.success(state))
            unreadCountSubject.onNext(Result.success(listAlertResult.unreadCounter))
        } catch (t: Exception) {
            stateSubject.onNext(Result.failure(t))
        } finally {
            lock.unlock()
        }


    }

    data class ListAlertState(
        val list: List<AlertEntity>,
        val isAllDataLoaded: Boolean,
        val isNetworkResult: Boolean,
        val alertFilter: AlertFilter
    )

    data class SearchAlertListState(
        val list: List<AlertEntity>,
        val isAllDataLoaded: Boolean,
        val lastLoadedDate: Long?,
    )

}

/*
 * Backs the main screen tabs: it loads folder and mail entries for a tab into single-event
 * LiveData, saves the chosen tab into the active account, and keeps a combined alert and mail
 * Counter current. The constructor wires everything at once: it subscribes to the event bus, seeds
 * the counter, schedules periodic file sync, mail counter and, for some sessions, alert counter
 * polls through SyncManager, and observes the alert and mail counter streams. Status events from
 * the bus become snackbar results or ActionMessages, and onCleared detaches the bus observer.
 */
package app.folder.action.viewmodel

import androidx.lifecycle.LiveData
import app.account.repo.AccountRepository
import app.account.repo.AlertRepository
import app.download.content.FileSyncService
import app.events.EventType
import app.events.TimedEvent
import app.events.WorkspaceHandlerProvider
import app.events.file.EventBus
import app.events.file.EventObserver
import app.events.file.FolderEvent
import app.events.file.StatusEvent
import app.mail.counters.MailBoxCounters
import app.mail.service.MailService as MailActionsService
import app.rateapp.BaseViewModel
import app.session.prefs.UserSession as ServerPrefsDataSource
import app.ui.factories.CopyMoveMessageMapper
import app.ui.livedata.SingleLiveEvent
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.TabInfo
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity
import com.garrito.kiteworks.domain.service.workspace.SyncManager
import app.model.FolderItem as FolderEntryModel
import app.model.MailMessage as MailEntryModel
import app.model.MainNavigationModel
import app.mapper.FolderMapper
import app.mapper.MailMapper
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Holds the data shared by the main screen tabs: loaded folder and mail entries,
 * the selected tab and the alert and mail counters.
 */
class TabViewModel(
    private val folderServiceFactory: WorkspaceHandlerProvider,
    private val folderEntryModelMapper: FolderMapper,
    private val accountsRepository: AccountRepository,
    private val mailActionsService: MailActionsService,
    private val mailEntryModelMapper: MailMapper,
    private val eventManager: EventBus,
    private val eventParser: CopyMoveMessageMapper,
    private val fileSyncManager: FileSyncService,
    private val alertRepository: AlertRepository,
    serverPrefsDataSource: ServerPrefsDataSource,
    syncManager: SyncManager
) : BaseViewModel() {

    var isActive: Boolean = true
    var isRefreshEnabled: Boolean = true

    /**
     * Each holder is a SingleLiveEvent exposed read-only through a getter returning LiveData;
     * folderEntries and mailEntries receive the results of the two load methods.
     */
    private val folderEntries = SingleLiveEvent<FolderEntryModel>()
    private val mailEntries = SingleLiveEvent<MailEntryModel>()
    private val tabState = SingleLiveEvent<MainNavigationModel>()
    /**
     * Seeded with Counter() in init; every update copies the current value, so a null value would
     * post null instead of a counter.
     */
    private val counter = SingleLiveEvent<Counter>()

    /**
     * Skips events still pending and events for which the mapper yields no message, so only
     * finished, describable events reach handleEvent.
     */
    private val eventSubscriber = object : EventObserver<StatusEvent> {
        override fun onNext(item: StatusEvent) {
            if (!item.isPending) {
                val message = eventParser.toUiMessage(item)
                if (message != null) {
                    handleEvent(item, message)
                }
            }
        }
    }

    init {

        // Registered here and removed in onCleared; without that removal the bus would keep
        // calling into a cleared view model.
        eventManager.source.subscribe(eventSubscriber)

        // Must run before the counter streams below subscribe, since their copy calls on a null
        // value would post null.
        counter.value = Counter()

        // Poll for file sync
        syncManager.scheduleEvent(
            TimedEvent(
                timeMillis = 30L,
                type = EventType.SYNC_FILES,
                onEvent = {
                    fileSyncManager
                        .syncAll()
                        .subscribe(Action {}, Consumer {
                            // Only UnauthorizedExceptionEntity errors are forwarded to onError3;
                            // any other sync failure is dropped, and a successful sync does
                            // nothing here.
                            if (it is UnauthorizedExceptionEntity) onError3(it)
                        })
                })
        )

        // Poll for mail counters
        syncManager.scheduleEvent(
            TimedEvent(
                timeMillis = 60L,
                type = EventType.MAIL_COUNTER,
                onEvent = {
                    mailActionsService
                        .loadMailCounters()
                        .subscribe(Consumer<MailBoxCounters> {}, Consumer {
                            // Same policy as the file sync: loaded counters are ignored here and
                            // only unauthorized errors are reported; the Counter field is changed
                            // only by the observeMailCounters subscription below.
                            if (it is UnauthorizedExceptionEntity) onError3(it)
                        })
                })
        )

        // Poll for alert counters
        if (serverPrefsDataSource.isCisoUser && serverPrefsDataSource.isInsightsOn) {
            // Scheduled only when the session has both isCisoUser and isInsightsOn set; otherwise
            // nothing in this view model polls alerts, though syncFiles still refreshes them on
            // demand.
            syncManager.scheduleEvent(
                TimedEvent(
                    timeMillis = 60L,
                    type = EventType.ALERT_COUNTER,
                    onEvent = { alertRepository.refreshUnreadCount() }
                )
            )
        }

        // Update alert counter
        rxTransformers += alertRepository.observeAlertCount()
            .compose(rxTransformers.observableTransformer(Schedulers.io()))
            .subscribe {
                // A success writes its count into alertCounter; a failure resets it to 0 while
                // keeping mailCounter, e.g. Counter(5, 3) becomes Counter(0, 3).
                when {
                    it.isSuccess -> counter.postValue(counter.value?.copy(alertCounter = it.getOrThrow()))
                    it.exceptionOrNull() != null -> counter.postValue(counter.value?.copy(alertCounter = 0))
                }
            }

        // Update mail counter
        rxTransformers += mailActionsService.observeMailCounters()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { counters ->
                    counter.postValue(counter.value?.copy(mailCounter = counters.unreadInbox))
                },
                {
                    // On error the mail count falls back to 0; under RxJava rules the stream then
                    // terminates, so later mail counter changes are no longer observed.
                    counter.postValue(counter.value?.copy(mailCounter = 0))
                }
            )
    }

    /**
     * Refreshes the alert unread count on the io scheduler through a Completable that
     * rxTransformers subscribes to; it touches neither files nor the Counter directly.
     */
    fun syncFiles() {
        rxTransformers.subscribe(
            Completable.fromAction {
                alertRepository.refreshUnreadCount()
            }
                .compose(rxTransformers.completableTransformer(Schedulers.io()))
        )
    }

    /**
     * The getters hand out the mutable holders only as LiveData, so views can observe but not
     * write; tab state is written through setTabState.
     */
    fun getCounter(): LiveData<Counter> {
        return counter
    }

    fun getFolderEntries(): LiveData<FolderEntryModel> {
        return folderEntries
    }

    fun getMailEntries(): LiveData<MailEntryModel> {
        return mailEntries
    }

    fun getTabState(): LiveData<MainNavigationModel> {
        return tabState
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, unlike the postValue calls
     * used for loaded entries and counters.
     */
    fun setTabState(tabState: MainNavigationModel?) {
        this.tabState.value = tabState
    }

    /**
     * Groups fragment tags into slots: 0 for folder content, 1 for the four mailbox tags, 2 for
     * the shared, offline, favorite and recent file tags; e.g. SentMailBoxFragment gives 1, and an
     * unknown tag gives -1, which saveTabState still uses as a map key.
     */
    private fun resolveTabIndex(tabInfo: TabInfo): Int {
        return when (tabInfo.tabTag) {
            "FolderContentFragment" -> 0
            "InboxMailBoxFragment",
            "SentMailBoxFragment",
            "TrashMailBoxFragment",
            "DraftMailBoxFragment" -> 1
            "SharedFilesFragment",
            "OfflineFilesFragment",
            "FavoriteContentFragment",
            "RecentFilesFragment" -> 2
            else -> -1
        }
    }

    /**
     * Picks the workspace handler by the tab's isEnterprise flag, maps the result to a
     * FolderEntryModel and stamps that same flag on it before posting, so the model records which
     * workspace it came from.
     */
    fun loadFolderEntries(tabInfo: TabInfo) {
        rxTransformers.subscribe(
            folderServiceFactory.getWorkspaceHandlerFor(tabInfo.isEnterprise)
                .getFolderObservable(false, tabInfo.id)
                .map(folderEntryModelMapper::toOutput)
                .map { it.apply { isEnterprise = tabInfo.isEnterprise } }
                .compose(rxTransformers.singleTransformer(Schedulers.io())),
            {
                // postValue is used because the value may arrive on a background thread.
                folderEntries.postValue(it)
            }
        )
    }

    /**
     * Loads the mail for the tab id, maps it to a MailEntryModel and applies retrySingle before
     * the io scheduling; only the final result is posted.
     */
    fun loadMailEntries(tabInfo: TabInfo) {
        rxTransformers.subscribe(
            mailActionsService.getMail(tabInfo.id)
                .map(mailEntryModelMapper::toInput)
                .compose(retrySingle())
                .compose(rxTransformers.singleTransformer(Schedulers.io())),
            {
                mailEntries.postValue(it)
            }
        )
    }

    /**
     * Writes the tab choice into each emitted account and saves it again. Errors go to the view
     * model's onError3.
     */
    fun selectTab(tag: String, id: String, isEnterprise: Boolean) {
        // findActiveAccount yields at most one account: map mutates it in place and returns the
        // same object, so saveAccount stores the updated tab map; when no account is active the
        // chain completes without saving.
        accountsRepository
            .findActiveAccount()
            .map {
                saveTabState(
                    it,
                    TabInfo(id, tag, isEnterprise)

                )
                it
            }
            .flatMapSingleElement { accountsRepository.saveAccount(it) }
            .ignoreElement()
            .compose(rxTransformers.completableTransformer(Schedulers.io()))
            .subscribe(Action {}, Consumer { onError3(it) })
    }

    /**
     * Both counts default to 0 and are only changed through copy, so an update to one keeps the
     * other.
     */
    data class Counter(val alertCounter: Int = 0, val mailCounter: Int = 0)

    /**
     * Folder events go to actionErrors as an ActionMessage whose go-to-folder flag is the event's
     * isNotify; every other status event is posted as a plain result through postResult.
     */
    private fun handleEvent(event: StatusEvent, message: SnackbarMessage) {
        if (event is FolderEvent) {
            actionErrors.postValue(
                ActionMessage(
                    message,
                    event.folderEntryModel,
                    event.isNotify
                )
            )
        } else {
            postResult(message)
        }
    }

    /**
     * Stores the tab under its resolveTabIndex slot, replacing any earlier entry for that slot;
     * with an empty id only the tag is kept, e.g. tag InboxMailBoxFragment with an empty id puts
     * TabInfo(tabTag = InboxMailBoxFragment) at 1. If the account has no saved state or map,
     * nothing is stored.
     */
    private fun saveTabState(
        account: AccountEntity, data: TabInfo
    ) {
        val tabIndex = resolveTabIndex(data)

        if (data.id.isEmpty()) {
            account.accountTabSavedState?.mapOfTabInfo?.put(
                tabIndex,
                TabInfo(tabTag = data.tabTag)
            )
        } else {
            account.accountTabSavedState?.mapOfTabInfo?.put(
                tabIndex,
                TabInfo(
                    id = data.id,
                    tabTag = data.tabTag,
                    isEnterprise = data.isEnterprise
                )
            )
        }
    }

    /**
     * Detaches the bus observer before the base cleanup so no further status events reach this
     * instance.
     */
    override fun onCleared() {
        eventManager.source.unsubscribe(eventSubscriber)
        super.onCleared()
    }
}

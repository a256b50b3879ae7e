/*
 * Exposes the cached transfer list to the UI and passes per-entry actions on to the cache and the
 * sync service. loadEntries subscribes to the cache's file map and maps each snapshot to
 * FileEntryModel items. It fires a background AV/DLP status request for those items, reorders them
 * by status group and posts the result into the LiveData that getEntries returns. cancelTransfer
 * searches that LiveData's current value, so it can only find entries that a load has already
 * posted. Subscriptions are registered through rxTransformers, inherited from BaseViewModel.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.remote.ItemListListener
import app.download.content.FileSyncService
import app.download.state.LoadingStatus
import app.file.cache.FileCache
import app.logging.AppLogger
import app.mapper.FileMapper
import app.model.FileItem as FileEntryModel
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.Comparator

class TransfersViewModel(
    private val transfersStateManager: FileCache,
    private val fileSyncManager: FileSyncService,
    private val fileEntryModelMapper: FileMapper,
    private val avDlpStatusApiDataSource: ItemListListener
) : BaseViewModel() {
    
    /**
     * Written only through postValue, so observers receive updates asynchronously, and when
     * several posts land before delivery only the latest is dispatched.
     */
    private val entries = MutableLiveData<List<FileEntryModel>>()

    init {
        AppLogger.info("TransfersViewModel → created")
        // Seeds an empty list so observers see an empty transfer list rather than no value before
        // the first load posts.
        entries.postValue(arrayListOf())
    }

    fun loadEntries() {
        // Each call adds another subscription to the cache stream, so calling this twice processes
        // and posts every snapshot twice.
        val observable = transfersStateManager.observeFiles()
            .map { fileEntryMap ->
                fileEntryModelMapper.toOutputList(fileEntryMap.values.toList())
            }
            .map {
                // Request the AV/DLP statuses of the entries in the background
                rxTransformers.addDisposable(
                    Completable.create { emitter ->
                        avDlpStatusApiDataSource.onItemsLoaded(it)
                        emitter.onComplete()
                    }
                        .compose(rxTransformers.completableSchedulers(Schedulers.io()))
                        .subscribe(EmptyAction, IgnoreErrorConsumer)
                )

                // The status request's errors are swallowed by IgnoreErrorConsumer, so the list is
                // grouped and posted whatever that request's outcome.
                groupAndSort(it)
            }
            .compose(rxTransformers.observableSchedulers(Schedulers.io()))

        rxTransformers.addDisposable(
            observable.subscribe(PostEntriesFunction(entries))
        )
    }

    /**
     * Converts the entry to a FileEntity and removes the matching file from the cache.
     */
    fun updateEntry(entry: FileEntryModel) {
        rxTransformers.subscribe(
            Single
                .just(entry)
                .map(EntryToFileEntityMapper(fileEntryModelMapper))
                .map { transfersStateManager.removeFile(it) }
                .ignoreElement()
        )
    }

    /**
     * Runs synchronously on the calling thread, unlike the Rx-based methods here.
     */
    fun persistEntry(entry: FileEntryModel) {
        transfersStateManager.updateCachedFile(fileEntryModelMapper.toInput(entry))
    }

    fun getEntries(): LiveData<List<FileEntryModel>> {
        return entries
    }

    /**
     * Cancels the first posted entry with the same name and parentId that is not FINISHED and
     * whose percent is within 0..99. An entry at 100 percent, or one with no loading state, is
     * skipped, so nothing is cancelled and the Maybe completes empty.
     */
    fun cancelTransfer(entry: FileEntryModel) {
        rxTransformers.subscribeForCompletion(
            Observable
                .fromIterable(entries.value)
                .filter(EntryMatchFilter(entry))
                .filter(NotFinishedFilter)
                .filter(PercentageRangeFilter)
                .firstElement()
                .map(fileEntryModelMapper::toInput)
                .map(fileSyncManager::cancel)
                .compose(rxTransformers.maybeSchedulers(Schedulers.io()))
                .compose(retryObservable())
                .ignoreElement(),
            EmptyCompleteListener,
            ErrorLogger
        )
    }

    /**
     * Looks up the cached file by name and parent, copies versionCount into its lockedBy field and
     * takes the permission bitmask from lockedEntry, then saves it. Returns null when no cached
     * file matches and Unit otherwise.
     */
    fun applyLockToEntry(fileName: String, parentId: String, lockedEntry: FileEntryModel): Unit? {
        return transfersStateManager.getFile(fileName, parentId)?.let { target ->
            target.setLockedBy(lockedEntry.versionCount)
            target.setPermissionsAllowedBitMask(lockedEntry.permissionsAllowedBitMask)
            transfersStateManager.updateCachedFile(target)
        }
    }

    /**
     * Maps the entry to its FileEntity and runs the sync call on the io scheduler with retrySingle
     * applied; the result is discarded and failures are logged.
     */
    fun syncEntry(entry: FileEntryModel) {
        rxTransformers.subscribeForResult(
            Single.just(entry)
                .map(fileEntryModelMapper::toInput)
                .map(fileSyncManager::sync)
                .compose(rxTransformers.singleSchedulers(Schedulers.io()))
                .compose(retrySingle()),
            EmptyValueConsumer,
            DefaultErrorLogger
        )
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.info("TransfersViewModel → Cleared")
    }

    /**
     * Concatenates ten status groups in a fixed order, and entries whose status is null or not
     * named here are left out. Example: [FAIL "b", PROCESSING t=5, FAIL "a", PROCESSING t=2]
     * becomes PROCESSING t=2, PROCESSING t=5, FAIL "a", FAIL "b".
     */
    private fun groupAndSort(entries: List<FileEntryModel>): List<FileEntryModel> {
        val grouped = entries.groupBy { it.loadingState?.loadingStatus }

        return listOf(
            grouped[LoadingStatus.PROCESSING]?.sortedWith(TimestampAscComparator()) ?: emptyList(),
            grouped[LoadingStatus.AV_SCANNING]?.sortedWith(TimestampDescComparatorA()) ?: emptyList(),
            grouped[LoadingStatus.DLP_SCANNING]?.sortedWith(TimestampDescComparatorB()) ?: emptyList(),
            grouped[LoadingStatus.PREPARING]?.sortedWith(TimestampDescComparatorC()) ?: emptyList(),
            grouped[LoadingStatus.WAITING]?.sortedWith(TimestampDescComparatorD()) ?: emptyList(),
            grouped[LoadingStatus.FINISHED]?.sortedWith(TimestampDescComparatorE()) ?: emptyList(),
            grouped[LoadingStatus.CANCELLED]?.sortedWith(TimestampDescComparatorF()) ?: emptyList(),
            grouped[LoadingStatus.AV_SCANNING_FAIL]?.sortedWith(TimestampDescComparatorG()) ?: emptyList(),
            grouped[LoadingStatus.DLP_SCANNING_FAIL]?.sortedWith(TimestampDescComparatorH()) ?: emptyList(),
            grouped[LoadingStatus.FAIL]?.sortedWith(NameComparator()) ?: emptyList()
        ).flatten().toList()
    }

    /**
     * Puts the oldest start time first, and compareValues places a null start time before any
     * non-null one. Both arguments are cast to FileEntryModel, so other element types throw
     * ClassCastException.
     */
    class TimestampAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o1 as FileEntryModel).loadingState?.startLoadingTime,
                (o2 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    /**
     * Swaps the arguments to compareValues so the newest start time comes first and null times go
     * last; B through H repeat this comparison.
     */
    class TimestampDescComparatorA<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorB<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorC<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorD<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorE<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorF<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorG<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    class TimestampDescComparatorH<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as FileEntryModel).loadingState?.startLoadingTime,
                (o1 as FileEntryModel).loadingState?.startLoadingTime
            )
        }
    }

    /**
     * Orders by name in natural ascending order.
     */
    class NameComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as FileEntryModel).name, (o2 as FileEntryModel).name)
        }
    }

    /**
     * Matches on name and parentId only, so entries with the same name under the same parent are
     * treated as one transfer.
     */
    class EntryMatchFilter(val entry: FileEntryModel) : Predicate<FileEntryModel> {
        override fun test(model: FileEntryModel) = model.name == entry.name && model.parentId == entry.parentId
    }

    object NotFinishedFilter : Predicate<FileEntryModel> {
        override fun test(model: FileEntryModel) = model.loadingState?.loadingStatus != LoadingStatus.FINISHED
    }

    object PercentageRangeFilter : Predicate<FileEntryModel> {
        /**
         * Passes percents from 0 to 99 inclusive; a null percent, as from a missing loading state,
         * fails.
         */
        override fun test(model: FileEntryModel) = (0..99).contains(model.loadingState?.percent)
    }

    class EntryToFileEntityMapper(val mapper: FileMapper) : (FileEntryModel) -> FileEntity {
        override fun invoke(entry: FileEntryModel) = mapper.toInput(entry)
    }

    /**
     * Safe to call from the io pipeline because postValue may be called off the main thread.
     */
    class PostEntriesFunction(val data: MutableLiveData<List<FileEntryModel>>) : (List<FileEntryModel>) -> Unit {
        override fun invoke(list: List<FileEntryModel>) {
            data.postValue(list)
        }
    }

    object EmptyValueConsumer : RxPresenter.SuccessCallback<FileEntity> {
        override fun onSuccess(entity: FileEntity) {}
    }

    object EmptyCompleteListener : RxPresenter.CompletionCallback {
        override fun complete() {}
    }

    object EmptyAction : Action {
        override fun run() {}
    }

    /**
     * Discards every error from the background status request.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable?) {}
    }

    object DefaultErrorLogger : RxPresenter.ErrorCallback {
        override fun onError(cause: Throwable?) {
            AppLogger.logException(cause)
        }
    }

    /**
     * Behaves like DefaultErrorLogger; cancelTransfer uses it as its error callback.
     */
    object ErrorLogger : RxPresenter.ErrorCallback {
        override fun onError(cause: Throwable?) {
            AppLogger.logException(cause)
        }
    }

}

/*
 * Watches the file cache for finished uploads and posts one NamedFileEvent with FINISHED status
 * for each file. Every cache emission is split into its FileEntity values, which
 * FinishedFileFilter then screens. Files that pass go to processFile. processFile drops files seen
 * before, looks up the parent folder unless the file is shared, and posts the event. The
 * subscription starts in init, and both streams are registered with rxTransformers through
 * addDisposable.
 */
package app.main.inject

import app.events.WorkspaceHandlerProvider
import app.events.file.EventBus
import app.events.file.EventStatus
import app.events.file.NamedFileEvent
import app.download.state.LoadingStatus
import app.file.cache.FileCache
import app.logging.AppLogger
import app.mapper.FolderMapper
import app.rateapp.BaseViewModel
import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class UploadActionsViewModel(
    private val transfersStateManager: FileCache,
    private val service: WorkspaceHandlerProvider,
    private val folderEntryModelMapper: FolderMapper,
    private val eventManager: EventBus
) :
    BaseViewModel() {

    /**
     * Holds the files already announced and only ever grows. Duplicates are detected through
     * FileEntity's equals and hashCode, because add returns false for them.
     */
    private val processedFiles = HashSet<FileEntity>(10)

    private fun processFile(file: FileEntity) {
        rxTransformers.addDisposable(
            Observable.just(file)
                .filter { // skip files that were already handled
                    processedFiles.add(it)
                }
                .flatMapSingle {
                    // Shared files skip the folder lookup and carry an empty folder name and a
                    // null folder.
                    if (it.isShared() == 1) {
                        Single.just(Triple(it, "", null))
                    } else {
                        service
                            .getWorkspaceHandlerFor(it.isEnterprise)
                            .getFolderObservable(false, it.parentId)
                            .map(folderEntryModelMapper::toOutput)
                            .map { folder -> Triple(it, folder.name, folder) }
                    }
                }
                .compose(rxTransformers.observableOn(io.reactivex.schedulers.Schedulers.io()))
                .subscribe({
                    val fileName = it.first.name
                    val folderName = it.second
                    val folderItem = it.third
                    // The event's last flag is true only for files that are not shared.
                    val newNotification = it.first.isShared() != 1
                    eventManager.post(NamedFileEvent(EventStatus.FINISHED, false, fileName, folderName, folderItem, newNotification))
                }, ErrorLogger))
    }

    private fun subscribeToTransfers() {
        rxTransformers.addDisposable(
            transfersStateManager.observeFiles()
                .map(ValuesExtractor)
                .flatMapIterable(CollectionToIterable)
                .filter(FinishedFileFilter)
                .subscribe(
                    { file: FileEntity ->
                        processFile(file)
                    },
                    {
                        onError3(it)
                    }
                )
        )
    }

    init {
        AppLogger.info("${UploadActionsViewModel::class.java.simpleName}: subscribing to transfers")
        subscribeToTransfers()
    }

    private object ValuesExtractor : Function<Map<String, FileEntity>, Collection<FileEntity>> {
        override fun apply(t: Map<String, FileEntity>): Collection<FileEntity> = t.values
    }

    private object FinishedFileFilter : Predicate<FileEntity> {
        /**
         * Requires a loading state that is FINISHED and marked uploading, so finished downloads
         * never reach processFile.
         */
        override fun test(t: FileEntity): Boolean =
            t.fileLoadingState != null && t.fileLoadingState.loadingStatus == LoadingStatus.FINISHED &&
                    t.fileLoadingState.isUploading
    }

    /**
     * Identity cast that lets flatMapIterable emit each file of a collection separately.
     */
    private object CollectionToIterable : Function<Collection<FileEntity>, Iterable<FileEntity>> {
        override fun apply(t: Collection<FileEntity>): Iterable<FileEntity> = t
    }

    /**
     * Errors from processFile are only logged, while cache-stream errors go to onError3; either
     * error ends its stream.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            AppLogger.logException(t)
        }

    }
}

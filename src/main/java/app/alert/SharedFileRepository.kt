/*
 * Keeps an in-memory list of shared files, publishes each new version of it as a Result on a
 * BehaviorSubject, and loads pages of that list from the remote API while mirroring them into the
 * local file store. At construction it subscribes to the store's file stream, where each list is
 * re-sorted and emitted as cached, and to the event bus, where status events either patch loading
 * states or swap in finished entities. The Completable overrides reload from page zero, append
 * another page, re-sort in memory or leave a file. The loading and leaving paths report failures
 * on the subject instead of throwing.
 */
package app.alert

import app.account.repo.FileRepository
import app.account.repo.FileUploadController
import app.api.remote.SharedFilesApi
import app.alert.store.FileStore
import app.data.sharedfiles.SharedFileRepository.SharedListResult
import app.events.file.EventBus
import app.events.file.EventObserver
import app.events.file.EventStatus
import app.events.file.FileEntityEvent
import app.events.file.FileIdEvent
import app.events.file.StatusEvent
import app.session.prefs.AppPreferences
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.WorkspaceContentSorter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.locks.ReentrantLock

class SharedFileRepository(
        private val sharedFileApiDataSource: SharedFilesApi,
        private val sharedFileDbDataSource: FileStore,
        private val userPrefsDataSource: AppPreferences,
        private val workspaceContentSorter: WorkspaceContentSorter,
        private val recentsRepository: FileRepository,
        eventManager: EventBus
) : FileUploadController {

    /**
     * Holds the latest list that later calls build on, starting empty. Only the load, re-sort,
     * leave and finished-file paths reassign it. Lists arriving from the store in init are emitted
     * without being stored here.
     */
    private var currentResult: SharedFilesResult = SharedFilesResult.CachedSharedFilesResult(listOf())

    /**
     * New subscribers get the last emitted value straight away. Errors are always wrapped in
     * Result.failure, so onError is never called and the subject stays open.
     */
    private val stateSubject: BehaviorSubject<Result<SharedFilesResult>> = BehaviorSubject.create()

    /**
     * Serialises the read-modify-write of currentResult for the page loads and event handlers,
     * which can run on the io scheduler, the event bus thread or the subscriber's thread.
     */
    private val lock = ReentrantLock()

    private val pageSize: Int = 20

    /**
     * The apply block sets isRecent on each fetched item in place, using the recents cache lookup,
     * and then returns the same result object.
     */
    private fun fetchPage(page: Int, pageSize: Int = this.pageSize): SharedListResult {
        return sharedFileApiDataSource.loadPage(page, pageSize).apply {
            this.listOfItems.forEach { file ->
                file.isRecent = recentsRepository.isFileCached(file.getId())
            }
        }
    }


    init {
        sharedFileDbDataSource
                .observeFiles()
                .observeOn(Schedulers.io())
                .subscribe({
                    // The sorter's return value is ignored; the list passed in is the one that
                    // gets emitted.
                    sortFileEntries(it)
                    stateSubject.onNext(Result.success(SharedFilesResult.CachedSharedFilesResult(it)))
                }, {
                    stateSubject.onNext(Result.failure(it))
                })

        eventManager
                .source
                .subscribe(object : EventObserver<StatusEvent> {
                    override fun onNext(event: StatusEvent) {
                        dispatchFileEvent(event)
                    }
                })
    }

    // Reloads from the first page, keeping at least as many items as are already loaded.
    override fun startUpload(): Completable =
            Completable.create {
                // Asks for one page from offset zero sized to cover what is loaded: 7 loaded items
                // give a request for 20, and 45 loaded items give a request for 45.
                loadPage(if (currentResult.list.size < pageSize) pageSize else currentResult.list.size)
                it.onComplete()
            }

    override fun pauseUpload(): Completable =
            Completable.create {
                // Sorting a copy leaves the list in the previous result untouched. The rebuilt
                // result is cached, so it carries no isAllDataLoaded flag.
                val updatedList = ArrayList<FileEntity>(currentResult.list)
                sortFileEntries(updatedList)
                currentResult = SharedFilesResult.CachedSharedFilesResult(updatedList)
                stateSubject.onNext(Result.success(currentResult))
                it.onComplete()
            }

    override fun observeUploadState(): BehaviorSubject<Result<SharedFilesResult>> =
            stateSubject

    override fun resumeUpload(): Completable =
            Completable.create {
                refreshLoadedFiles()
                it.onComplete()
            }

    override fun cancelUpload(fileEntity: FileEntity): Completable =
            Completable.fromRunnable {
                try {
                    // Leaving on the server comes first. If that call throws, the store save and
                    // the list removal are skipped and a failure is emitted instead.
                    sharedFileApiDataSource.leaveSharedFile(fileEntity.getId())
                    sharedFileDbDataSource.saveFile(fileEntity)

                    val updatedList = currentResult.list.filterNot { it.getId() == fileEntity.getId() }.toMutableList()
                    sortFileEntries(updatedList)

                    // After the removal the result is always marked as not fully loaded.
                    currentResult = SharedFilesResult.NetworkSharedFilesResult(updatedList, false)
                    stateSubject.onNext(Result.success(currentResult))
                } catch (e: Exception) {
                    stateSubject.onNext(Result.failure(e))
                }
            }

    override fun clearUploads(): Completable =
            Completable.create {
                loadPage()
                it.onComplete()
            }


    // Appends the next page to the files already loaded.
    private fun refreshLoadedFiles() {
        try {
            lock.lock()
            val loadedFiles = fetchPage(currentResult.list.size)
            val updatedList = currentResult.list.plus(loadedFiles.listOfItems).toMutableList()
            // Only the newly fetched items are saved to the store, whereas loadPage replaces the
            // store's contents.
            sharedFileDbDataSource.saveFiles(loadedFiles.listOfItems)
            sortFileEntries(updatedList)
            currentResult = SharedFilesResult.NetworkSharedFilesResult(updatedList, loadedFiles.isAllDataLoaded)
            stateSubject.onNext(Result.success(currentResult))
        } catch (e: Exception) {
            stateSubject.onNext(Result.failure(e))
        } finally {
            lock.unlock()
        }
    }

    private fun dispatchFileEvent(event: StatusEvent) {
        when (event) {
            is FileIdEvent -> {
                // Other statuses of id events, and event types other than these two, are ignored.
                if (event.eventStatus == EventStatus.FINISHED) replaceFinishedFile(event)
            }
            is FileEntityEvent -> {
                updateFile(event)
            }
        }
    }

    private fun updateFile(event: FileEntityEvent) {
        val file = event.fileEntity
        try {
            lock.lock()
            // Only the list is copied; the entities are shared. Setting fileLoadingState therefore
            // changes the objects that currentResult holds, even though currentResult itself is
            // not reassigned here.
            val newFileList = ArrayList<FileEntity>(currentResult.list)
            for (i in newFileList.indices) {
                if (file.getId() == newFileList[i].getId()) {
                    newFileList[i].fileLoadingState = file.fileLoadingState
                }
            }

            val newResult =
                    when (currentResult) {
                        is SharedFilesResult.NetworkSharedFilesResult ->
                            (currentResult as SharedFilesResult.NetworkSharedFilesResult).copy(list = newFileList)
                        is SharedFilesResult.CachedSharedFilesResult ->
                            (currentResult as SharedFilesResult.CachedSharedFilesResult).copy(list = newFileList)
                    }

            // The patched list is emitted, but currentResult keeps its old result object.
            stateSubject.onNext(Result.success(newResult))
        } catch (e: Exception) {
        } finally {
            lock.unlock()
        }
    }

    private fun replaceFinishedFile(event: FileIdEvent) {
        try {
            lock.lock()
            val currentCache = currentResult.list.toMutableList()
            val index = currentCache.indexOfFirst { it.getId() == event.fileId }
            // When the id is not in the list or the event carries no entity, nothing is emitted
            // and currentResult stays as it was.
            if (index != -1 && event.fileEntity != null) {
                // The finished entity replaces the old entry in both currentResult and the
                // emitted result.
                currentCache[index] = event.fileEntity
                val newResult =
                        when (currentResult) {
                            is SharedFilesResult.NetworkSharedFilesResult ->
                                (currentResult as SharedFilesResult.NetworkSharedFilesResult).copy(list = currentCache)
                            is SharedFilesResult.CachedSharedFilesResult ->
                                (currentResult as SharedFilesResult.CachedSharedFilesResult).copy(list = currentCache)
                        }

                currentResult = newResult
                stateSubject.onNext(Result.success(newResult))
            }
        } finally {
            lock.unlock()
        }
    }


    /**
     * The sort order is read from preferences on every call, so a changed preference applies from
     * the next emission onward.
     */
    private fun sortFileEntries(files: List<FileEntity>): List<FileEntity> {
        workspaceContentSorter.sortFileEntries(files, userPrefsDataSource.getFileSortOrder())
        return files
    }


    private fun loadPage(pageSize: Int = this.pageSize) {
        try {
            lock.lock()
            val firstPageResult = fetchPage(0, pageSize)
            val firstPageList = firstPageResult.listOfItems
            // The store is overwritten with just this first page before the list is sorted.
            sharedFileDbDataSource.replaceFiles(firstPageList)
            sortFileEntries(firstPageList)
            // isAllDataLoaded comes straight from the API response for this single request.
            currentResult = SharedFilesResult.NetworkSharedFilesResult(firstPageList, firstPageResult.isAllDataLoaded)
            stateSubject.onNext(Result.success(currentResult))
        } catch (e: Exception) {
            stateSubject.onNext(Result.failure(e))
        } finally {
            lock.unlock()
        }
    }

    /**
     * Because the class is sealed, the when expressions in updateFile and replaceFinishedFile can
     * list both subclasses without an else branch. The network variant carries the paging flag,
     * while the cached variant is used for store and re-sort results.
     */
    sealed class SharedFilesResult(open val list: List<FileEntity>) {
        data class NetworkSharedFilesResult(
                override val list: List<FileEntity>,
                val isAllDataLoaded: Boolean
        ) : SharedFilesResult(list)

        data class CachedSharedFilesResult(
                override val list: List<FileEntity>
        ) : SharedFilesResult(list)
    }
}

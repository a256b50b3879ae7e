/*
 * Keeps a list of recent files and recent folders loaded from RecentItemsApi, and fills in each
 * file's sync info and metadata from two local caches. Fetches run as events through SyncManager.
 * Immediate fetches are queued at construction and after removeFile, invalidateFolder and
 * clearFiles, and timed events with periods 60 and 120 refresh files and folders. Every file
 * result, success or failure, is pushed into one BehaviorSubject: observeFiles exposes it, and
 * getFiles and isFileCached read it directly. Finished status events from the EventBus patch the
 * held list by dropping or replacing entries, without a new fetch.
 */
package app.alert

import app.account.repo.FileRepository
import app.alert.store.FileMetaCache
import app.alert.store.FileSyncCache
import app.api.remote.RecentItemsApi
import app.events.EventType
import app.events.ImmediateEvent
import app.events.TimedEvent
import app.events.file.EventBus
import app.events.file.EventObserver
import app.events.file.EventStatus
import app.events.file.FileIdEvent
import app.events.file.SelectedFilesEvent
import app.events.file.StatusEvent
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.FolderEntity
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity
import com.garrito.kiteworks.domain.service.workspace.SyncManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * In this implementation deleteFiles and hasFiles always return false.
 */
class ApiRecentsRepository(
    private val syncManager: SyncManager,
    private val recentsApiDataSource: RecentItemsApi,
    private val fileSystemMetaDataDbDataSource: FileMetaCache,
    private val fileSyncInfoDbDataSource: FileSyncCache,
    eventManager: EventBus
) : FileRepository {

    /**
     * No default value: until the first fetch emits, getFiles is empty and isFileCached is false.
     * Both are declared above init, so they are set before its fetches and events can use them.
     */
    private val recentFilesSubject: BehaviorSubject<Result<List<FileEntity>>> = BehaviorSubject.create()
    /**
     * Only a successful folder fetch replaces this list. A failed fetch leaves the earlier list in
     * place, which starts empty. getFolders returns it directly.
     */
    private var recentFolders: List<FolderEntity> = emptyList()

    /**
     * Runs after both fields are set, so the queued fetches and the status events handled here can
     * already read and write them.
     */
    init {
        scheduleRecentFilesFetch()
        schedulePeriodicRecentFilesFetch()
        scheduleRecentFoldersFetch()
        schedulePeriodicRecentFoldersFetch()
        eventManager.source.subscribe(object : EventObserver<StatusEvent> {
            override fun onNext(item: StatusEvent) {
                handleEvent(item)
            }
        })
    }

    private fun schedulePeriodicRecentFilesFetch() {
        // The timed event uses the same event type and fetchRecentFiles as the immediate fetch, so
        // periodic and on-demand refreshes both publish to the subject the same way.
        syncManager.scheduleEvent(TimedEvent(60, EventType.GET_RECENT_FILES) {
            fetchRecentFiles()
        })
    }

    private fun schedulePeriodicRecentFoldersFetch() {
        syncManager.scheduleEvent(TimedEvent(120, EventType.GET_RECENT_FOLDERS) {
            // Folder fetch errors are dropped with no signal to observers, while a failed file
            // fetch emits a failure.
            try {
                recentFolders = recentsApiDataSource.listFolders()
            } catch (_: Exception) {
            }
        })
    }

    override fun observeFiles(): Observable<Result<List<FileEntity>>> =
        recentFilesSubject

    /**
     * Records the file's access on the server and then refetches. Both are queued as immediate
     * events, in that order.
     */
    override fun removeFile(fileId: String) {
        schedulePostRecentFile(fileId)
        scheduleRecentFilesFetch()
    }

    override fun getFolders(): List<FolderEntity> = recentFolders

    override fun deleteFiles(vararg folderIDs: String): Boolean {
        return false
    }

    override fun invalidateFolder(folderId: String) {
        scheduleRecentFoldersFetch()
    }

    override fun clearFiles() {
        scheduleRecentFilesFetch()
    }

    /**
     * Looks only at the latest emitted value. It returns false before the first emission, or when
     * the latest value is a failure, even if an earlier success held the file.
     */
    override fun isFileCached(fileId: String): Boolean {
        return recentFilesSubject.value?.getOrNull()?.any { it.id == fileId } ?: false
    }

    /**
     * Runs when the Completable is subscribed. It removes the file from the server's recents,
     * reloads the whole list and fills it in like fetchRecentFiles. Errors are emitted on the
     * subject and are not passed to the Completable, so its subscribers see completion.
     */
    override fun syncFile(fileId: String): Completable {
        return Completable.fromRunnable {
            try {
                recentsApiDataSource.removeRecentFile(fileId)
                val fileList = recentsApiDataSource.listFiles()

                fileList.forEach {
                    it.syncInfo = fileSyncInfoDbDataSource.getSyncInfoByFile(it)
                    it.originalFileMetaData = fileSystemMetaDataDbDataSource.getMetaDataForFile(it, false)
                    it.previewFileMetaData = fileSystemMetaDataDbDataSource.getMetaDataForFile(it, true)
                }

                recentFilesSubject.onNext(Result.success(fileList))
            } catch (e: Exception) {
                recentFilesSubject.onNext(Result.failure(e))
            }
        }
    }

    /**
     * After a failure emission this returns an empty list until the next success.
     */
    override fun getFiles(): List<FileEntity> = recentFilesSubject.value?.getOrNull() ?: emptyList()

    override fun hasFiles(vararg fileIDs: String): Boolean {
        return false
    }

    private fun scheduleRecentFilesFetch() =
        syncManager.enqueueEvent(
            ImmediateEvent(EventType.GET_RECENT_FILES) {
                fetchRecentFiles()
            }
        )

    private fun scheduleRecentFoldersFetch() =
        syncManager.enqueueEvent(
            ImmediateEvent(EventType.GET_RECENT_FOLDERS) {
                try {
                    recentFolders = recentsApiDataSource.listFolders()
                } catch (_: Exception) {
                }
            }
        )

    private fun schedulePostRecentFile(fileId: String) {
        syncManager.enqueueEvent(
            ImmediateEvent(EventType.POST_RECENT_FILES) {
                recordFileAccessOnServer(fileId)
            }
        )
    }

    /**
     * Each entity gets three lookups: sync info, original metadata (false) and preview metadata
     * (true). An exception from the API or from a cache turns the whole batch into one failure
     * emission.
     */
    private fun fetchRecentFiles() {
        try {
            val recentFiles = recentsApiDataSource.listFiles()
            recentFiles.forEach {
                it.syncInfo = fileSyncInfoDbDataSource.getSyncInfoByFile(it)
                it.originalFileMetaData = fileSystemMetaDataDbDataSource.getMetaDataForFile(it, false)
                it.previewFileMetaData = fileSystemMetaDataDbDataSource.getMetaDataForFile(it, true)
            }
            recentFilesSubject.onNext(Result.success(recentFiles))
        } catch (e: Exception) {
            recentFilesSubject.onNext(Result.failure(e))
        }
    }

    /**
     * Reads from getFiles, so if the latest value is a failure this emits an empty success that
     * replaces the error. Example: a list [a, b, c] with fileIds [b] emits [a, c].
     */
    private fun removeDeletedFiles(event: SelectedFilesEvent) {
        val nonMatchingFiles = getFiles().filterNot { file -> file.id in event.fileIds }
        recentFilesSubject.onNext(Result.success(nonMatchingFiles))
    }

    /**
     * Acts only on FINISHED events. Other statuses and other event types are ignored.
     */
    private fun handleEvent(event: StatusEvent) {
        if(event.eventStatus == EventStatus.FINISHED) {
            when(event) {
                is SelectedFilesEvent -> {
                    removeDeletedFiles(event)
                }
                is FileIdEvent -> {
                    updateFileFromEvent(event)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces the first entry with a matching id by the event's entity. Nothing is emitted when
     * the id is not in the list or the event carries no entity, so files outside the list are
     * never added.
     */
    private fun updateFileFromEvent(event: FileIdEvent) {
        val filesList = getFiles().toMutableList()
        val idx = filesList.indexOfFirst { it.id == event.fileId }
        val fileFromEvent = event.fileEntity
        if (idx != -1 && fileFromEvent != null) {
            filesList[idx] = fileFromEvent
            recentFilesSubject.onNext(Result.success(filesList))
        }
    }

    /**
     * Only an unauthorized error reaches observers, as a failure that replaces the current list.
     * Other errors are dropped.
     */
    private fun recordFileAccessOnServer(fileId: String) {
        try {
            recentsApiDataSource.addRecentFile(fileId, System.currentTimeMillis())
        } catch (e : UnauthorizedExceptionEntity) {
            recentFilesSubject.onNext(Result.failure(e))
        } catch (_: Exception) {
        }
    }
}

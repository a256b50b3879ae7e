/*
 * Serves recent files and folders from the TimestampCache store, and fills in each file's metadata
 * and sync info from two caches on every read. Writes stamp the current time into the store. The
 * BehaviorSubject is refreshed by re-reading getFiles after removeFile, after syncFile, and after
 * hasFiles when it returns true.
 */
package app.alert

import app.account.repo.FileRepository
import app.alert.store.FileMetaCache
import app.alert.store.FileSyncCache
import app.alert.store.TimestampCache
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.FolderEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class DbRecentsRepository(
    private val recentsDbDataSource: TimestampCache,
    private val fileSystemMetaDataDbDataSource: FileMetaCache,
    private val fileSyncInfoDbDataSource: FileSyncCache
) : FileRepository {

    /**
     * Seeded with a full read at construction. This works because getFiles only uses constructor
     * properties, which are set before this initializer runs.
     */
    private val recentFilesSubject: BehaviorSubject<Result<List<FileEntity>>> =
        BehaviorSubject.createDefault(Result.success(getFiles()))

    override fun observeFiles(): Observable<Result<List<FileEntity>>> {
        return recentFilesSubject
    }

    /**
     * Stamps the file with the current time, then emits a fresh read so observers see the change.
     */
    override fun removeFile(fileId: String) {
        recentsDbDataSource.setFileSyncTime(fileId, System.currentTimeMillis())
        recentFilesSubject.onNext(Result.success(getFiles()))
    }

    override fun getFolders(): List<FolderEntity> {
        return recentsDbDataSource.getFolderSyncTimes().map { it.second }
    }

    /**
     * Returns the store's answer for the given ids; nothing is removed here.
     */
    override fun deleteFiles(vararg folderIDs: String): Boolean {
        return recentsDbDataSource.areFoldersSynced(*folderIDs)
    }

    override fun invalidateFolder(folderId: String) {
        recentsDbDataSource.setFolderSyncTime(folderId, System.currentTimeMillis())
    }

    override fun clearFiles() = Unit

    /**
     * Queries the store on each call without the metadata lookups that getFiles makes.
     */
    override fun isFileCached(fileId: String): Boolean {
        return recentsDbDataSource.getFileSyncTimes().any { it.second.id == fileId }
    }

    /**
     * The result of areFilesSynced is discarded, and the list is re-emitted either way.
     */
    override fun syncFile(fileId: String): Completable {
        return Completable.fromRunnable {
            recentsDbDataSource.areFilesSynced(fileId)
            recentFilesSubject.onNext(Result.success(getFiles()))
        }
    }

    override fun getFiles(): List<FileEntity> {
        // apply returns the same list after changing each entity in place, so every call sets
        // metadata and sync info on the objects the store returned.
        return recentsDbDataSource.getFileSyncTimes().map { it.second }.apply {
            forEach { recentFile ->
                val originalMetaData = fileSystemMetaDataDbDataSource.getMetaDataForFile(recentFile, false)
                val previewMetaData = fileSystemMetaDataDbDataSource.getMetaDataForFile(recentFile, true)
                val fileSyncInfo = fileSyncInfoDbDataSource.getSyncInfoByFile(recentFile)
                recentFile.originalFileMetaData = originalMetaData
                recentFile.previewFileMetaData = previewMetaData
                recentFile.syncInfo = fileSyncInfo
            }
        }
    }

    override fun hasFiles(vararg fileIDs: String): Boolean {
        // Emits only when the store reports true; a false result leaves observers unchanged.
        return recentsDbDataSource.areFilesSynced(*fileIDs).also {
            if(it) {
                recentFilesSubject.onNext(Result.success(getFiles()))
            }
        }
    }
}

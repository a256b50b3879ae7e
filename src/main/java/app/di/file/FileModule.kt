/*
 * Constructs the file-sync stack: a remote sync API, a sync-info cache, a transfer-state cache,
 * the FileSyncManagerImpl that consumes them, and a FolderRemover built on that service. Most
 * parameters are nullable and are passed through without checks, so null handling rests with the
 * constructed classes. The FileCache from provideTransfersStateManager is taken by
 * provideFilePreviewRepository and by the localFileCache argument of provideFileSyncService. Each
 * call creates a new FileCacheImpl, so those two consumers share a cache only if the same returned
 * instance is passed to both.
 */
package app.di.file

import androidx.lifecycle.Lifecycle
import androidx.sqlite.db.SupportSQLiteDatabase
import app.alert.store.FileCache as EntryCache
import app.alert.store.FileMetaCache
import app.alert.store.FileSyncCache
import app.alerts.dao.FileSyncInfoDao
import app.alerts.repository.SyncInfoDao
import app.api.remote.FileSyncApi
import app.api.remote.ItemListListener
import app.api.remote.PreviewApi
import app.data.file.FileScanStateUpdater
import app.data.file.SyncRemoteSource
import app.download.content.FileSyncService
import app.events.WorkspaceHandlerProvider
import app.events.folder.FolderRemover
import app.events.folder.FolderRemoverImpl
import app.file.cache.FileCache
import app.file.cache.FileCacheImpl
import app.file.core.FileUploadDownloadManager
import app.folder.browse.FolderBrowser
import app.mapper.FileMapper
import app.platform.NetworkMonitor
import app.session.UserSession
import app.storage.files2.FileStorage
import com.garrito.kiteworks.domain.service.workspace.file.FileSyncManagerImpl

class FileModule {

    fun provideFileApi(session: UserSession?): FileSyncApi =
        SyncRemoteSource(session)

    /**
     * Named arguments keep this call correct even if the FileScanStateUpdater parameter order
     * changes, and callers see it only as an ItemListListener.
     */
    fun provideFilePreviewRepository(
        transfersStateManager: FileCache,
        filePreviewApiDataSource: PreviewApi,
        fileEntryModelMapper: FileMapper
    ): ItemListListener = FileScanStateUpdater(
        filePreviewApiDataSource = filePreviewApiDataSource,
        transfersStateManager = transfersStateManager,
        fileEntryModelMapper = fileEntryModelMapper
    )

    fun provideFileSyncDao(
        database: SupportSQLiteDatabase?,
        fileSyncInfoDao: FileSyncInfoDao?
    ): FileSyncCache = SyncInfoDao(database, fileSyncInfoDao)

    /**
     * Arguments are positional, so their order must match the FileSyncManagerImpl constructor;
     * fileCache and fileCacheAlt are both EntryCache (an alias of app.alert.store.FileCache), so
     * swapping them would still compile. localFileCache is the separate app.file.cache.FileCache
     * type, and lifecycle is the only non-null parameter.
     */
    fun provideFileSyncService(
        fileSyncCache: FileSyncCache?,
        fileSyncApi: FileSyncApi?,
        fileStorage: FileStorage?,
        fileMetaCache: FileMetaCache?,
        fileUploadDownloadManager: FileUploadDownloadManager?,
        fileCache: EntryCache?,
        fileCacheAlt: EntryCache?,
        networkMonitor: NetworkMonitor?,
        localFileCache: FileCache?,
        lifecycle: Lifecycle
    ): FileSyncService = FileSyncManagerImpl(
        fileSyncCache,
        fileSyncApi,
        fileStorage,
        fileMetaCache,
        fileUploadDownloadManager,
        fileCache,
        fileCacheAlt,
        networkMonitor,
        localFileCache,
        lifecycle
    )

    fun provideFolderRemover(
        fileSyncService: FileSyncService?,
        folderBrowser: FolderBrowser?,
        workspaceHandlerProvider: WorkspaceHandlerProvider?
    ): FolderRemover = FolderRemoverImpl(
        fileSyncService,
        folderBrowser,
        workspaceHandlerProvider
    )

    /**
     * Needs no dependencies and returns a new instance on every call.
     */
    fun provideTransfersStateManager(): FileCache = FileCacheImpl()

}

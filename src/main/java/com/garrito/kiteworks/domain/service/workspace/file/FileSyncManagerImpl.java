/*
 * Keeps locally stored files in step with the server's sync list. It pulls that list, saves each
 * file to a personal or enterprise cache, and decides for each file whether to upload the local
 * copy, download the remote one, or leave it. Three stores are shared by every method: sync-info
 * records, metadata for local original and preview copies, and per-file loading states. The
 * manager registers for network changes and lifecycle start, and on each, when online, moves
 * failed metadata back to a retryable status. getFiles is the main entry point, and shutdown
 * undoes both registrations.
 */
package com.garrito.kiteworks.domain.service.workspace.file;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceContentSorter;

import app.alert.store.FileCache;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.platform.NetworkMonitor;
import app.api.remote.FileSyncApi;
import app.storage.files2.FileStorage;
import app.file.core.FileItem;
import app.file.core.FileUploadDownloadManager;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.events.FileSortOrder;
import h.a.b.g.e.k.sort.WorkspaceModifiedComparator;
import app.download.content.FileSyncService;
import app.download.content.OfficeFileUtils;
import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.Completable;

public class FileSyncManagerImpl implements
                                 FileSyncService, NetworkMonitor.NetworkListener, DefaultLifecycleObserver {

    /**
     * Kept so that shutdown can remove the observer that the constructor adds.
     */
    public final Lifecycle lifecycle;

    /**
     * Holds sync-info records; syncFile reads a file's record back from here, so callers must
     * update it before syncing.
     */
    public final FileSyncCache localSyncStore;
    public final FileSyncApi remoteSyncApi;
    public final FileStorage fileStorage;
    /**
     * Holds metadata for local copies, looked up by parent id, file name and a flag that selects
     * the preview copy (true) or the original (false).
     */
    public final FileMetaCache metaDataStore;

    /**
     * Runs uploads and downloads as tasks that are found or cancelled by parent id and file name.
     */
    public final FileUploadDownloadManager fileOperations;
    /**
     * Personal and enterprise caches; persistFile writes to one and loadSyncEntities reads from
     * one, both chosen by the enterprise flag or sync type.
     */
    public final FileCache localFileRepository;
    public final FileCache enterpriseFileRepository;
    public final NetworkMonitor networkMonitor;

    /**
     * Per-file loading states; unsyncFile removes an entry by file name and parent id.
     */
    public final app.file.cache.FileCache fileLoadingStateStore;

    public final WorkspaceContentSorter sorter;

    public FileSyncManagerImpl(
        final FileSyncCache localSyncStore, final FileSyncApi remoteSyncApi,
        final FileStorage fileStorage, final FileMetaCache metaDataStore,
        final FileUploadDownloadManager fileOperations,
        final FileCache localFileRepository, final FileCache enterpriseFileRepository,
        final NetworkMonitor networkMonitor,
        final app.file.cache.FileCache fileLoadingStateStore, final Lifecycle lifecycle) {
        this.localSyncStore = localSyncStore;
        this.remoteSyncApi = remoteSyncApi;
        this.fileStorage = fileStorage;
        this.metaDataStore = metaDataStore;

        this.fileOperations = fileOperations;
        this.localFileRepository = localFileRepository;
        this.enterpriseFileRepository = enterpriseFileRepository;
        this.networkMonitor = networkMonitor;

        this.fileLoadingStateStore = fileLoadingStateStore;

        // Registered before construction finishes, so network callbacks can arrive as soon as the
        // object exists; shutdown removes it.
        networkMonitor.addListener(this);

        sorter = new WorkspaceContentSorter();

        this.lifecycle = lifecycle;
        // When built off the main thread, the observer is only added after the posted action runs,
        // which may be after the constructor has returned.
        onMainThread(() -> lifecycle.addObserver(this));
    }

    /**
     * The process lifecycle takes and drops observers on the main thread only, while the session
     * graph that builds this service is made on an io thread.
     */
    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    @Override
    public void onNetworkChanged(final NetworkMonitor.NetworkType networkType) {
        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": internet changed, state = " + networkType);
        // Any type other than OFFLINE triggers the reset, including a switch between two connected
        // types.
        if (networkType != NetworkMonitor.NetworkType.OFFLINE) {
            resetErrorOperations();
        }
    }

    /**
     * Cancels the running task first, then records the cancel in the sync info if there is one, or
     * else in the original's metadata; with neither, it only logs a warning. The loading state is
     * updated separately, so even a file with neither record shows CANCELLED if it has a loading
     * state. Returns the same instance, changed in place.
     */
    @Override
    public FileEntity cancel(final FileEntity file) {
        fileOperations.cancelTaskByName(file.getParentId(), file.getName());
        final FileSyncInfoEntity syncInfo = file.getSyncInfo();
        final FileSystemMetaDataEntity metaDataEntity = file.getOriginalFileMetaData();
        if (syncInfo != null) {
            syncInfo.setSyncStatus(FileSyncInfoEntity.SyncStatus.USER_CANCELED);
            localSyncStore.updateSyncInfo(syncInfo);
        } else if (metaDataEntity != null) {
            metaDataEntity.setStatus(FileSystemMetaDataEntity.Status.CANCELLED);
            metaDataStore.insertMetaData(metaDataEntity);
        } else {
            AppLogger.warn(FileSyncManagerImpl.class.getSimpleName() + ": file " + file.getName() + "Wrong " +
                           "state. Cannot mark " +
                           " as canceled!!!!");
        }
        final FileLoadingState fileLoadingState = file.getFileLoadingState();
        if (fileLoadingState != null) {
            fileLoadingState.setLoadingStatus(LoadingStatus.CANCELLED);
            fileLoadingStateStore.putFile(file);
        }

        return file;
    }

    @Override
    public Completable syncAll() {
        // Deferred: nothing runs until subscription, and each subscription does a full network
        // refresh and throws the list away; an exception from getFiles reaches the subscriber as
        // an error.
        return Completable.fromAction(this::refreshAllFiles);
    }

    private void refreshAllFiles() throws Exception {
        getFiles(true, SyncScope.ALL_FILES, FileSortOrder.MODIFIED_ASC);
    }

    @Override
    public FileEntity sync(final FileEntity file) {
        final FileSyncInfoEntity syncInfo = file.getSyncInfo();
        final FileSystemMetaDataEntity metaDataEntity = file.getOriginalFileMetaData();
        // Setting NORMAL and storing it before syncFile matters because syncFile re-reads the
        // record from localSyncStore and stops early on USER_CANCELED.
        if (syncInfo != null) {
            syncInfo.setSyncStatus(FileSyncInfoEntity.SyncStatus.NORMAL);
            localSyncStore.updateSyncInfo(syncInfo);
        } else if (metaDataEntity != null) {
            // ERROR_UPLOAD is skipped by restartOperations and later turned into CREATED or EDITED
            // by resetErrorOperations.
            metaDataEntity.setStatus(FileSystemMetaDataEntity.Status.ERROR_UPLOAD);
            metaDataStore.updateMetaData(metaDataEntity);
        } else {
            AppLogger.warn(FileSyncManagerImpl.class.getSimpleName() + ": file " + file.getName() + "Wrong " +
                           "state. Cannot mark " +
                           " as canceled!!!!");
        }
        syncFile(file);
        return file;
    }

    @Override
    public List<FileEntity> getFiles(final boolean isNetworkSyncingRequired, final SyncScope scope,
                                        final FileSortOrder sortingOrder) throws Exception {
        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + " : invalidating sync list");
        // Network work only happens when the device is online and the caller asks for it; offline,
        // the list comes only from the local stores.
        final boolean isNetworkAvailable = networkMonitor.currentType() != NetworkMonitor.NetworkType.OFFLINE;
        if (isNetworkAvailable && isNetworkSyncingRequired) {
            // Pending uploads are queued again before the remote list is fetched and each file is
            // synced.
            restartOperations();
            fetchSyncListFromNetwork();
        }
        final List<FileEntity> files = loadSyncEntities(scope, isNetworkAvailable);
        // loadSyncEntities already sorts by modified date; this sorts again in the requested
        // order.
        sorter.sortFileEntries(files, sortingOrder);
        return files;
    }

    @Override
    public List<FileEntity> loadFileDetails(final List<FileEntity> files) throws Exception {
        List<FileEntity> personalFiles = new ArrayList<>();
        List<FileEntity> enterpriseFiles = new ArrayList<>();

        for (final FileEntity file : files) {
            if (file.isEnterprise()) {
                enterpriseFiles.add(file);
            } else {
                personalFiles.add(file);
            }
        }

        for (final FileEntity file : enterpriseFiles) {
            FileSyncInfoEntity entity = new FileSyncInfoEntity(FileSyncInfoEntity.SyncType.ENTERPRISE);
            entity.setId(UUID.randomUUID().toString());
            entity.setFileId(file.getId());
            entity.setCreatedDate(file.getCreated());
            entity.setFingerPrint(file.getFingerPrint());
            entity.setFileName(file.getName());
            entity.setFileParentId(file.getParentId());
            file.setSyncInfo(entity);
        }

        final int size = personalFiles.size();
        // The remote call is only made when there is at least one personal file.
        if (size > 0) {
            final String[] fileIds = new String[size];
            for (int i = 0; i < size; i++) {
                fileIds[i] = personalFiles.get(i).getId();
            }
            final List<FileSyncInfoEntity> syncInfoEntities = remoteSyncApi.getSyncInfos(fileIds);

            // Nested matching: for example, 3 returned records and 5 personal files take up to 15
            // id comparisons; the first file with a matching id takes the record, and the break
            // stops the search.
            for (FileSyncInfoEntity entity : syncInfoEntities) {
                for (FileEntity file : personalFiles) {
                    if (entity.getFileId().equals(file.getId())) {
                        // Name and parent id come from the local file because unsyncFile and
                        // cancel find tasks, loading states and metadata by these two fields.
                        entity.setFileName(file.getName());
                        entity.setFileParentId(file.getParentId());
                        file.setSyncInfo(entity);
                        break;
                    }
                }
            }
        }

        for (final FileEntity file : files) {
            final FileSyncInfoEntity syncInfo = file.getSyncInfo();
            localSyncStore.updateSyncInfo(syncInfo);
            persistFile(file);
            fileOperations.downloadFile(file, false);
        }
        return files;
    }

    @Override
    public List<FileEntity> refreshFiles(final List<FileEntity> files) throws Exception {
        List<String> personalFiles = new ArrayList<>();
        for (FileEntity file : files) {
            if (!file.isEnterprise()) {
                personalFiles.add(file.getId());
            }
        }

        if (personalFiles.size() > 0) {
            remoteSyncApi.removeSyncs(personalFiles.toArray(new String[0]));
        }

        for (final FileEntity file : files) {
            unsyncFile(file.getSyncInfo());
            file.setSyncInfo(null);
            persistFile(file);
        }
        return files;
    }

    /**
     * Decides in order. A user cancel publishes a CANCELLED state and stops. A file with no id is
     * uploaded from local metadata. A file with no local original is downloaded. Otherwise, if the
     * fingerprints differ, the modified times decide: if local is newer it uploads, and if remote
     * is newer it downloads. Equal fingerprints leave the file alone.
     */
    public final void syncFile(final FileEntity file) {
        // find local meta data
        FileSystemMetaDataEntity originMetaData = metaDataStore.getMetaDataForFile(file, false);
        // get sync info for file
        FileSyncInfoEntity syncInfo = localSyncStore.getSyncInfoByFile(file);
        if (syncInfo != null && syncInfo.getSyncStatus() == FileSyncInfoEntity.SyncStatus.USER_CANCELED) {
            AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": sync operation is canceled for " + syncInfo.getFileName());
            // The flag is true only when a local original exists and is newer than the server
            // copy, for example local modified 200 against remote 150.
            file.setFileLoadingState(
                new FileLoadingState(
                    LoadingStatus.CANCELLED,
                    originMetaData != null && originMetaData.getModifiedDate() > file.getModified()));
            fileLoadingStateStore.putFile(file);
            return;
        }
        if (file.getId() == null) {
            AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Created original file is not uploaded " +
                           file.getName());
            // With no id the file exists only as local metadata, which becomes the upload source.
            fileOperations.uploadFile(originMetaData, false);
        } else if (originMetaData == null) {
            AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Synced original file is not downloaded " +
                           file.getName());
            fileOperations.downloadFile(file, false);
        } else {
            // The fingerprint comes from the sync info on the passed entity, not from the syncInfo
            // read from the store above; without sync info the file's own fingerprint is used.
            final String remoteFingerprint =
                file.getSyncInfo() != null ? file.getSyncInfo().getFingerPrint() : file.getFingerPrint();
            if (!TextUtils.equals(originMetaData.getLocalFingerprint(), remoteFingerprint)) {
                final boolean canDownload = file.getPermissionsEnabled().canDownload();
                boolean isPreview = file.getOriginalFileMetaData() != null && file.getOriginalFileMetaData()
                                                                                   .isPreview();
                // Example with differing fingerprints: local modified 200 and remote 150 uploads;
                // local 100 and remote 150 downloads; equal times fall to the permission check.
                if (originMetaData.getModifiedDate() > file.getModified()) {
                    fileOperations.uploadFile(originMetaData, false);
                } else if (originMetaData.getModifiedDate() < file.getModified()) {
                    fileOperations.downloadFile(file, false);
                } else {
                    // Re-download when download is allowed but the local copy is a preview (true
                    // == true), or when download is denied but the local copy is not a preview
                    // (false == false).
                    if (canDownload == isPreview) {
                        // the local copy does not match the download permission, so drop it and fetch it again
                        fileStorage.isShared(originMetaData);
                        metaDataStore.deleteMetaData(originMetaData);
                        fileOperations.downloadFile(file, false);
                    } else {
                        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Original file " + file
                            .getName() + " " +
                                       "is up to date");
                    }
                }
            }
        }
    }

    /**
     * Only files whose MIME type passes isOfficeExtension have previews synced; others return at
     * once. Unlike syncFile it never uploads: a missing local preview is downloaded, and so is one
     * that is not cached when download is not permitted; otherwise differing fingerprints lead to
     * a download when the local preview is older, or to the permission check when it is not.
     */
    public final void syncPreviewFile(final FileEntity previewFile) {
        // find local meta data
        FileSystemMetaDataEntity previewMetaData = metaDataStore.getMetaDataForFile(previewFile, true);
        // If the file type has no preview, then return quickly.
        String mimeType = fileStorage.getMimeType(previewFile.getName());
        if (!OfficeFileUtils.isOfficeExtension(mimeType)) {
            return;
        }
        if (previewMetaData == null) {
            // Meta data doesn't exist in the database.
            AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Synced preview file is not downloaded " +
                           previewFile.getName());
            fileOperations.downloadFile(previewFile, false);
        } else if (!fileStorage.isCached(previewMetaData) && !previewFile.getPermissionsEnabled().canDownload()) {
            // The file doesn't exist in the file system
            AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Synced preview file is not exist " +
                           previewFile.getName());
            fileOperations.downloadFile(previewFile, false);
        } else {
            // Needs the file's sync info to be set; fetchSyncListFromNetwork calls this only after
            // storing that sync info.
            if (!TextUtils.equals(previewMetaData.getLocalFingerprint(), previewFile.getSyncInfo().getFingerPrint())) {
                final boolean canDownload = previewFile.getPermissionsEnabled().canDownload();
                boolean isPreview = previewFile.getOriginalFileMetaData() != null && previewFile
                    .getOriginalFileMetaData().isPreview();
                // Equal and newer local times are treated alike here, since a preview is never
                // uploaded.
                if (previewMetaData.getModifiedDate() < previewFile.getModified()) {
                    fileOperations.downloadFile(previewFile, false);
                } else {
                    if (canDownload == isPreview) {
                        // the local copy does not match the download permission, so drop it and fetch it again
                        fileStorage.isShared(previewMetaData);
                        metaDataStore.deleteMetaData(previewMetaData);
                        fileOperations.downloadFile(previewFile, false);
                    } else {
                        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Preview file " + previewFile
                            .getName() + " " +
                                       "is up to date");
                    }
                }
            }
        }
    }

    /**
     * The scope chooses which records to read: ALL_FILES reads every record, MY_FILES reads
     * getPendingSyncInfos and PUSHED_FILE reads getSyncInfos. Each record's file is looked up in
     * the enterprise or personal cache by sync type, gets its sync info and both kinds of metadata
     * attached, and the result is sorted by WorkspaceModifiedComparator(false).
     */
    public final List<FileEntity> loadSyncEntities(final SyncScope scope, final boolean isNetworkAvailable) {
        List<FileSyncInfoEntity> syncInfoEntities = null;
        switch (scope) {
            case ALL_FILES:
                syncInfoEntities = localSyncStore.getAllSyncInfos();
                break;
            case MY_FILES:
                syncInfoEntities = localSyncStore.getPendingSyncInfos();
                break;
            case PUSHED_FILE:
                syncInfoEntities = localSyncStore.getSyncInfos();
                break;
        }
        final List<FileEntity> files = new ArrayList<>();
        for (final FileSyncInfoEntity syncInfoEntity : syncInfoEntities) {
            final boolean isEnterprise = syncInfoEntity.getSyncType() == FileSyncInfoEntity.SyncType.ENTERPRISE;
            final FileCache fileRepository = isEnterprise ? enterpriseFileRepository : localFileRepository;
            final FileEntity dbFile = fileRepository.findFileById(syncInfoEntity.getFileId());
            // A record whose file is not in the chosen cache is left out of the result, though the
            // record itself stays in the store.
            if (dbFile == null) {
                continue;
            }
            dbFile.setSyncInfo(syncInfoEntity);
            final FileSystemMetaDataEntity originFileMetaData =
                metaDataStore.findMetaData(dbFile.getParentId(), dbFile.getName(), false);
            final FileSystemMetaDataEntity previewMetaData =
                metaDataStore.findMetaData(dbFile.getParentId(), dbFile.getName(), true);
            // Offline, a downloadable file with no local original is left out. A file without
            // download permission is kept even offline with no local copy.
            if (dbFile.getPermissionsEnabled().canDownload() && !isNetworkAvailable && originFileMetaData == null) {
                continue;
            }
            dbFile.setOriginalFileMetaData(originFileMetaData);
            dbFile.setPreviewFileMetaData(previewMetaData);
            files.add(dbFile);
        }
        Collections.sort(files, new WorkspaceModifiedComparator(false));
        return files;
    }

    /**
     * Reconciles the server list with local records. allFiles starts as every known record; each
     * returned file that is not blocked is stored, saved and taken off that list, so what is left
     * afterwards are records the server did not return. Those are unsynced unless they are
     * enterprise records. DLP-locked or quarantined files are unsynced even though the server
     * returned them.
     */
    public final void fetchSyncListFromNetwork() throws Exception {
        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + " : fetching sync list from network");
        final List<FileEntity> apiFiles = remoteSyncApi.getSyncFiles();
        final List<FileSyncInfoEntity> allFiles = localSyncStore.getAllSyncInfos();

        for (FileEntity file : apiFiles) {
            if (file.isDLPLocked() || file.isQuarantined() || file.isQuarantinedByAdmin()) {
                unsyncFile(file.getSyncInfo());
            } else {
                localSyncStore.updateSyncInfo(file.getSyncInfo());
                persistFile(file);
                // List.remove relies on how FileSyncInfoEntity defines equality; a record not
                // matched here stays in allFiles and is unsynced by the loop below.
                allFiles.remove(file.getSyncInfo());
                // The original is synced only when download is allowed, but the preview check
                // below runs for every file that is not blocked.
                if (file.getPermissionsEnabled().canDownload()) {
                    syncFile(file);
                }
                syncPreviewFile(file);
            }
        }
        for (FileSyncInfoEntity syncInfoEntity : allFiles) {
            // Enterprise records survive here even when the server does not list them;
            // loadFileDetails creates them locally.
            if (syncInfoEntity.getSyncType() != FileSyncInfoEntity.SyncType.ENTERPRISE) {
                unsyncFile(syncInfoEntity);
            }
        }
    }

    /**
     * syncInfo must be non-null, with its name and parent id set, because every store is reached
     * through those two fields. The record is deleted first, then any task for the file is
     * cancelled and its loading state dropped. Both the original and preview metadata, when found,
     * are deleted and passed to fileStorage.isShared.
     */
    public final void unsyncFile(final FileSyncInfoEntity syncInfo) {
        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": file " + syncInfo.getFileName() + " is un " +
                       "synced");
        localSyncStore.deleteSyncInfo(syncInfo);
        fileOperations.cancelTaskByName(syncInfo.getFileParentId(), syncInfo.getFileName());
        fileLoadingStateStore.removeFileByKey(syncInfo.getFileName(), syncInfo.getFileParentId());

        FileSystemMetaDataEntity originMetaData =
            metaDataStore.findMetaData(syncInfo.getFileParentId(), syncInfo.getFileName(), false);
        if (originMetaData != null) {
            metaDataStore.deleteMetaData(originMetaData);
            fileStorage.isShared(originMetaData);
        }
        FileSystemMetaDataEntity previewMetaData =
            metaDataStore.findMetaData(syncInfo.getFileParentId(), syncInfo.getFileName(), true);
        if (previewMetaData != null) {
            metaDataStore.deleteMetaData(previewMetaData);
            fileStorage.isShared(previewMetaData);
        }
    }

    /**
     * CONFLICTED and ERROR_UPLOAD become CREATED when there is no file id and EDITED when there is
     * one; for example, ERROR_UPLOAD with an empty id becomes CREATED. Every entry is written back
     * with updateMetaData, changed or not.
     */
    public final void resetErrorOperations() {
        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Reset error operations");
        final List<FileSystemMetaDataEntity> allMetaData = metaDataStore.getAllMetaData();
        for (FileSystemMetaDataEntity fileMetaData : allMetaData) {
            if (fileMetaData.getStatus() == FileSystemMetaDataEntity.Status.CONFLICTED ||
                fileMetaData.getStatus() == FileSystemMetaDataEntity.Status.ERROR_UPLOAD) {
                AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": reset error status of file " +
                               fileMetaData.getFileName());
                // isEmpty treats a null id and an empty id the same way.
                if (TextUtils.isEmpty(fileMetaData.getFileId())) {
                    fileMetaData.setStatus(FileSystemMetaDataEntity.Status.CREATED);
                } else {
                    fileMetaData.setStatus(FileSystemMetaDataEntity.Status.EDITED);
                }
            }
            metaDataStore.updateMetaData(fileMetaData);
        }
    }

    /**
     * Skips entries that have an error-free task, and entries that are DOWNLOADED, ERROR_UPLOAD or
     * CONFLICTED. A CANCELLED entry gets a cancelled loading state and is not queued; every other
     * entry is uploaded again. For example, an EDITED entry whose task has failed counts as not
     * pending and is uploaded again.
     */
    public final void restartOperations() {
        AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Restarting operations");
        final List<FileSystemMetaDataEntity> allMetaData = metaDataStore.getAllMetaData();
        for (final FileSystemMetaDataEntity fileMetaData : allMetaData) {
            if (!isUploadPending(fileMetaData) &&
                fileMetaData.getStatus() != FileSystemMetaDataEntity.Status.DOWNLOADED &&
                fileMetaData.getStatus() != FileSystemMetaDataEntity.Status.ERROR_UPLOAD &&
                fileMetaData.getStatus() != FileSystemMetaDataEntity.Status.CONFLICTED) {

                // upload cancel case
                if (fileMetaData.getStatus() == FileSystemMetaDataEntity.Status.CANCELLED) {
                    // Built from metadata only so that a loading state can be published for it;
                    // the true flag marks the local copy as the newer one.
                    FileEntity file = new FileEntity(fileMetaData);
                    file.setFileLoadingState(new FileLoadingState(LoadingStatus.CANCELLED, true));
                    fileLoadingStateStore.putFile(file);
                    AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": upload is canceled for " +
                                   fileMetaData.getFileName());
                    continue;
                }

                AppLogger.info(FileSyncManagerImpl.class.getSimpleName() + ": Restart uploading of file " +
                               fileMetaData.getFileName());
                fileOperations.uploadFile(fileMetaData, false);
            }
        }
    }

    @Override
    public void onStart(@NonNull final LifecycleOwner owner) {
        // Does the same reset as a network change, and any exception is swallowed so it does not
        // leave this lifecycle callback.
        if (networkMonitor.currentType() != NetworkMonitor.NetworkType.OFFLINE) {
            try {
                resetErrorOperations();
            } catch (Exception ignored) {
            }
        }
    }

    public final void persistFile(final FileEntity file) {
        // The cache chosen here must match how loadSyncEntities reads the file back by sync type.
        if (file.isEnterprise()) {
            enterpriseFileRepository.insertFile(file);
        } else {
            localFileRepository.insertFile(file);
        }
    }

    /**
     * True only when some task with this parent and name exists and has no error; a task that has
     * failed counts as not pending.
     */
    public final boolean isUploadPending(final FileSystemMetaDataEntity metaData) {
        final FileItem task = fileOperations.findTaskInfoByName(metaData.getFileParent(), metaData.getFileName());
        return task != null && task.getError() == null;
    }

    /**
     * Off the main thread the observer is removed only after the posted action runs, possibly
     * after this returns; the network listener is removed at once.
     */
    @Override
    public void shutdown() {
        onMainThread(() -> lifecycle.removeObserver(this));
        networkMonitor.removeListener(this);
    }
}

/*
 * Keeps file entities in a local store and fetches them from the server API when asked. Reads
 * check the local store first and go to the server only when forced or when no local row exists;
 * sync info and the original and preview metadata are then attached from their own stores.
 * Deletes, moves and copies call the server first, then clean local stores, and post PROCESSING,
 * FINISHED or ERROR events on the EventBus around the work. The RxJava wrappers do nothing until
 * subscribed, then run the blocking methods. Mail attachments and transfers choose their server
 * call by the session's API version and reload each returned id into the local store.
 */
package app.download.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.CopyMoveExceptionEntity;

import app.ui.common.EmitterUtils;
import app.events.file.ErrorEvent;
import app.events.file.EventBus;
import app.events.file.EventStatus;
import app.events.file.FileIdEvent;
import app.events.file.FolderRefreshEvent;
import app.events.file.FolderSyncEvent;
import app.events.file.SelectedFilesEvent;
import app.events.file.TransferMode;
import app.file.core.FileUploadDownloadManager;
import app.session.UserSession;
import app.api.remote.FileApi;
import app.storage.files2.FileStorage;
import app.alert.store.FileCache;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.model.FolderItem;
import api.core.request.params.ApiVersion;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public class FileRepository implements FileRepositoryApi {

    /**
     * Returns the given list itself, typed as a raw Iterable.
     */
    public static Iterable asIterable(List files) throws Exception {
        return files;
    }


    public final FileApi apiService;
    /**
     * Only isShared is called on it, each time right after a metadata record is deleted in
     * removeFile or purgeFiles.
     */
    public final FileStorage metaDataCache;
    public final FileCache localStore;
    /**
     * Sync info is looked up by file entity; it is renamed, deleted or attached together with its
     * file.
     */
    public final FileSyncCache syncInfoStore;
    /**
     * Each file has up to two metadata records here: passing false selects the original, and
     * passing true selects the preview.
     */
    public final FileMetaCache metaDataStore;


    @NonNull
    public final app.account.repo.FileRepository stateTracker;
    @NonNull
    public final FileUploadDownloadManager nameIndex;
    @NonNull
    public final app.file.cache.FileCache fileIndexer;
    @NonNull
    public final UserSession sessionManager;
    @NonNull
    public final EventBus eventBus;

    public FileRepository(@NonNull FileApi apiService,
                          @NonNull FileStorage metaDataCache,
                          @NonNull FileSyncCache syncInfoStore,
                          @NonNull FileCache localStore,
                          @NonNull FileMetaCache metaDataStore,
                          @NonNull app.account.repo.FileRepository stateTracker,
                          @NonNull FileUploadDownloadManager nameIndex,
                          @NonNull app.file.cache.FileCache fileIndexer,
                          @NonNull UserSession sessionManager,
                          @NonNull EventBus eventBus) {
        this.apiService = apiService;
        this.metaDataCache = metaDataCache;
        this.localStore = localStore;
        this.syncInfoStore = syncInfoStore;
        this.metaDataStore = metaDataStore;
        this.stateTracker = stateTracker;
        this.nameIndex = nameIndex;
        this.fileIndexer = fileIndexer;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
    }

    /**
     * Writes the entity with the local store's insertFile; sync info and metadata records are not
     * touched.
     */
    @Override
    public void updateFile(@NonNull FileEntity fileEntity) {
        localStore
                .insertFile(fileEntity);
    }

    /**
     * Applies the new name to the local path, to both metadata records (false first, then true)
     * and to the sync info. Each lookup result is null-checked, so a record that is absent is
     * skipped rather than failing the rename.
     */
    @Override
    public void renameFile(FileEntity fileEntity, String newName) {
        localStore.setFileLocalPath(fileEntity, newName);
        FileSystemMetaDataEntity original = metaDataStore
                .getOrCreateMetaData(fileEntity, false);
        if (original != null) {
            original.setFileName(newName);
            metaDataStore.updateMetaData(original);
        }
        FileSystemMetaDataEntity preview = metaDataStore
                .getOrCreateMetaData(fileEntity, true);
        if (preview != null) {
            preview.setFileName(newName);
            metaDataStore.updateMetaData(preview);
        }
        FileSyncInfoEntity syncInfo = syncInfoStore
                .findSyncInfoByFile(fileEntity);
        if (syncInfo != null) {
            syncInfo.setFileName(newName);
            syncInfoStore.insertSyncInfo(syncInfo);
        }
    }

    /**
     * Unlike purgeFiles, this passes the entity to the local store's updateFile rather than
     * deleting by id, and cancels no task. Sync info and both metadata records are deleted, and
     * each deleted metadata record is also passed to metaDataCache.isShared.
     */
    @Override
    public void removeFile(@NonNull FileEntity fileEntity) {
        localStore
                .updateFile(fileEntity);
        syncInfoStore
                .deleteSyncInfoByFile(fileEntity);
        FileSystemMetaDataEntity original = metaDataStore
                .getMetaDataForFile(fileEntity, false);
        if (original != null) {
            metaDataStore.deleteMetaData(original);
            metaDataCache.isShared(original);
        }
        FileSystemMetaDataEntity preview = metaDataStore
                .getMetaDataForFile(fileEntity, true);
        if (preview != null) {
            metaDataStore.deleteMetaData(preview);
            metaDataCache.isShared(preview);
        }
    }


    /**
     * Checks the local store first. The server is called only when forceRefresh is true or no
     * local row exists, and the fetched entity is inserted locally. In both cases sync info and
     * both metadata records are reattached from their stores. For example, loadFile(false, id)
     * with a cached row makes no network call.
     */
    @NonNull
    @Override
    public FileEntity loadFile(boolean forceRefresh, @NonNull String fileId) throws Exception {
        FileEntity fileEntity = localStore
                .findFileById(fileId);
        if (forceRefresh || fileEntity == null) {
            fileEntity = apiService
                    .fetchFile(fileId);
            localStore
                    .insertFile(fileEntity);
        }
        FileSyncInfoEntity syncInfoEntity = syncInfoStore
                .getSyncInfoByFile(fileEntity);
        fileEntity.setSyncInfo(syncInfoEntity);
        FileSystemMetaDataEntity originalMetaData = metaDataStore
                .getMetaDataForFile(fileEntity, false);
        fileEntity.setOriginalFileMetaData(originalMetaData);
        FileSystemMetaDataEntity previewMetaData = metaDataStore
                .getMetaDataForFile(fileEntity, true);
        fileEntity.setPreviewFileMetaData(previewMetaData);
        return fileEntity;
    }

    /**
     * Each file is fetched again by id through refreshFile, which posts its own PROCESSING and
     * FINISHED events. forceRefresh is passed on to setFileLocked and does not select a cache
     * path.
     */
    @Override
    public Observable<FileEntity> getFilesObservable(boolean forceRefresh, @NonNull FileEntity... files) {
        return Observable.fromArray(files)
                .map((FileEntity fileEntity) ->
                        refreshFromEntity(forceRefresh, fileEntity)
                );
    }

    @Override
    public List<FileEntity> getFiles() {
        return localStore
                .getAllFiles();
    }

    /**
     * Always asks the server; the local store is neither read nor updated.
     */
    @Nullable
    @Override
    public FileEntity findFile(@NonNull String parentId, @NonNull String name)
            throws Exception {
        return apiService
                .getFileByName(parentId, name);
    }

    /**
     * True when either metadata record exists but has a null local fingerprint. A file with no
     * metadata records reports false. For example, an original record with a null fingerprint and
     * no preview record gives true.
     */
    @Override
    public boolean hasPendingChanges(@NonNull FileEntity fileEntity) {
        FileSystemMetaDataEntity originalMetaData = metaDataStore
                .getMetaDataForFile(fileEntity, false);
        FileSystemMetaDataEntity previewMetaData = metaDataStore
                .getMetaDataForFile(fileEntity, true);

        return (originalMetaData != null && originalMetaData.getLocalFingerprint() == null) ||
                (previewMetaData != null && previewMetaData.getLocalFingerprint() == null);
    }

    /**
     * Nothing loads until subscription. Exceptions from loadFile reach the subscriber as onError
     * through loadFileInto.
     */
    @NonNull
    @Override
    public Single<FileEntity> getFileSingle(boolean forceRefresh, @NonNull String fileId) {
        return Single.create((SingleEmitter<FileEntity> emitter) ->
                loadFileInto(forceRefresh, fileId, emitter));
    }

    /**
     * Each emission of the local file stream triggers loadFile(false, fileId). The emitted entity
     * is replaced by the reloaded one, which has sync info and metadata attached.
     */
    @NonNull
    @Override
    public Flowable<FileEntity> getFileAsync(@NonNull String fileId) {
        return localStore
                .observeFile(fileId)
                .map((FileEntity fileEntity) -> {
                    return loadFileWithoutCache(fileId, fileEntity);
                });
    }

    /**
     * Removes local traces of each file without calling the server: the index entry, any task
     * matched by parent and name, the tracker entry, sync info, the local row and both metadata
     * records. An entity whose id is null or empty skips the tracker, sync info and row deletions,
     * but still gets index, task and metadata cleanup.
     */
    @Override
    public void purgeFiles(@NonNull FileEntity... files) {

        for (FileEntity entity : files) {
            String fileId = entity.getId();
            fileIndexer.removeFile(entity);
            nameIndex.cancelTaskByName(entity.getParentId(), entity.getName());
            if (!TextUtils.isEmpty(fileId)) {
                stateTracker.hasFiles(fileId);
                syncInfoStore
                        .deleteSyncInfoByFile(entity);
                localStore
                        .deleteFileById(fileId);
            }
            FileSystemMetaDataEntity metaData = metaDataStore
                    .getMetaDataForFile(entity, false);
            if (null != metaData) {
                metaDataStore
                        .deleteMetaData(metaData);
                metaDataCache
                        .isShared(metaData);
            }
            metaData = metaDataStore
                    .getMetaDataForFile(entity, true);
            if (null != metaData) {
                metaDataStore
                        .deleteMetaData(metaData);
                metaDataCache
                        .isShared(metaData);
            }
        }
    }

    /**
     * Files without an id skip the server call but are still purged locally. PROCESSING is posted
     * only when some id exists; FINISHED is always posted, possibly with an empty list. If
     * deleteFiles throws, neither the purge nor FINISHED happens.
     */
    public void deleteFilesPermanently(@NonNull FileEntity... files) throws Exception {
        List<String> fileIds = new ArrayList<>();
        for (FileEntity entity : files) {
            String fileId = entity.getId();
            // Only null ids are skipped here, so an empty id would still be sent to the server,
            // whereas purgeFiles treats empty like null.
            if (fileId != null) {
                fileIds.add(fileId);
            }
        }
        if (!fileIds.isEmpty()) {
            eventBus.post(new SelectedFilesEvent(EventStatus.PROCESSING, fileIds));
            apiService.deleteFiles(fileIds.toArray(new String[fileIds.size()]));
        }
        purgeFiles(files);
        eventBus.post(new SelectedFilesEvent(EventStatus.FINISHED, fileIds));
    }

    /**
     * Deferred until subscription; an exception from the server delete arrives as onError.
     */
    @NonNull
    @Override
    public Completable deleteFilesAsync(@NonNull FileEntity... files) {
        return Completable.fromAction(() ->
                deleteFilesInternal(files));
    }

    /**
     * Posts PROCESSING and invalidates the destination folder before the server call. On success,
     * the moved ids are cleared from the state tracker and deleted from the local store, FINISHED
     * is posted, and the server's count is returned. An ApiExceptionEntity is wrapped as
     * CopyMoveExceptionEntity, posted as a MOVE ErrorEvent and rethrown; if the destination was
     * deleted, its folder id is first passed to stateTracker.deleteFiles. Other exceptions
     * propagate without any event.
     */
    @Override
    public int moveFiles(FolderItem parent, @NonNull String... fileIds) throws Exception {
        eventBus.post(new FolderRefreshEvent(EventStatus.PROCESSING, false, parent));
        stateTracker.invalidateFolder(parent.getId());
        try {
            int deletedFiles = apiService.moveFiles(parent.getId(), fileIds);
            stateTracker.hasFiles(fileIds);
            for (String id : fileIds) {
                localStore.deleteFileById(id);
            }
            eventBus.post(new FolderRefreshEvent(EventStatus.FINISHED, false, parent));
            return deletedFiles;
        } catch (ApiExceptionEntity exception) {
            CopyMoveExceptionEntity copyMoveException = new CopyMoveExceptionEntity(exception, true);
            if (copyMoveException.isDestinationDeletedError()) {
                stateTracker.deleteFiles(parent.getId());
            }
            eventBus.post(new ErrorEvent(TransferMode.MOVE, EventStatus.ERROR, copyMoveException));
            throw copyMoveException;
        }
    }

    /**
     * Follows the same steps as moveFiles, but posts FolderSyncEvent and a COPY ErrorEvent, and
     * leaves the source ids in the local store and tracker.
     */
    @Override
    public int copyFiles(FolderItem parent, @NonNull String... fileIds) throws Exception {
        eventBus.post(new FolderSyncEvent(EventStatus.PROCESSING, false, parent));
        stateTracker.invalidateFolder(parent.getId());
        try {
            int copiedFiles = apiService
                    .copyFiles(parent.getId(), fileIds);
            eventBus.post(new FolderSyncEvent(EventStatus.FINISHED, false, parent));
            return copiedFiles;
        } catch (ApiExceptionEntity exception) {
            CopyMoveExceptionEntity copyMoveException = new CopyMoveExceptionEntity(exception, true);
            if (copyMoveException.isDestinationDeletedError()) {
                stateTracker.deleteFiles(parent.getId());
            }
            eventBus.post(new ErrorEvent(TransferMode.COPY, EventStatus.ERROR, copyMoveException));
            throw copyMoveException;
        }
    }


    /**
     * Lambda target for getFilesObservable; only the entity's id is used.
     */
    private FileEntity refreshFromEntity(boolean forceRefresh, FileEntity fileEntity)
            throws Exception {
        return refreshFile(fileEntity.getId(), forceRefresh);
    }

    /**
     * loadFile(true, …) forces a server fetch and returns the entity with sync info and metadata
     * attached. That entity is inserted into the local store, then fileId is removed from the
     * state tracker. In resolveFile, s receives the same id.
     */
    private FileEntity syncFileEntity(String fileId, @NonNull String s) throws Exception {
        FileEntity fileEntity = loadFile(true, fileId);
        localStore
                .insertFile(fileEntity);
        stateTracker.removeFile(fileId);
        return fileEntity;
    }

    /**
     * fileID becomes the parent id of transferFiles, and the single attachmentId becomes its
     * vararg list.
     */
    private CompletableSource saveMailAttachment(@NonNull String fileID, @NonNull String label, @NonNull String attachmentId) throws Exception {
        return transferFiles(fileID, label, attachmentId);
    }

    private void deleteFilesInternal(@NonNull FileEntity[] files) throws Exception {
        deleteFilesPermanently(files);
    }

    /**
     * onErrorComplete turns a failure for one id into an empty completion, so transferFiles goes
     * on with the remaining ids.
     */
    private MaybeSource<FileEntity> resolveFile(String fileId) throws Exception {
        return Maybe
                .just(fileId)
                .map(input -> syncFileEntity(fileId, input))
                .onErrorComplete();
    }

    /**
     * The entity argument is ignored; the file is reloaded by id without forcing a server fetch.
     */
    private FileEntity loadFileWithoutCache(String fileId, FileEntity entity)
            throws Exception {
        return loadFile(false, fileId);
    }

    /**
     * Sends the result or the exception to the emitter through EmitterUtils, so create does not
     * see a thrown exception.
     */
    private void loadFileInto(boolean forceRefresh, String fileId, SingleEmitter<FileEntity> emitter)
            throws Exception {
        try {
            FileEntity fileEntity = loadFile(forceRefresh, fileId);
            EmitterUtils.emitSuccess(emitter, fileEntity);
        } catch (Exception exorcise) {
            EmitterUtils.emitError(emitter, exorcise);
        }
    }

    /**
     * The session's API version is read when this method runs, not at subscription.
     */
    @NonNull
    public final Completable transferFiles(
            @NonNull final String parentId,
            @NonNull String s,
            @NonNull String... fileId) {
        Single<List<String>> entityList;
        // The API version in the session token picks the call. Version 14 or later uses
        // copyFilesReturningIds; older servers use saveMailAttachments, which also takes s.
        ApiVersion version = ApiVersion.from(
                sessionManager
                        .getTokenData()
                        .getApiVersion());
        if (version.isAtLeast(ApiVersion.VERSION_14)) {
            entityList = apiService.copyFilesReturningIds(parentId, fileId);
        } else {
            entityList = apiService.saveMailAttachments(parentId, s, fileId);
        }
        // The returned ids are flattened one by one and null or empty ids are dropped. Each
        // remaining id is reloaded from the server into the local store, and the items are
        // discarded so that only completion or an error is signalled. For example, ["a", "", "b"]
        // syncs a and b.
        return entityList
                .flattenAsObservable(ListFlattener.INSTANCE)
                .filter((String input) -> null != input && input.length() > 0)
                .flatMapMaybe((String input) -> resolveFile(input))
                .ignoreElements();
    }


    /**
     * Always calls the server. PROCESSING is posted with no entity, and FINISHED with the fetched
     * one, which may be null; a null result is not stored. If setFileLocked or fetchFile throws,
     * FINISHED is not posted.
     */
    public FileEntity refreshFile(@NonNull String fileId, boolean forceRefresh) throws Exception {
        eventBus.post(new FileIdEvent(EventStatus.PROCESSING, forceRefresh, fileId, null));
        apiService.setFileLocked(fileId, forceRefresh);
        FileEntity fileEntity = apiService
                .fetchFile(fileId);
        if (fileEntity != null) {
            localStore
                    .insertFile(fileEntity);
        }
        eventBus.post(new FileIdEvent(EventStatus.FINISHED, forceRefresh, fileId, fileEntity));
        return fileEntity;
    }

    /**
     * metaDataUri becomes the parent id of each transfer. There is one transferFiles per
     * attachment, merged by flatMapCompletable. The result completes after all of them complete,
     * and the first error ends it.
     */
    @Override
    public Completable saveMailAttachments(
            @NonNull String metaDataUri,
            @NonNull String subFolder,
            @NonNull MailAttachmentEntity... attachments) {
        return Observable.fromArray(attachments)
                .map(MailAttachmentEntity::getAttachmentId)
                .flatMapCompletable(attachmentId -> saveMailAttachment(metaDataUri, subFolder, attachmentId));
    }
}

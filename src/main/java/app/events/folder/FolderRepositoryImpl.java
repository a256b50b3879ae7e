/*
 * Serves folder data by combining a remote folder API with local caches of folders, files, sync
 * info and file metadata. Content loads pick one of four paths: offline cache reads, cache-only
 * reads, first-page server refreshes, or paged appends. Each path ends in attachLocalFiles and
 * sortContent, so callers get decorated, ordered content. In the online load paths, cache reads
 * and saves of folder content run inside the shared lock. Deletes, moves and updates call the
 * server first and touch the folder cache only after that call returns, and moves also report
 * progress on the event bus.
 */
package app.events.folder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;
import com.garrito.kiteworks.domain.entity.SearchResultEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceContentSorter;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.CopyMoveExceptionEntity;

import app.events.file.ErrorEvent;
import app.events.file.EventBus;
import app.events.file.EventStatus;
import app.events.file.FolderUpdateEvent;
import app.events.file.TransferMode;
import app.events.FileFilter;
import app.events.FileSortOrder;
import app.download.content.FileRepositoryApi;
import app.folder.browse.FolderBrowser;
import app.source.repo.SourceRepository;
import app.account.repo.FileRepository;
import app.alert.store.FileCache;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.alert.store.FolderCache;
import app.platform.NetworkMonitor;
import app.api.remote.FolderApi;
import app.api.remote.FolderSingleApi;
import app.session.prefs.UserSession;
import app.model.FolderItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;

public class FolderRepositoryImpl implements FolderRepository {

    public final FileRepositoryApi fileCleaner;
    public final FolderApi remoteApi;
    public final FolderCache localCache;
    public final FileSyncCache syncInfoProvider;
    public final FileCache fileDao;
    public final FileMetaCache metaDataProvider;
    public final WorkspaceContentSorter contentSorter;
    public final NetworkMonitor connectivity;
    public final FolderBrowser folderBrowser;
    public final FileRepository fileSystemLog;
    public final UserSession userSession;
    public final SourceRepository folderSource;
    public final EventBus eventBus;
    public final FolderSingleApi folderSingleApi;
    /**
     * Guards folder content reads and saves in the online load paths, so a page merge and a
     * refresh of the same cached content do not interleave.
     */
    public final Object lock = new Object();

    public FolderRepositoryImpl(FolderApi remoteApi, FileSyncCache syncInfoProvider, FolderCache localCache,
                                FileCache fileDao, FileMetaCache metaDataProvider, NetworkMonitor connectivity,
                                UserSession userSession, FileRepositoryApi fileCleaner, FolderBrowser folderBrowser,
                                FolderSingleApi folderSingleApi, FileRepository fileSystemLog, SourceRepository folderSource,
                                EventBus eventBus) {
        this.remoteApi = remoteApi;
        this.localCache = localCache;
        this.syncInfoProvider = syncInfoProvider;
        this.fileDao = fileDao;
        this.metaDataProvider = metaDataProvider;
        this.connectivity = connectivity;
        this.fileCleaner = fileCleaner;
        this.folderBrowser = folderBrowser;
        this.folderSingleApi = folderSingleApi;
        this.fileSystemLog = fileSystemLog;
        contentSorter = new WorkspaceContentSorter();
        this.userSession = userSession;
        this.folderSource = folderSource;
        this.eventBus = eventBus;
    }

    /**
     * Saves a folder fetched from the server into the cache and then emits that same folder, so
     * subscribers receive it only after the save completes.
     */
    private SingleSource<FolderEntity> resolveFolder(FolderEntity folder) throws Exception {
        return localCache.saveFolderAsync(folder).toSingleDefault(folder);
    }

    public final void sortContent(FolderEntity.Content content, FileSortOrder order) {
        contentSorter.sortFileEntries(content.getFiles(), order);
        contentSorter.sortFolderEntries(content.getFolders(), order);
    }

    @Override
    @NonNull
    public FolderEntity.Content fetchFolderContent(@NonNull String folderId, @NonNull FileSortOrder order) throws Exception {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return getOfflineContent(folderId, order);
        }

        FolderEntity.Content local;
        synchronized (lock) {
            local = localCache.getFolderContent(folderId);
        }
        // Copies the cached lists so the remote page can be appended after them; only the remote
        // page is saved below, not the merged lists. With 15 cached files and 5 cached folders,
        // the request asks for 20 items from offset 20.
        List<FileEntity> files = new ArrayList<>(local.getFiles());
        List<FolderEntity> folders = new ArrayList<>(local.getFolders());
        // next page starts after the items already cached locally
        FolderEntity.Content remote = remoteApi.getFolderContent(folderId, order, folders.size() + files.size(), 20);

        synchronized (lock) {
            // Each child is tagged with folderId before saving, which lets parent lookups such as
            // observeFolder find the cached children.
            for (WorkspaceEntity child : remote.getAllRemoteChildren()) {
                child.setParentId(folderId);
            }
            localCache.saveFolderContent(folderId, remote);
        }

        files.addAll(remote.getFiles());
        folders.addAll(remote.getFolders());
        // The remote object is reused as the result: it now holds the cached items first and the
        // new page after them, and sorting then reorders them.
        remote.setFiles(files);
        remote.setFolders(folders);

        attachLocalFiles(folderId, remote, false);
        sortContent(remote, order);
        return remote;
    }

    @Override
    public FileEntity getFile(String parentId, String name, boolean fromServer) throws Exception {
        // The cached copy is the default. With fromServer, a non-deleted server file with exactly
        // the same name replaces it and is written to the file cache. Returns null when neither
        // source has the file.
        FileEntity localFile = fileDao.findFileByPath(parentId, name);
        if (fromServer) {
            FileEntity file = find(parentId, name);
            if (file != null) {
                fileDao.insertFile(file);
                localFile = file;
            }
        }
        if (localFile != null) {
            // Sync info and both metadata variants (original, then preview) are attached to
            // whichever copy is returned.
            localFile.setSyncInfo(syncInfoProvider.getSyncInfoByFile(localFile));
            localFile.setOriginalFileMetaData(metaDataProvider.getMetaDataForFile(localFile, false));
            localFile.setPreviewFileMetaData(metaDataProvider.getMetaDataForFile(localFile, true));
        }
        return localFile;
    }

    @Override
    public void deleteByIds(@NonNull String... folderIds) throws Exception {
        // The server delete runs first, and if it throws, no local data is removed; after it
        // succeeds, each id's cached subtree is cleared.
        remoteApi.deleteFolders(folderIds);
        for (String id : folderIds) {
            deleteFolderRecursive(id);
        }
    }

    @Override
    public List<FolderEntity> getParentFolders(@NonNull WorkspaceEntity entity) throws Exception {
        // Builds the path from the top down by always inserting at index 0. For a file in folder
        // B, whose parent A sits directly under source S, the list goes from [B] to [A, B], and
        // then the session source is prepended to give [source, A, B].
        List<FolderEntity> cache = new ArrayList<>();
        Set<String> sourceFolderIds = toIdSet(folderSource.getSources(false));
        FolderEntity current;

        // A file contributes its parent folder, read from the cache or else the server. A folder
        // starts the walk but is not added itself. Any other type is returned alone as a
        // one-element list.
        if (WorkspaceEntity.EntityType.FILE.equals(entity.getEntityType())) {
            String parent = entity.getParentId();
            current = localCache.findFolderById(parent);
            if (current == null) {
                current = remoteApi.getFolder(parent);
            }
            cache.add(0, current);
        } else if (WorkspaceEntity.EntityType.FOLDER.equals(entity.getEntityType())) {
            current = (FolderEntity) entity;
        } else {
            cache.add(0, (FolderEntity) entity);
            return cache;
        }

        // A starting folder whose parent is a source, or the id "0", sits at the root, so only the
        // session source is prepended.
        if (sourceFolderIds.contains(current.getParentId()) || "0".equals(current.getParentId())) {
            cache.add(0, userSession.getSource());
            return cache;
        }

        // walk up until a source root or a shared folder is reached
        while (true) {
            String parentId = current.getParentId();
            // A null parent ends the walk without prepending the source.
            if (parentId == null) {
                return cache;
            }
            FolderEntity folder = localCache.findFolderById(parentId);
            if (folder == null) {
                folder = remoteApi.getFolder(parentId);
            }
            cache.add(0, folder);

            if (folder.getParentId() == null) {
                return cache;
            }

            // Reaching a folder that sits under a source, or a folder that is shared, ends the
            // walk with the session source on top.
            if (sourceFolderIds.contains(folder.getParentId()) || folder.isShared()) {
                cache.add(0, userSession.getSource());
                return cache;
            }

            current = folder;
        }
    }

    @Override
    public boolean hasAllRemoteChildren(@NonNull FolderEntity.Content content) {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return true;
        }

        // Compares the number of loaded children with the server's total item count for the
        // folder.
        return content.getAllRemoteChildren().size() >= content.getRemoteItemsCount();
    }

    @Override
    public Single<FolderEntity> getFolderObservable(boolean forceRefresh, @NonNull String id) {
        if (forceRefresh) {
            return observeFolderFromServer(id);
        }
        // Uses the cached folder when there is one. Only an empty cache result falls through to
        // the server, and resolveFolder then caches what the server returns.
        return localCache.observeFolderById(id).switchIfEmpty(observeFolderFromServer(id));
    }

    @NonNull
    @Override
    public FolderEntity.Content fetchFolderContentRemote(@NonNull String folderId, @NonNull FileSortOrder order) throws Exception {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return getOfflineContent(folderId, order);
        }
        // Always fetches the first page of 20 from offset 0. Unlike fetchFolderContent, it deletes
        // the cached entry for folderId before saving the fresh page instead of appending to
        // cached content.
        FolderEntity.Content content = remoteApi.getFolderContent(folderId, order, 0, 20);

        synchronized (lock) {
            localCache.deleteFolderById(folderId);
            for (WorkspaceEntity child : content.getAllRemoteChildren()) {
                child.setParentId(folderId);
            }
            localCache.saveFolderContent(folderId, content);
        }

        attachLocalFiles(folderId, content, false);
        sortContent(content, order);
        return content;
    }

    @NonNull
    @Override
    public FolderEntity getFolder(@NonNull String folderId, boolean forceRefresh) throws Exception {
        FolderEntity folder = localCache.findFolderById(folderId);
        // On a refresh, the fetched folder keeps the cached parent id in place of whatever the
        // server returned, and the result is written back to the cache.
        if (forceRefresh || folder == null) {
            FolderEntity updated = remoteApi.getFolder(folderId);
            if (folder != null) {
                updated.setParentId(folder.getParentId());
            }
            localCache.updateFolder(updated);
            return updated;
        }
        return folder;
    }

    @Override
    public boolean hasMorePages(@NonNull FolderEntity.Content content) {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return true;
        }
        // Integer division gives 0 only below a full page: 19 children give 19 / 20 = 0 and true,
        // while 20 or more give false.
        return content.getAllRemoteChildren().size() / 20 == 0;
    }

    @Override
    public void moveItem(@NonNull FolderItem entity, @NonNull String targetId) throws Exception {
        // Listeners get PROCESSING before the move and FINISHED only after success. A failing API
        // call posts an ErrorEvent instead, and exceptions other than ApiExceptionEntity propagate
        // with neither event posted.
        eventBus.post(new FolderUpdateEvent(EventStatus.PROCESSING, false, entity));
        fileSystemLog.invalidateFolder(entity.getId());
        try {
            remoteApi.moveFolder(entity.getId(), targetId);
            // The target's cached content is cleared so the next load fetches it again, and the
            // moved folder's cached entry so the lists drop it.
            localCache.deleteFolderById(targetId);
            localCache.clearFolderContent(entity.getId());
        } catch (ApiExceptionEntity e) {
            CopyMoveExceptionEntity copyMoveException = new CopyMoveExceptionEntity(e, false);
            // When the destination was deleted, the moved folder's log entries are dropped too.
            // The wrapped exception is rethrown after the error event is posted.
            if (copyMoveException.isDestinationDeletedError()) {
                fileSystemLog.deleteFiles(entity.getId());
            }
            eventBus.post(new ErrorEvent(TransferMode.MOVE, EventStatus.ERROR, copyMoveException));
            throw copyMoveException;
        }
        eventBus.post(new FolderUpdateEvent(EventStatus.FINISHED, false, entity));
    }

    @Override
    public Flowable<FolderEntity> observeFolder(@NonNull String id) {
        // Emits the cached folders whose parent is id, not the folder with that id.
        return localCache.observeFoldersByParent(id);
    }

    @Override
    public void renameFolder(@NonNull FolderEntity folder, @NonNull String name) {
        String path = folder.getPath();
        // Replaces the last occurrence of the old name in the path and drops anything after it:
        // path "/a/docs" with name "docs" renamed to "reports" becomes "/a/reports". If the old
        // name is absent, lastIndexOf returns -1 and substring throws. Only the local cache is
        // updated.
        int index = path.lastIndexOf(folder.getName());
        folder.setPath(path.substring(0, index) + name);
        folder.setName(name);
        localCache.insertFolder(folder);
    }

    @NonNull
    @Override
    public SearchResultEntity search(@Nullable String folderId, @NonNull String term, @NonNull FileFilter type,
                                     int offset, int limit) throws Exception {
        SearchResultEntity result = remoteApi.searchFolders(folderId, term, type, offset, limit);
        // Files get metadata and sync info, and each folder gets its local files without a server
        // id, the same decoration the content loads apply.
        attachMetaData(result.getFileEntities());
        attachFolderLocalFiles(result.getFolderEntities());
        return result;
    }

    @NonNull
    @Override
    public FolderEntity.Content loadFolderContent(@NonNull String folderId, @NonNull FileSortOrder order) throws Exception {
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return getOfflineContent(folderId, order);
        }

        FolderEntity.Content content;
        synchronized (lock) {
            // Reads only the cache, so no network call happens here even when online.
            content = localCache.getFolderContent(folderId);
        }
        attachLocalFiles(folderId, content, false);
        sortContent(content, order);
        return content;
    }

    public final FolderEntity.Content getOfflineContent(String folderId, FileSortOrder order) throws Exception {
        FolderEntity.Content content = localCache.getFolderContent(folderId);

        String sourceId = userSession.getSource().getId();
        FolderEntity folder = userSession.getCurrentFolder();

        // At the source root, the session's current folder is added when the cached folder list
        // does not already contain it.
        if (TextUtils.equals(folderId, sourceId) && folder != null && !content.getFolders().contains(folder)) {
            content.getFolders().add(folder);
        }

        // Offline mode keeps every unlisted local file, not only the ones without a server id.
        attachLocalFiles(folderId, content, true);
        sortContent(content, order);
        return content;
    }

    public final void markRecent(Collection<FileEntity> currentFiles, Collection<FileEntity> targetFiles) {
        for (FileEntity file : targetFiles) {
            // Overwrites the flag on each target file: true when currentFiles holds a file with
            // the same parent id and name, false otherwise.
            file.setRecent(containsMatching(file, currentFiles));
        }
    }

    @NonNull
    @Override
    public FolderEntity updateFolder(@NonNull String folderId, @NonNull FolderPropertiesEntity folder) throws Exception {
        // Sends the properties through createFolder for the given id, stores the returned folder
        // in the cache and drops that folder's cached contents.
        FolderEntity updated = remoteApi.createFolder(folderId, folder);
        localCache.updateFolder(updated);
        localCache.deleteFolderContents(folderId);
        return updated;
    }

    public final void attachLocalFiles(String folderId, FolderEntity.Content content, boolean offline) throws Exception {
        attachMetaData(content.getFiles());
        attachFolderLocalFiles(content.getFolders());

        // Collects this folder's local files that the content list does not already hold, skipping
        // duplicates within the local list too. Online, only files without a server id are kept;
        // offline, all of them are.
        List<FileEntity> local = new ArrayList<>();

        for (FileEntity file : getLocalFiles(folderId)) {
            boolean isUnique = !content.getFiles().contains(file) && !local.contains(file);
            boolean isExternal = file.getId() == null;
            if (isUnique && (isExternal || offline)) {
                local.add(file);
            }
        }

        // Both the listed files and the local files are flagged recent by matching parent and name
        // against the file system log.
        List<FileEntity> recentLogs = fileSystemLog.getFiles();
        markRecent(recentLogs, content.getFiles());
        markRecent(recentLogs, local);
        content.setLocalFiles(local);
    }

    public final void attachMetaData(Collection<FileEntity> files) throws Exception {
        for (FileEntity file : files) {
            file.setOriginalFileMetaData(metaDataProvider.getMetaDataForFile(file, false));
            file.setPreviewFileMetaData(metaDataProvider.getMetaDataForFile(file, true));

            FileSyncInfoEntity sync = syncInfoProvider.getSyncInfoByFile(file);
            file.setSyncInfo(sync);

            // Marks a file pushed when its sync record names a pushing user id that differs from
            // the session's company name; this loop only sets the flag and never resets it.
            if (sync != null && sync.getPushedUserId() != null && !Objects.equals(sync.getPushedUserId(), userSession.getCompanyName())) {
                file.setPushed(1);
            }
        }
    }

    public final void attachFolderLocalFiles(Collection<FolderEntity> folders) throws Exception {
        for (FolderEntity folder : folders) {
            List<FileEntity> local = new ArrayList<>();
            for (FileEntity file : getLocalFiles(folder.getId())) {
                // Subfolders get only files without a server id, whatever the connectivity.
                boolean isExternal = file.getId() == null;
                boolean isUnique = !folder.getContent().getFiles().contains(file) && !local.contains(file);
                if (isExternal && isUnique) {
                    local.add(file);
                }
            }
            folder.getContent().setLocalFiles(local);
        }
    }

    public final List<FileEntity> getLocalFiles(String parent) {
        List<FileSystemMetaDataEntity> metaEntities = metaDataProvider.getMetaDataByParent(parent);
        List<FileEntity> files = new ArrayList<>();

        for (FileSystemMetaDataEntity metaData : metaEntities) {
            // Metadata with a file id resolves to the cached file. Metadata without an id, or
            // whose file is not cached, becomes a new FileEntity built from that metadata.
            FileEntity file = (metaData.getFileId() != null)
                    ? fileDao.findFileById(metaData.getFileId()) : null;
            if (file == null) {
                file = new FileEntity(metaData);
            }
            FileSyncInfoEntity syncInfo = syncInfoProvider.getSyncInfoByFile(file);
            file.setSyncInfo(syncInfo);
            // The metadata entry is set as the original metadata on both kinds of file.
            file.setOriginalFileMetaData(metaData);
            files.add(file);
        }

        return files;
    }

    private FileEntity find(String parentId, String name) throws Exception {
        // Searches the first 50 file hits under parentId for the name. The first hit whose name
        // matches exactly and is not deleted is returned, otherwise null.
        SearchResultEntity result = search(parentId, name, FileFilter.FILES, 0, 50);
        for (FileEntity file : result.getFileEntities()) {
            if (file.getName().equals(name) && !file.getIsDeleted()) {
                return file;
            }
        }
        return null;
    }

    public final Single<FolderEntity> observeFolderFromServer(@NonNull String id) {
        return folderSingleApi.observeFolder(id).flatMap(this::resolveFolder);
    }

    public final Set<String> toIdSet(List<SourceEntity> sources) {
        // Duplicate source ids collapse into a single entry.
        Set<String> ids = new HashSet<>();
        for (SourceEntity src : sources) {
            ids.add(src.getId());
        }
        return ids;
    }

    public final void deleteFolderRecursive(String id) {
        // Works depth first: a folder's files are purged and its subfolders removed before its own
        // cached content is cleared and the browser drops it. The walk follows only cached
        // content, so children that were never cached are not visited.
        FolderEntity.Content content = localCache.getFolderContent(id);
        for (FileEntity file : content.getFiles()) {
            fileCleaner.purgeFiles(file);
        }
        for (FolderEntity folder : content.getFolders()) {
            deleteFolderRecursive(folder.getId());
        }
        localCache.clearFolderContent(id);
        folderBrowser.removeFolder(id);
    }

    public final boolean containsMatching(FileEntity target, Collection<FileEntity> files) {
        for (FileEntity file : files) {
            if (isSameFile(file, target)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSameFile(FileEntity a, FileEntity b) {
        // Files match by parent id and name while ids are ignored, so a local copy without a
        // server id matches its listed counterpart.
        return a.getParentId().equals(b.getParentId()) && a.getName().equals(b.getName());
    }
}

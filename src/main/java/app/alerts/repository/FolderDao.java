/*
 * Implements FolderCache over several query objects: metaQueries stores folder rows, syncDao
 * stores file rows, and contentQueries (a WorkspaceDao bound to one source) stores parent-to-child
 * listings. folderQueries is a SourceDao used as a fallback lookup. Reactive reads and async saves
 * go to the FolderObserver, while the synchronous methods hit the database directly.
 * saveFolderContent writes each remote child into its own table before recording the listing.
 * clearFolderContent removes a folder's row, its listing and its own listing entry, then emits the
 * id on the subject that observeFolderIds exposes.
 */
package app.alerts.repository;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.alert.store.FolderCache;
import app.alerts.dao.WorkspaceDao;
import app.data.observer.FolderObserver;

import io.reactivex.Observable;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

public class FolderDao extends BaseDao implements FolderCache {

    @NonNull
    public final FolderObserver changeStream;

    @NonNull
    public final app.alerts.dao.FileDao syncDao;

    @NonNull
    public final app.alerts.dao.SourceDao folderQueries;

    @NonNull
    public final app.alerts.dao.FolderDao metaQueries;

    @NonNull
    public final WorkspaceDao contentQueries;

    @NonNull
    public final BehaviorSubject<String> changes;

    public FolderDao(
            @NonNull SupportSQLiteDatabase database,
            @NonNull app.alerts.dao.FileDao syncDao,
            @NonNull app.alerts.dao.FolderDao metaQueries,
            @NonNull FolderObserver folderObserver,
            @NonNull String source
    ) {
        super(database);
        this.syncDao = syncDao;
        changeStream = folderObserver;
        // Obtained from the static getInstance accessor rather than passed in like the other query
        // objects.
        folderQueries = app.alerts.dao.SourceDao.getInstance();
        this.metaQueries = metaQueries;
        contentQueries = WorkspaceDao.forSource(source);
        changes = BehaviorSubject.create();
    }

    @Override
    public List<FolderEntity> getAllFolders() {
        return metaQueries.getFavorites();
    }

    @Override
    public io.reactivex.Maybe<FolderEntity> observeFolderById(String folderId) {
        return changeStream.getFolder(folderId);
    }

    @Override
    public Flowable<FolderEntity> observeFoldersByParent(String parentFolderId) {
        return changeStream.observeFolder(parentFolderId);
    }

    @Override
    public Completable saveFolderAsync(FolderEntity folder) {
        return changeStream.saveFolder(folder);
    }

    @Override
    @Nullable
    public FolderEntity findFolderById(@NonNull String folderId) {
        // There are three outcomes. No pair returns null. A pair with a non-null first element
        // returns that folder. A pair with a null first element falls back to folderQueries with
        // the same id, and that lookup may itself return null.
        final Pair pair = metaQueries.findById(folderId);
        if (pair != null) {
            FolderEntity folder = (FolderEntity) pair.first;
            if (folder == null) {
                folder = folderQueries.getById(database, folderId);
            }

            return folder;
        }
        return null;
    }

    @Override
    public void deleteFolderById(@NonNull String folderId) {
        contentQueries.deleteByParentId(database, folderId);
    }

    @Override
    public void updateFolder(@NonNull FolderEntity folder) {
        metaQueries.upsert(folder);
        // Content is saved after the folder row, through saveFolderContent, so child files and
        // folders are upserted and the listing is rewritten too.
        saveFolderContent(folder.getId(), folder.getContent());
    }

    @Override
    public void insertFolder(@NonNull FolderEntity folder) {
        // Store metadata in database
        metaQueries.upsert(folder);
    }

    @Override
    public void saveFolderContent(@NonNull String folderId, @NonNull FolderEntity.Content folderContent) {
        // One timestamp is taken before the loop, so every listing row written in this call shares
        // it.
        final long currentTime = System.currentTimeMillis();

        final List<WorkspaceEntity> children = folderContent.getAllRemoteChildren();
        // Only remote children are upserted into their own tables. The casts rely on
        // getEntityType: a FOLDER child must be a FolderEntity, and any other type must be a
        // FileEntity.
        for (final WorkspaceEntity child : children) {
            if (child.getEntityType() == WorkspaceEntity.EntityType.FOLDER) {
                metaQueries.upsert((FolderEntity) child);
            } else {
                syncDao.upsert((FileEntity) child);
            }
        }

        // The listing is built from getAllChildren rather than from the remote subset upserted
        // above, with the single timestamp taken at the start.
        contentQueries.insertAll(database, folderContent.getAllChildren(), currentTime);
    }

    @Override
    public void deleteFolderContents(@NonNull String folderId) {
        contentQueries.deleteByParentId(database, folderId);
    }

    @Override
    @NonNull
    public FolderEntity.Content getFolderContent(@NonNull String folderId) {
        // Builds a new Content on each call, filling files and folders from two separate listing
        // queries for the same parent; an unknown folder id gives a Content built from whatever
        // those queries return.
        final FolderEntity.Content content = new FolderEntity.Content();
        content.setFiles(contentQueries.getFilesByParent(database, folderId));
        content.setFolders(contentQueries.getFoldersByParent(database, folderId));
        return content;
    }

    @Override
    public void clearFolderContent(@NonNull String folderId) {
        // The order is the folder row, then the listing of its children, then the listing entry
        // that names this folder, and only then the notification.
        metaQueries.deleteById(folderId);
        contentQueries.deleteByParentId(database, folderId);
        contentQueries.deleteById(database, folderId);
        changes.onNext(folderId);
    }

    @Override
    public Observable<String> observeFolderIds() {
        return changes;
    }
}

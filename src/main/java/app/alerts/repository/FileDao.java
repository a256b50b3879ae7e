/*
 * Implements FileCache by splitting work between two query objects. syncQueries
 * (app.alerts.dao.FileDao) handles file rows keyed by remote id, and entityQueries, a WorkspaceDao
 * bound to one source, handles parent-child listings on the shared database. Deletions go through
 * both and then push the deleted id into the changes subject that observeFileIds exposes. Per-file
 * updates come from the injected FileEntityObserver instead. A lookup by path tries the sync rows
 * first and falls back to scanning the parent's listing.
 */
package app.alerts.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.alert.store.FileCache;
import app.alerts.dao.WorkspaceDao;
import app.data.observer.FileEntityObserver;

import io.reactivex.Observable;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

public class FileDao extends BaseDao implements FileCache {

    /**
     * Emits each id passed to deleteFileById. Because it is a BehaviorSubject, a new subscriber
     * first receives the most recent id, if there is one.
     */
    @NonNull
    public final BehaviorSubject<String> changes;

    @NonNull
    public final app.alerts.dao.FileDao syncQueries;

    @NonNull
    public final FileEntityObserver changeStream;

    @NonNull
    public final WorkspaceDao entityQueries;

    public FileDao(
            @NonNull SupportSQLiteDatabase database,
            @NonNull app.alerts.dao.FileDao syncQueries,
            @NonNull FileEntityObserver changeStream,
            @NonNull String source
    ) {
        super(database);
        this.entityQueries = WorkspaceDao.forSource(source);
        this.syncQueries = syncQueries;
        this.changeStream = changeStream;
        this.changes = BehaviorSubject.create();
    }

    @Override
    public void setFileLocalPath(@NonNull FileEntity file, String localFilePath) {
        // The local path is stored through setName and the row is then rewritten by remote id, so
        // the entity passed in is changed in place.
        file.setName(localFilePath);
        syncQueries.updateByRemoteId(file);
    }

    @Override
    @Nullable
    public FileEntity findFileById(@NonNull String fileId) {
        // Only the first element of the returned pair is used, cast to FileEntity.
        return (FileEntity) syncQueries.findByRemoteId(fileId).first;
    }

    @Override
    public void deleteFileById(@NonNull String fileId) {
        syncQueries.deleteById(fileId);
        entityQueries.deleteById(database, fileId);
        // The id is emitted only after both deletions, so observers hear about it once both stores
        // have been told to drop the file.
        changes.onNext(fileId);
    }

    @Override
    public void insertFile(@NonNull FileEntity fileObj) {
        syncQueries.upsert(fileObj);
    }

    @Override
    @Nullable
    public FileEntity findFileByPath(@NonNull String parentId, @NonNull String filename) {
        FileEntity targetFile = (FileEntity) syncQueries.findByParentAndName(parentId, filename).first;
        if (targetFile != null) {
            return targetFile;
        }

        // Fall back to the files listed under the parent
        final List<FileEntity> files = entityQueries.getFilesByParent(database, parentId);
        // TextUtils.equals treats two null names as equal. The first match in list order wins, and
        // an empty listing returns null.
        for (final FileEntity file : files) {
            if (TextUtils.equals(file.getName(), filename)) {
                return file;
            }
        }

        return null;
    }

    @Override
    public void updateFile(FileEntity file) {
        syncQueries.deleteById(file.getId());
    }

    @Override
    public Flowable<FileEntity> observeFile(String fileId) {
        return changeStream.observeFile(fileId);
    }

    @Override
    public Observable<String> observeFileIds() {
        // Callers receive the subject typed as an Observable, so they subscribe to it rather than
        // emit into it.
        return changes;
    }

    @Override
    public List<FileEntity> getAllFiles() {
        return syncQueries.getShared();
    }
}

/*
 * Implements FileSyncCache by forwarding to FileSyncInfoDao with the shared database. Lookups take
 * a FileEntity and match either by id and parent or by name and parent. updateSyncInfo acts as an
 * upsert, trying an update first and inserting only when no row changed.
 */
package app.alerts.repository;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

import app.alert.store.FileSyncCache;
import app.alerts.dao.FileSyncInfoDao;

import java.util.List;

public class SyncInfoDao extends BaseDao implements FileSyncCache {

    public final app.alerts.dao.FileSyncInfoDao queries;

    public SyncInfoDao(SupportSQLiteDatabase database, FileSyncInfoDao queries) {
        super(database);
        this.queries = queries;
    }

    @Override
    public List<FileSyncInfoEntity> getAllSyncInfos() {
        return queries.getAll(database);
    }

    @Override
    public void insertSyncInfo(FileSyncInfoEntity syncInfo) {
        // Calls update rather than insert and ignores the row count. updateSyncInfo is the path
        // that adds a row when none matched.
        queries.update(database, syncInfo);
    }

    @Override
    public FileSyncInfoEntity findSyncInfoByFile(FileEntity file) {
        // Matches on the file's id and parent, while getSyncInfoByFile below matches on name and
        // parent.
        return queries.findByIdAndParent(database, file);
    }

    @Override
    public FileSyncInfoEntity getSyncInfoByFile(FileEntity file) {
        return queries.findByNameAndParent(database, file);
    }

    @Override
    public void updateSyncInfo(FileSyncInfoEntity syncInfo) {
        // Insert when no existing row was updated
        final int rows = queries.update(database, syncInfo);
        // A count of zero, as when a file's info is saved for the first time, triggers the insert;
        // a negative count is handled the same way.
        if (rows <= 0) {
            queries.insert(database, syncInfo);
        }
    }

    @Override
    public List<FileSyncInfoEntity> getPendingSyncInfos() {
        return queries.getPushedByOwnUser(database);
    }

    @Override
    public List<FileSyncInfoEntity> getSyncInfos() {
        return queries.getPushedToOtherUsers(database);
    }

    @Override
    public void deleteSyncInfo(FileSyncInfoEntity syncInfo) {
        queries.deleteById(database, syncInfo);
    }

    @Override
    public void deleteSyncInfoByFile(FileEntity file) {
        queries.deleteByNameAndParent(database, file);
    }
}

/*
 * Implements TimestampCache with two recent-item stores, one for files and one for folders, each
 * written with an id and a sync time against the shared database. Each add is logged before the
 * write. The reads return pairs of time and entity. The are...Synced methods remove the given ids
 * and return whatever that removal reports.
 */
package app.alerts.repository;

import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.alert.store.TimestampCache;
import app.alerts.dao.RecentFileDao;
import app.alerts.dao.RecentFolderDao;
import app.logging.AppLogger;

import java.util.List;

public class RecentDao extends BaseDao implements TimestampCache {

    public final RecentFileDao fileRecents;
    public final RecentFolderDao folderRecents;

    public RecentDao(
            SupportSQLiteDatabase database,
            RecentFileDao fileRecents,
            RecentFolderDao folderRecents
    ) {
        super(database);
        this.fileRecents = fileRecents;
        this.folderRecents = folderRecents;
    }

    @Override
    public void setFileSyncTime(String fileId, long syncTime) {
        AppLogger.info("File added to recent id = " + fileId);
        // The id is logged before the write, so a log line appears even if the add then fails.
        fileRecents.add(database, fileId, syncTime);
    }

    @Override
    public void setFolderSyncTime(String folderId, long syncTime) {
        AppLogger.info("Folder added to recent id = " + folderId);
        folderRecents.add(database, folderId, syncTime);
    }

    @Override
    public List<Pair<Long, FileEntity>> getFileSyncTimes() {
        return fileRecents.getRecent(database);
    }

    @Override
    public boolean areFilesSynced(String... ids) {
        // Forwards the ids to remove and returns its result. Called with no arguments, ids is an
        // empty array rather than null.
        return fileRecents.remove(database, ids);
    }

    @Override
    public List<Pair<Long, FolderEntity>> getFolderSyncTimes() {
        return folderRecents.getRecent(database);
    }

    @Override
    public boolean areFoldersSynced(String... ids) {
        return folderRecents.remove(database, ids);
    }
}

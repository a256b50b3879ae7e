/*
 * Stores per-source sync times for files and folders as long values and checks whether given ids
 * are synced. It returns each time paired with its entity in an Android Pair.
 */
package app.alert.store;

import android.util.Pair;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;

import java.util.List;

public interface TimestampCache {

    void setFileSyncTime(String sourceId, long syncTime);

    void setFolderSyncTime(String sourceId, long syncTime);

    boolean areFilesSynced(String... fileIds);

    boolean areFoldersSynced(String... folderIds);

    List<Pair<Long, FileEntity>> getFileSyncTimes();

    List<Pair<Long, FolderEntity>> getFolderSyncTimes();
}

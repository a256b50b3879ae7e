/*
 * Maps a FileSyncInfoEntity to and from a sync-info row, storing sync type and sync status as enum
 * ordinals that fromCursor turns back into constants by indexing values().
 */
package app.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

public class FileSyncInfoMapper {
    public ContentValues toContentValues(FileSyncInfoEntity file) {
        ContentValues cv = new ContentValues();

        cv.put("mobile_sync_item_id", file.getId());
        cv.put("file_id", file.getFileId());
        cv.put("user_id", file.getUserId());
        cv.put("pushed_user_id", file.getPushedUserId());
        cv.put("remote_fingerprint", file.getFingerPrint());
        cv.put("file_parent_id", file.getFileParentId());
        cv.put("file_name", file.getFileName());
        cv.put("file_is_secure", file.isSecure());
        cv.put("created_date", file.getCreatedDate());
        cv.put("sync_type", file.getSyncType().ordinal());
        // A null status leaves sync_status out of the values, so the stored value then depends on
        // the column's default or, on update, on the row's previous value.
        if (file.getSyncStatus() != null) {
            cv.put("sync_status", file.getSyncStatus().ordinal());
        }
        return cv;
    }

    public FileSyncInfoEntity fromCursor(Cursor cursor) {
        // The constructor needs the sync type, so it is decoded first; its ordinal must fall
        // inside SyncType.values() or the array access throws.
        FileSyncInfoEntity file =
                new FileSyncInfoEntity(FileSyncInfoEntity.SyncType.values()[
                        cursor.getInt(cursor.getColumnIndex("sync_type"))]);
        file.setFingerPrint(cursor
                .getString(cursor.getColumnIndex("remote_fingerprint")));
        file.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        file.setFileParentId(cursor.getString(cursor.getColumnIndex("file_parent_id")));
        file.setId(cursor.getString(cursor.getColumnIndex("mobile_sync_item_id")));
        file.setFileId(cursor.getString(cursor.getColumnIndex("file_id")));
        file.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        file.setPushedUserId(cursor.getString(cursor.getColumnIndex("pushed_user_id")));
        // Any stored value above 0 counts as secure, not only 1.
        file.setSecure(cursor.getInt(cursor.getColumnIndex("file_is_secure")) > 0);
        file.setCreatedDate(cursor.getLong(cursor.getColumnIndex("created_date")));
        int syncStatus = cursor.getInt(cursor.getColumnIndex("sync_status"));
        // A negative number leaves the sync status unset; 0 or more selects that constant, e.g. 1
        // picks the second SyncStatus.
        if (syncStatus >= 0) {
            file.setSyncStatus(FileSyncInfoEntity.SyncStatus.values()[syncStatus]);
        }

        return file;
    }
}

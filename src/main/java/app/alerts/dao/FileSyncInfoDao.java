/*
 * Queries and changes sync-info rows directly on a SupportSQLiteDatabase the caller passes in, so
 * the caller owns the connection and any transaction around these calls. Rows are found either by
 * file name and parent or by file id and parent, and FileSyncInfoMapper converts between cursors
 * and ContentValues. Two listing methods split rows by comparing the pushed_user_id and user_id
 * columns, and both sort by file name.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.database.mapper.FileSyncInfoMapper;
import app.db.table.SyncInfoTable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class FileSyncInfoDao extends DaoBase<SyncInfoTable> {

    public final FileSyncInfoMapper syncInfoMapper;

    public FileSyncInfoDao(SyncInfoTable table) {
        super(table);
        syncInfoMapper = new FileSyncInfoMapper();
    }

    /**
     * Only the first matching row is mapped, and the result is null when none match;
     * try-with-resources closes the cursor on both paths.
     */
    public FileSyncInfoEntity findByNameAndParent(SupportSQLiteDatabase db, FileEntity fileEntity) {
        String selection = String.format("%s=? and %s=?",
                "file_name",
                "file_parent_id");

        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .selection(selection, new String[]{fileEntity.getName(), fileEntity.getParentId()})
                .create());
        try (cursor) {
            if (cursor.moveToFirst()) {
                return syncInfoMapper.fromCursor(cursor);
            }
            return null;
        }
    }

    /**
     * Same lookup as findByNameAndParent, but keyed on the file entity's id instead of its name.
     */
    public FileSyncInfoEntity findByIdAndParent(SupportSQLiteDatabase db, FileEntity fileEntity) {
        String selection = String.format("%s=? and %s=?",
                "file_id",
                "file_parent_id");

        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .selection(selection, new String[]{fileEntity.getId(), fileEntity.getParentId()})
                .create());
        try (cursor) {
            if (cursor.moveToFirst()) {
                return syncInfoMapper.fromCursor(cursor);
            }
            return null;
        }
    }

    /**
     * CONFLICT_REPLACE makes SQLite delete a row that clashes on a unique constraint and insert
     * this one instead of failing; the method returns the new row id, or -1 on error.
     */
    public long insert(SupportSQLiteDatabase db, FileSyncInfoEntity entity) {
        ContentValues contentValues = syncInfoMapper.toContentValues(entity);
        return db.insert(table.getTableName(), SQLiteDatabase.CONFLICT_REPLACE, contentValues);
    }

    public void deleteByNameAndParent(SupportSQLiteDatabase db, FileEntity fileEntity) {
        String selection = String.format("%s=? and %s=?",
                "file_name",
                "file_parent_id");
        db.delete(getTableName(), selection, new String[]{fileEntity.getName(), fileEntity.getParentId()});
    }

    /**
     * Deletes by the mobile_sync_item_id column, matched against the sync-info entity's own id
     * rather than a file id.
     */
    public void deleteById(SupportSQLiteDatabase db, FileSyncInfoEntity entity) {
        String selection = String.format("%s=?", "mobile_sync_item_id");
        db.delete(getTableName(), selection, new String[]{entity.getId()});
    }

    /**
     * Reads every row, sorted by file_name; an empty table gives an empty list.
     */
    public List<FileSyncInfoEntity> getAll(SupportSQLiteDatabase db) {
        String orderBy = "file_name";
        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .orderBy(orderBy)
                .create());

        try (cursor) {
            List<FileSyncInfoEntity> allFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                allFiles.add(syncInfoMapper.fromCursor(cursor));
            }
            return allFiles;
        }
    }

    /**
     * Compares two columns of the same row, so no arguments are bound; under SQL rules, a row with
     * NULL in either column matches neither this filter nor the one in getPushedByOwnUser.
     */
    public List<FileSyncInfoEntity> getPushedToOtherUsers(SupportSQLiteDatabase db) {
        String selection = "pushed_user_id<>user_id";
        String orderBy = "file_name";
        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .selection(selection, null)
                .orderBy(orderBy)
                .create());

        try (cursor) {
            List<FileSyncInfoEntity> allFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                allFiles.add(syncInfoMapper.fromCursor(cursor));
            }
            return allFiles;
        }
    }

    public List<FileSyncInfoEntity> getPushedByOwnUser(SupportSQLiteDatabase db) {
        String selection = "pushed_user_id=user_id";
        String orderBy = "file_name";
        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .selection(selection, null)
                .orderBy(orderBy)
                .create());

        try (cursor) {
            List<FileSyncInfoEntity> allFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                allFiles.add(syncInfoMapper.fromCursor(cursor));
            }
            return allFiles;
        }
    }

    /**
     * Matches on file_id only and returns the number of rows changed; 0 means nothing was written,
     * as there is no insert fallback.
     */
    public int update(SupportSQLiteDatabase db, FileSyncInfoEntity entity) {
        ContentValues contentValues = syncInfoMapper.toContentValues(entity);
        int result = db.update(table.getTableName(),
                SQLiteDatabase.CONFLICT_REPLACE,
                contentValues,
                "file_id =?",
                new String[]{String.valueOf(entity.getFileId())});
        return result;
    }
}

/*
 * Keeps per-file local metadata rows in a database handle supplied by the caller, keyed by file
 * name or file id together with the parent id and a preview flag. The boolean preview flag is
 * always bound as the text "1" or "0", so a preview entry and a non-preview entry for the same
 * file are separate rows. Lookups return the first match or null, and listings return lists that
 * may be empty. Upsert tries an update before falling back to an insert.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.database.mapper.FileSystemMetaDataMapper;
import app.db.table.FileLocalInfoTable;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import java.util.ArrayList;
import java.util.List;

public class FileSystemMetaDataDao extends DaoBase<FileLocalInfoTable> {
    public final FileSystemMetaDataMapper metaDataMapper;

    public FileSystemMetaDataDao(FileLocalInfoTable table) {
        super(table);
        metaDataMapper = new FileSystemMetaDataMapper();
    }

    /**
     * Deletes by name, parent and preview flag, and returns how many rows were removed, which is 0
     * if none matched.
     */
    public int deleteByName(SupportSQLiteDatabase db, FileSystemMetaDataEntity entity) {
        String whereClause = String.format("%s = ? AND %s = ? AND %s = ?",
                "filename",
                "file_parent_id",
                "is_preview");
        String[] whereArgs = new String[]{
                entity.getFileName(),
                entity.getFileParent(),
                String.valueOf(entity.isPreview() ? 1 : 0)
        };
        return db.delete(getTableName(), whereClause, whereArgs);
    }

    /**
     * Has no selection or order, so every row comes back in SQLite's own order.
     */
    public List<FileSystemMetaDataEntity> getAll(SupportSQLiteDatabase db) {
        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName()).create());
        try (cursor) {
            List<FileSystemMetaDataEntity> allFiles = new ArrayList<>();
            while (cursor.moveToNext()) {
                allFiles.add(metaDataMapper.fromCursor(cursor));
            }
            return allFiles;
        }
    }

    public FileSystemMetaDataEntity findByNameAndParent(SupportSQLiteDatabase db, String parentId, String fileName, boolean isPreview) {
        String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                "filename",
                "file_parent_id",
                "is_preview");

        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .selection(selection, new String[]{fileName, parentId, isPreview ? "1" : "0"})
                .create());
        try (cursor) {
            if (cursor.moveToFirst()) {
                return metaDataMapper.fromCursor(cursor);
            }
            return null;
        }
    }

    /**
     * Same as findByNameAndParent, but keyed on file_id instead of filename.
     */
    public FileSystemMetaDataEntity findByIdAndParent(SupportSQLiteDatabase db, String parentId, String fileId, boolean isPreview) {
        String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                "file_id",
                "file_parent_id",
                "is_preview");

        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName())
                .selection(selection, new String[]{fileId, parentId, isPreview ? "1" : "0"})
                .create());
        try (cursor) {
            if (cursor.moveToFirst()) {
                return metaDataMapper.fromCursor(cursor);
            }
            return null;
        }
    }

    /**
     * Returns both preview and non-preview rows for the parent, since is_preview is not filtered
     * here.
     */
    public List<FileSystemMetaDataEntity> getByParent(SupportSQLiteDatabase db, String parentId) {
        String selection = String.format("%s = ?", "file_parent_id");
        Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(getTableName()).selection(selection, new String[]{parentId}).create());

        try (cursor) {
            List<FileSystemMetaDataEntity> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(metaDataMapper.fromCursor(cursor));
            }
            return result;
        }
    }

    /**
     * The return value has two meanings: the count of updated rows when the name/parent/preview
     * key already exists, and otherwise the row id from insert, or -1 on error. For example,
     * saving an existing entry again returns 1, while a first save for a new key returns its new
     * row id.
     */
    public long upsert(SupportSQLiteDatabase db, FileSystemMetaDataEntity entity) {
        ContentValues contentValues = metaDataMapper.toContentValues(entity);
        String whereClause = String.format("%s = ? AND %s = ? AND %s = ?",
                "filename",
                "file_parent_id",
                "is_preview");
        String[] whereArgs = new String[]{
                entity.getFileName(),
                entity.getFileParent(),
                String.valueOf(entity.isPreview() ? 1 : 0)
        };
        int updated = db.update(getTableName(), SQLiteDatabase.CONFLICT_REPLACE, contentValues, whereClause, whereArgs);
        if (updated > 0) {
            return updated;
        }
        return db.insert(getTableName(), SQLiteDatabase.CONFLICT_REPLACE, contentValues);
    }

    /**
     * Matches on file_id, parent and preview flag; if nothing matches, nothing is inserted and the
     * outcome is not reported.
     */
    public void updateById(SupportSQLiteDatabase db, FileSystemMetaDataEntity entity) {
        ContentValues values = metaDataMapper.toContentValues(entity);
        String whereClause = String.format("%s = ? AND %s = ? AND %s = ?", "file_id", "file_parent_id", "is_preview");
        String[] whereArgs = new String[]{entity.getFileId(), entity.getFileParent(), String.valueOf(entity.isPreview() ? 1 : 0)};
        db.update(getTableName(), SQLiteDatabase.CONFLICT_REPLACE, values, whereClause, whereArgs);
    }

}

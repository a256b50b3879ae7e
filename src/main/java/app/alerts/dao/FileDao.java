/*
 * Reads and writes file rows through the app's content resolver rather than a database handle. The
 * encrypted flag set at construction chooses one of two provider paths. Every query and write
 * builds its URI through getContentUri or getItemUri. The mapper turns rows into FileEntity
 * objects and back, and receives the encrypted flag on every read.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.util.Pair;

import app.database.mapper.FileEntityMapper;
import app.android.provider.MailUriBuilder;
import app.db.table.FileTable;
import app.logging.AppLogger;

import com.garrito.kiteworks.domain.entity.FileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileDao extends DaoBase<FileTable> {
    public final FileEntityMapper fileMapper;

    public final MailUriBuilder uriBuilder;

    public final Context context;

    /**
     * Fixed for the life of the DAO; it picks the provider path in getContentUri and is passed to
     * the mapper on every read.
     */
    public final boolean encrypted;

    public FileDao(Context context, FileTable table, boolean encrypted, MailUriBuilder uriBuilder) {
        super(table);
        this.fileMapper = new FileEntityMapper();
        this.encrypted = encrypted;
        this.context = context;
        this.uriBuilder = uriBuilder;
    }

    public void upsert(FileEntity entity) {
        upsertAll(Collections.singletonList(entity));
    }

    /**
     * Each entity is written on its own, with no surrounding batch: first an update keyed on
     * parent_id and name, then an insert only if no row matched. For example, an entity with
     * parent "p1" and name "a.pdf" updates the existing p1/a.pdf row; if none exists, update
     * returns 0 and a new row is inserted.
     */
    public final void upsertAll(List<FileEntity> entities) {
        for (FileEntity entity : entities) {
            ContentValues values = fileMapper.toContentValues(entity);
            int result = context.getContentResolver().update(
                    getContentUri(),
                    values,
                    "parent_id=? and name=?",
                    new String[]{entity.getParentId(), entity.getName()});
            if (result <= 0) {
                context.getContentResolver().insert(getContentUri(), values);
            }
        }
    }

    /**
     * Matches on parent_id plus remote_id, using the entity's id as the remote id; when nothing
     * matches, no row is written.
     */
    public void updateByRemoteId(FileEntity entity) {
        ContentValues values = fileMapper.toContentValues(entity);
        context.getContentResolver().update(
                getContentUri(),
                values,
                "parent_id=? and remote_id=?",
                new String[]{entity.getParentId(), entity.getId()});
    }

    public boolean deleteById(String fileId) {
        Uri fileUri = getItemUri(fileId);
        int rowsDeleted = context.getContentResolver().delete(fileUri, null, null);
        return rowsDeleted > 0;
    }

    /**
     * The entity in the pair is null when no row matches, or when the query throws, since the
     * exception is logged and swallowed; the URI is the item URI either way.
     */
    public Pair<FileEntity, Uri> findByRemoteId(String remoteId) {
        FileEntity fileEntity = null;
        Uri fileUri = getItemUri(remoteId);

        try {
            Cursor cursor = context.getContentResolver().query(
                    fileUri,
                    null,
                    "remote_id=?",
                    new String[]{remoteId},
                    null);
            try {
                if (cursor.moveToFirst()) {
                    fileEntity = fileMapper.fromCursor(cursor, encrypted);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return new Pair<>(fileEntity, fileUri);
    }

    /**
     * Skips rows flagged deleted and, unlike findByRemoteId, returns the collection URI rather
     * than an item URI.
     */
    public Pair<FileEntity, Uri> findByParentAndName(String parentId, String fileName) {
        Uri fileUri = getContentUri();
        Cursor cursor = context.getContentResolver().query(
                fileUri,
                null,
                "parent_id=? and name=? and deleted=?",
                new String[]{parentId, fileName, "0"},
                null,
                null);
        FileEntity fileEntity = null;
        try (cursor) {
            if (cursor.moveToFirst()) {
                fileEntity = fileMapper.fromCursor(cursor, encrypted);
            }
        }
        return new Pair<>(fileEntity, fileUri);
    }
    

    /**
     * All other methods derive their URIs from here, so the encrypted flag alone decides which
     * provider path they reach.
     */
    public final Uri getContentUri() {
        String path = this.encrypted ? "files/ec" : "files/kite";
        return this.uriBuilder.buildContentUri(path);
    }

    public final Uri getItemUri(String id) {
        return this.uriBuilder.buildContentUriFrom(getContentUri(), id);
    }

    /**
     * Returns every row whose shared column is 1, in whatever order the provider gives, since no
     * sort is passed; the list is empty when none match.
     */
    public List<FileEntity> getShared() {
        List<FileEntity> results = new ArrayList<>();
        Uri fileUri = getContentUri();

        Cursor cursor = context.getContentResolver().query(
                fileUri,
                null,
                "shared=?",
                new String[]{"1"},
                null,
                null);

        while (cursor.moveToNext()) {
            FileEntity fileEntity = fileMapper.fromCursor(cursor, encrypted);
            results.add(fileEntity);
        }
        cursor.close();

        return results;
    }
}

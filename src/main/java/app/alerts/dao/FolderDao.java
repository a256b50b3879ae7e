/*
 * Reads and writes folder rows through the content resolver, picking the "folders/ec" or
 * "folders/kite" provider path from the encrypted flag. Both read methods skip rows whose deleted
 * column is not 0. incrementFileCount combines findById and upsert into a read-modify-write.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import app.database.mapper.FolderEntityMapper;
import app.android.provider.MailUriBuilder;
import app.db.table.FolderTable;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderDao extends DaoBase<FolderTable> {
    public final FolderEntityMapper folderMapper;

    public final Context context;

    /**
     * Not final, so changing it later switches the path that every following call uses.
     */
    public boolean encrypted;

    public MailUriBuilder uriBuilder;

    public FolderDao(Context context, FolderTable table, boolean encrypted, MailUriBuilder uriBuilder) {
        super(table);
        this.folderMapper = new FolderEntityMapper();
        this.context = context;
        this.encrypted = encrypted;
        this.uriBuilder = uriBuilder;
    }

    public void upsert(FolderEntity entity) {
        upsertAll(Collections.singletonList(entity));
    }

    /**
     * Updates through the folder's item URI with no selection, then inserts into the collection
     * URI only when no row was updated; entities are handled one by one.
     */
    public final void upsertAll(List<FolderEntity> entities) {
        for (FolderEntity entity : entities) {
            ContentValues values = folderMapper.toContentValues(entity);
            int result = context.getContentResolver().update(getItemUri(entity.getId()),
                    values,
                    null,
                    null);
            if (result <= 0) {
                context.getContentResolver().insert(getContentUri(), values);
            }
        }
    }

    /**
     * Returns the number of rows the provider reports as deleted.
     */
    public int deleteById(String folderId) {
        Uri folderUri = getItemUri(folderId);
        return context.getContentResolver().delete(folderUri, null, null);
    }

    public final Uri getContentUri() {
        String path = this.encrypted ? "folders/ec" : "folders/kite";
        return this.uriBuilder.buildContentUri(path);
    }

    public final Uri getItemUri(String id) {
        return this.uriBuilder.buildContentUriFrom(getContentUri(), id);
    }

    /**
     * Returns null, not a pair, for a null or empty id; otherwise the pair holds the entity plus
     * its item URI, with the entity null when the folder is missing or flagged deleted.
     */
    public Pair<FolderEntity, Uri> findById(String folderId) {
        if (TextUtils.isEmpty(folderId))
            return null;

        Uri folderUri = getItemUri(folderId);
        Cursor cursor = context.getContentResolver().query(
                folderUri,
                null,
                "deleted=?",
                new String[]{"0"},
                null,
                null);

        FolderEntity folderEntity = null;
        try (cursor) {
            if (cursor.moveToFirst()) {
                folderEntity = folderMapper.fromCursor(cursor, encrypted);
            }
        }
        return new Pair<>(folderEntity, folderUri);
    }

    /**
     * Needs a non-empty id, because the result of findById is read directly. For example, a folder
     * with fileCount 4 is written back with 5, while a missing or deleted folder is left
     * untouched.
     */
    public void incrementFileCount(String id) {
        FolderEntity entity = findById(id).first;
        if (entity != null) {
            entity.setFileCount(entity.getFileCount() + 1);
            upsert(entity);
        }
    }

    /**
     * Lists favourite folders that are not flagged deleted, in the order the provider returns
     * them.
     */
    public ArrayList<FolderEntity> getFavorites() {
        Cursor cursor = context.getContentResolver().query(getContentUri(),
                null,
                "favorite=? and deleted=?",
                new String[]{"1", "0"},
                null,
                null);
        try (cursor) {
            ArrayList<FolderEntity> folders = new ArrayList<>();
            while (cursor.moveToNext()) {
                folders.add(folderMapper.fromCursor(cursor, encrypted));
            }
            return folders;
        }
    }
}

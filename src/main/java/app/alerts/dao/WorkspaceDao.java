/*
 * Maintains a relation table that links entry ids to parent ids for one data source. It joins that
 * table against the source's file and folder data tables to list a parent's contents. Writes and
 * reads run on a database handle the caller passes in, and insertAll wraps its inserts in its own
 * transaction. Sources holds one shared instance per source, and forSource picks between them by
 * id.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.mapper.FileEntityMapper;
import app.database.mapper.FolderEntityMapper;
import app.db.table.EntryRelationTable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceDao extends DaoBase<EntryRelationTable> {
    /**
     * True only for the "kp" source; it is passed to the mappers in the same argument slot where
     * FileDao passes its encrypted flag.
     */
    public final boolean isKp;
    public final FileEntityMapper fileMapper;
    public final FolderEntityMapper folderMapper;

    public WorkspaceDao(String sourceId, String dataTable, String contentTable) {
        super(new EntryRelationTable(sourceId, dataTable, contentTable));
        this.isKp = sourceId.equals("kp");
        this.fileMapper = new FileEntityMapper();
        this.folderMapper = new FolderEntityMapper();
    }
    
    /**
     * Matches the id ignoring case, so "KP" and "kp" give the same shared instance; any other id
     * throws IllegalArgumentException, and a null id throws NullPointerException.
     */
    public static WorkspaceDao forSource(String sourceId) {
        if (sourceId.equalsIgnoreCase("acfs"))
            return Sources.getAcfs();
        if (sourceId.equalsIgnoreCase("kp"))
            return Sources.getKp();

        throw new IllegalArgumentException("Unknown sourceId " + sourceId);
    }

    /**
     * Every relation row written by one insertAll call gets the same timestamp supplied by the
     * caller.
     */
    @NonNull
    public final ContentValues toContentValues(WorkspaceEntity workspaceEntity, long time) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("entry_id", workspaceEntity.getId());
        contentValues.put("parent_id", workspaceEntity.getParentId());
        contentValues.put("timestamp", time);
        return contentValues;
    }

    /**
     * Removes the parent's links, which are what getFilesByParent and getFoldersByParent join on,
     * so both then return empty lists for that parent.
     */
    public void deleteByParentId(SupportSQLiteDatabase db, String parentId) {
        db.delete(table.getTableName(), "parent_id=?", new String[]{parentId});
    }

    public void deleteById(SupportSQLiteDatabase db, String fileId) {
        db.delete(table.getTableName(), "entry_id=?", new String[]{fileId});
    }

    /**
     * Joins the table from getParentName (aliased DATA) to the relation table (CONTENT) on
     * remote_id=entry_id, so only rows linked to the parent come back.
     */
    public List<FileEntity> getFilesByParent(SupportSQLiteDatabase db, String parentId) {
        String query = String.format("SELECT * FROM %1$s DATA INNER JOIN %2$s CONTENT ON DATA.remote_id=CONTENT.entry_id WHERE CONTENT.parent_id=?", table.getParentName(), table.getTableName());
        Cursor cursor = db.query(query, new String[]{String.valueOf(parentId)});
        List<FileEntity> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            FileEntity fileEntity = fileMapper.fromCursor(cursor, isKp);
            result.add(fileEntity);
        }
        cursor.close();
        return result;
    }

    /**
     * Same join as getFilesByParent, but against the table from getChildName, with rows mapped as
     * folders.
     */
    public List<FolderEntity> getFoldersByParent(SupportSQLiteDatabase db, String parentId) {
        String query = String.format("SELECT * FROM %1$s DATA INNER JOIN %2$s CONTENT ON DATA.remote_id=CONTENT.entry_id WHERE CONTENT.parent_id=?", table.getChildName(), table.getTableName());
        Cursor cursor = db.query(query, new String[]{String.valueOf(parentId)});
        List<FolderEntity> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            FolderEntity item = folderMapper.fromCursor(cursor, isKp);
            result.add(item);
        }
        cursor.close();
        return result;
    }

    /**
     * All inserts share one transaction: if any insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls every row back. For example, two entities with ids "a" and "b"
     * under parent "p" and time 1000 yield two rows stamped 1000, and the method returns the sum
     * of the two values insert returned.
     */
    public long insertAll(SupportSQLiteDatabase db, List<? extends WorkspaceEntity> workspaceEntity, long time) {
        long result = 0;
        try {
            db.beginTransaction();
            for (WorkspaceEntity entity : workspaceEntity) {
                ContentValues contentValues = toContentValues(entity, time);
                result += db.insert(table.getTableName(), SQLiteDatabase.CONFLICT_REPLACE, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    // One shared instance per data source
    public static class Sources {
        /**
         * Created when Sources is first used, each with its source id, data table and relation
         * table.
         */
        public static WorkspaceDao acfsDao = new WorkspaceDao("acfs", "files" , "workspaces");
        public static WorkspaceDao kpDao = new WorkspaceDao("kp", "fileskp", "workspaceskp");

        public static WorkspaceDao getAcfs() {
            return acfsDao;
        }

        public static WorkspaceDao getKp() {
            return kpDao;
        }
    }
}

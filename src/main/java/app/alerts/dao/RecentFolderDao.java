/*
 * Tracks recently seen folders in the recent-folders table and reads them back by joining it with
 * a primary and a secondary folder table on remote_id = entry_id. getRecent queries both joins
 * with identical SQL and appends primary rows, then secondary rows, each sorted newest first.
 * readEntities pairs each row's last_seen_time with a mapped FolderEntity marked as recent. add
 * relies on getRecent to keep the list capped before inserting.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.mapper.FolderEntityMapper;
import app.db.table.RecentFoldersTable;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import java.util.ArrayList;
import java.util.List;

public class RecentFolderDao extends DaoBase<RecentFoldersTable> {

  public final FolderEntityMapper folderMapper = new FolderEntityMapper();

  public RecentFolderDao(RecentFoldersTable table) {
    super(table);
  }

  @NonNull
  public final ContentValues buildValues(String fileId, long time) {
    ContentValues values = new ContentValues();
    values.put("entry_id", fileId);
    values.put("last_seen_time", time);
    return values;
  }


  public void add(SupportSQLiteDatabase dbHelper, String folderId, long time) {
    // The combined list is primary rows first, then secondary rows. For example, with 20 pairs the
    // check 20 > 19 passes and the twentieth pair's entry is removed before the insert.
    final List<Pair<Long, FolderEntity>> recent = getRecent(dbHelper);
    if (recent.size() > 19) {
      remove(dbHelper, new String[]{recent.get(19).second.getId()});
    }
    // CONFLICT_REPLACE overwrites the existing row on a constraint conflict instead of failing the
    // insert.
    dbHelper.insert(table.getTableName(), SQLiteDatabase.CONFLICT_REPLACE,
        buildValues(folderId, time));
  }

  public boolean remove(SupportSQLiteDatabase dbHelper, String[] folderIds) {
    // The selection binds one placeholder, so folderIds is expected to contain exactly one id. The
    // return value is true regardless of rows deleted.
    dbHelper.delete(table.getTableName(), "entry_id=?", folderIds);
    return true;
  }


  public List<Pair<Long, FolderEntity>> getRecent(
      SupportSQLiteDatabase dbHelper,
      @Nullable String... parentId) {
    List<Pair<Long, FolderEntity>> result = new ArrayList<>();

    String baseSql = "SELECT * FROM %1$s DATA INNER JOIN %2$s CONTENT "
        + "ON DATA.remote_id=CONTENT.entry_id ";

    // the same query shape (and arguments) is used for both joined tables
    final String selectFormat;
    // Without a parentId the WHERE clause is left out, so every recent folder from both tables is
    // returned.
    if (parentId != null && parentId.length != 0) {
      selectFormat = baseSql + "WHERE DATA.parent_id=? ORDER by CONTENT.last_seen_time DESC";
    } else {
      selectFormat = baseSql + "ORDER by CONTENT.last_seen_time DESC";
    }
    final String selectAll =
        String.format(selectFormat,
            table.getPrimaryFolderTable().getTableName(), table.getTableName());
    String selectSharedAll =
        String.format(selectFormat,
            table.getSecondaryFolderTable().getTableName(), table.getTableName());

    // Both cursors are closed automatically, including when mapping throws.
    try (Cursor cursorPrimary = dbHelper.query(selectAll, parentId);
        Cursor cursorSecondary = dbHelper.query(selectSharedAll, parentId)) {

      result.addAll(readEntities(cursorPrimary, false));
      // Rows from the secondary table are mapped with isFolder true, and primary rows with false.
      result.addAll(readEntities(cursorSecondary, true));
    }

    return result;
  }

  public final List<Pair<Long, FolderEntity>> readEntities(
      Cursor cursor,
      boolean isFolder) {
    List<Pair<Long, FolderEntity>> result = new ArrayList<>();
    while (cursor.moveToNext()) {
      long lastTime = cursor.getLong(cursor.getColumnIndex("last_seen_time"));
      FolderEntity fileEntity = folderMapper.fromCursor(cursor, isFolder);
      fileEntity.setRecent(true);
      result.add(new Pair<>(lastTime, fileEntity));
    }
    return result;
  }
}

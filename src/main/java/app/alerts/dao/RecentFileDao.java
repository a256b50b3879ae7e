/*
 * Tracks recently seen entries in the recent table and reads them back by joining that table with
 * the file table and the folder table on remote_id = entry_id. getRecent runs the same query
 * against both joins and appends file results, then folder results. readEntities turns each row
 * into a pair of (last_seen_time, entity) marked as recent. add calls getRecent to cap the list
 * before it inserts.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.mapper.FileEntityMapper;
import app.db.table.RecentTable;

import com.garrito.kiteworks.domain.entity.FileEntity;

import java.util.ArrayList;
import java.util.List;

public class RecentFileDao extends DaoBase<RecentTable> {

  public final FileEntityMapper fileMapper = new FileEntityMapper();


  public RecentFileDao(RecentTable table) {
    super(table);
  }


  /**
   * The selection has one placeholder, so ids is expected to hold a single id. The method returns
   * true whatever the number of deleted rows.
   */
  public boolean remove(SupportSQLiteDatabase dbHelper, String[] ids) {
    dbHelper.delete(table.getTableName(), "entry_id=?", ids);
    return true;
  }


  public void add(SupportSQLiteDatabase dbHelper, String fileId, long time) {
    // Index 19 is the twentieth pair in file-then-folder order. With 20 pairs, 20 > 19, so that
    // pair's entry is deleted before the new row is inserted.
    final List<Pair<Long, FileEntity>> recent = getRecent(dbHelper);
    if (recent.size() > 19) {
      remove(dbHelper, new String[]{recent.get(19).second.getId()});
    }
    // On a constraint conflict the existing row is replaced, so a failed insert does not abort the
    // add.
    dbHelper.insert(table.getTableName(), SQLiteDatabase.CONFLICT_REPLACE,
        buildValues(fileId, time));
  }

  @NonNull
  public final ContentValues buildValues(String fileId, long time) {
    ContentValues values = new ContentValues();
    values.put("entry_id", fileId);
    values.put("last_seen_time", time);
    return values;
  }


  public List<Pair<Long, FileEntity>> getRecent(SupportSQLiteDatabase dbHelper,
      @Nullable String... parentId) {
    List<Pair<Long, FileEntity>> result = new ArrayList<>();

    String baseSql = "SELECT * FROM %1$s DATA INNER JOIN %2$s CONTENT "
        + "ON DATA.remote_id=CONTENT.entry_id ";

    // the same query shape (and arguments) is used for both joined tables
    final String selectFormat;
    // A null or empty parentId drops the filter and returns all recent entries. Otherwise the
    // single placeholder takes parentId[0].
    if (parentId != null && parentId.length != 0) {
      selectFormat = baseSql + "WHERE DATA.parent_id=? ORDER by CONTENT.last_seen_time DESC";
    } else {
      selectFormat = baseSql + "ORDER by CONTENT.last_seen_time DESC";
    }

    final String selectAll =
        String.format(selectFormat,
            table.getFileTable().getTableName(),
            table.getTableName());

    String selectSharedAll =
        String.format(selectFormat,
            table.getFolderTable().getTableName(), table.getTableName());

    // Try-with-resources closes both cursors even if reading fails.
    try (Cursor cursorFile = dbHelper.query(selectAll, parentId);
        Cursor cursorFolder = dbHelper.query(selectSharedAll, parentId)) {

      result.addAll(readEntities(cursorFile, false));
      result.addAll(readEntities(cursorFolder, true));
    }

    return result;
  }

  public final List<Pair<Long, FileEntity>> readEntities(Cursor cursor, boolean isFolder) {
    List<Pair<Long, FileEntity>> result = new ArrayList<>();
    // Reads from the cursor's current position to its end, so a fresh cursor yields every row in
    // query order.
    while (cursor.moveToNext()) {
      long lastTime = cursor.getLong(cursor.getColumnIndex("last_seen_time"));
      FileEntity fileEntity = fileMapper.fromCursor(cursor, isFolder);
      fileEntity.setRecent(true);
      result.add(new Pair<>(lastTime, fileEntity));
    }
    return result;
  }
}

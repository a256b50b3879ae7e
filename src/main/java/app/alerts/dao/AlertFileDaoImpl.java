/*
 * Stores and reads files attached to alerts in the `alert_files` table, with each row linked to an
 * alert through its alert_uuid column. Writes go through one upsert helper inside a transaction.
 * Reads select by alert uuid and rebuild AlertFileDto objects, setting the id and alert uuid after
 * construction.
 */
package app.alerts.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import alert.dto.AlertFileDto;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertFileDaoImpl extends AlertFileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AlertFileDto> __insertionAdapterOfAlertFileDto;

  public AlertFileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 is sent as NULL through nullif, so such a file gets its id from the database. A
    // nonzero id is written as given, and under OR REPLACE it overwrites any row that conflicts
    // with it.
    this.__insertionAdapterOfAlertFileDto = new EntityInsertionAdapter<AlertFileDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alert_files` (`id`,`alert_uuid`,`name`,`path`,`accessed_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AlertFileDto entity) {
        statement.bindLong(1, entity.getFileId());
        // alertUuid is read as a public field rather than through a getter.
        if (entity.alertUuid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.alertUuid);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPath());
        }
        statement.bindLong(5, entity.getLastAccessedTime());
      }
    };
  }

  // All files are inserted in one transaction, so a failure keeps none of them.
  @Override
  public void insertAlertFiles(final List<AlertFileDto> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlertFileDto.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every file row for the alert uuid, in no guaranteed order because the query has no
  // ORDER BY; no match gives an empty list, and a null uuid matches nothing.
  @Override
  public List<AlertFileDto> getFilesForAlert(final String alertUuid) {
    final String _sql = "select `alert_files`.`id` AS `id`, `alert_files`.`alert_uuid` AS `alert_uuid`, `alert_files`.`name` AS `name`, `alert_files`.`path` AS `path`, `alert_files`.`accessed_time` AS `accessed_time` from alert_files where alert_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (alertUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alertUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlertUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accessed_time");
      final List<AlertFileDto> _result = new ArrayList<AlertFileDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlertFileDto _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final long _tmpAccessedTime;
        _tmpAccessedTime = _cursor.getLong(_cursorIndexOfAccessedTime);
        // The constructor takes only name, path and accessed time; the id and alert uuid are set
        // on the object afterwards.
        _item = new AlertFileDto(_tmpName,_tmpPath,_tmpAccessedTime);
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpAlertUuid;
        _tmpAlertUuid = _cursor.getString(_cursorIndexOfAlertUuid);
        _item.alertUuid = _tmpAlertUuid;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Maps alerts between the `alerts` table and AlertDto, AlertLocationDto and AlertPartialDto
 * objects over one shared RoomDatabase. The constructor builds reusable insert, update and
 * single-statement helpers once. Each write method then runs one of these helpers inside its own
 * begin/setSuccessful/end transaction, so a failure rolls back the whole call. Reads bind the key,
 * run a query through DBUtil, resolve column indexes by name and rebuild DTOs. A location is
 * rebuilt only when at least one of its columns is non-NULL. The five location fields are stored
 * as flat columns of the same alert row.
 */
package app.alerts.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import alert.dto.AlertDto;
import alert.dto.AlertLocationDto;
import alert.dto.AlertPartialDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete AlertDao whose fields are all created in the constructor and then reused by every call;
 * it keeps no other state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDaoImpl extends AlertDao {
  // Database that every statement below is compiled against, and whose transactions wrap every
  // write.
  public final RoomDatabase __db;

  // Upsert helper using INSERT OR REPLACE, so an alert that conflicts with a stored row on a
  // unique key overwrites that row; insertAlert and insertAlerts use it.
  public final EntityInsertionAdapter<AlertDto> __insertionAdapterOfAlertDto;

  // Same column binding as the field above but with INSERT OR IGNORE, so conflicting alerts are
  // skipped instead of overwritten; only insertAlertsIgnoringConflicts uses it.
  public final EntityInsertionAdapter<AlertDto> __insertionAdapterOfAlertDto_1;

  // Partial update that rewrites seven columns of the row found by uuid and leaves the rest of
  // that row as stored.
  public final EntityDeletionOrUpdateAdapter<AlertPartialDto> __updateAdapterOfAlertUpdateDto;

  // Reusable compiled statements; each call acquires one and must release it in finally so the
  // next caller can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfSetAlertRead;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAlertByUuid;

  // Only builds the helpers; no SQL is executed here.
  public AlertDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertDto = new EntityInsertionAdapter<AlertDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alerts` (`uuid`,`message`,`shared_link`,`created_time`,`user_name`,`feature_name`,`details_loaded`,`archived`,`read`,`user_ip`,`latitude`,`region`,`country`,`longitude`,`city`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions must follow the column order in the query above: 1 uuid through 10 user_ip,
      // then 11 latitude, 12 region, 13 country, 14 longitude, 15 city. Null strings are bound
      // explicitly as SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AlertDto entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        if (entity.getSharedLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSharedLink());
        }
        statement.bindLong(4, entity.getCreatedTime());
        if (entity.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUsername());
        }
        if (entity.getFeatureName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFeatureName());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the read methods turn any
        // nonzero value back into true.
        final int _tmp = entity.isAllDataLoaded() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isArchived() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isRead() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getUserIp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserIp());
        }
        // A missing location writes NULL into all five location columns, which is exactly the
        // pattern the read methods map back to a null AlertLocationDto.
        final AlertLocationDto _tmpLocation = entity.getLocationDto();
        if (_tmpLocation != null) {
          // Latitude and longitude are always bound as numbers when a location exists, so a
          // location whose three strings are all null is still stored with non-NULL coordinates
          // and read back as a non-null object.
          statement.bindDouble(11, _tmpLocation.getLatitude());
          if (_tmpLocation.getRegion() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpLocation.getRegion());
          }
          if (_tmpLocation.getCountry() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpLocation.getCountry());
          }
          statement.bindDouble(14, _tmpLocation.getLongitude());
          if (_tmpLocation.getCity() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpLocation.getCity());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__insertionAdapterOfAlertDto_1 = new EntityInsertionAdapter<AlertDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `alerts` (`uuid`,`message`,`shared_link`,`created_time`,`user_name`,`feature_name`,`details_loaded`,`archived`,`read`,`user_ip`,`latitude`,`region`,`country`,`longitude`,`city`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding identical to the upsert adapter; only the conflict clause in createQuery differs,
      // so both must change together when columns are added or reordered.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AlertDto entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        if (entity.getSharedLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSharedLink());
        }
        statement.bindLong(4, entity.getCreatedTime());
        if (entity.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUsername());
        }
        if (entity.getFeatureName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFeatureName());
        }
        final int _tmp = entity.isAllDataLoaded() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isArchived() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isRead() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getUserIp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserIp());
        }
        final AlertLocationDto _tmpLocation = entity.getLocationDto();
        if (_tmpLocation != null) {
          statement.bindDouble(11, _tmpLocation.getLatitude());
          if (_tmpLocation.getRegion() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpLocation.getRegion());
          }
          if (_tmpLocation.getCountry() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpLocation.getCountry());
          }
          statement.bindDouble(14, _tmpLocation.getLongitude());
          if (_tmpLocation.getCity() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpLocation.getCity());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__updateAdapterOfAlertUpdateDto = new EntityDeletionOrUpdateAdapter<AlertPartialDto>(__db) {
      @Override
      public String createQuery() {
        // uuid appears twice: position 1 sets it and position 8 finds the row, both from the same
        // getter, so the key is written back unchanged. user_name, feature_name, details_loaded
        // and the location columns are not in the SET list and keep their stored values. A uuid
        // with no matching row updates nothing and raises no error.
        return "UPDATE OR ABORT `alerts` SET `uuid` = ?,`message` = ?,`shared_link` = ?,`created_time` = ?,`archived` = ?,`read` = ?,`user_ip` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AlertPartialDto entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        if (entity.getSharedLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSharedLink());
        }
        statement.bindLong(4, entity.getCreatedTime());
        final int _tmp = entity.isArchived() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isRead() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getUserIp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserIp());
        }
        // Binds the WHERE key; a null uuid makes `uuid = NULL`, which is never true, so no row is
        // updated.
        if (entity.getUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUuid());
        }
      }
    };
    this.__preparedStmtOfSetAlertRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // setAlertRead binds read as 1 or 0 at position 1 and the uuid at position 2.
        final String _query = "UPDATE alerts SET read = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlertByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose uuid equals the bound value; a NULL value matches nothing.
        final String _query = "DELETE from alerts WHERE uuid = ?";
        return _query;
      }
    };
  }

  // Runs the base class's syncAlerts inside one transaction, so the DAO writes it makes on this
  // database join that transaction and are committed together, or rolled back together if it
  // throws.
  @Override
  public void syncAlerts(final List<AlertDto> alerts) {
    __db.beginTransaction();
    try {
      super.syncAlerts(alerts);
      // Reached only if the body returns normally; an exception skips this line, so endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every alert whose uuid is not in the list, with one placeholder per element; for
  // example, three uuids give "not in (?,?,?)". An empty list yields "not in ()", which SQLite
  // treats as true for every row, so all alerts are deleted. If the list holds a null, NOT IN is
  // unknown for every row and nothing is deleted. A null list throws on size().
  @Override
  public void deleteAlertsNotIn(final List<String> uuids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from alerts where uuid not in (");
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on the list size, so this
    // statement cannot be kept in a field like the fixed ones.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite arguments are numbered from 1, in the same order as the list.
    int _argIndex = 1;
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the alert with the given uuid, or null when no row matches; if several rows matched,
  // only the first would be used.
  @Override
  public AlertDto getAlertByUuid(final String uuid) {
    final String _sql = "select `latitude`, `region`, `country`, `longitude`, `city`, `alerts`.`uuid` AS `uuid`, `alerts`.`message` AS `message`, `alerts`.`shared_link` AS `shared_link`, `alerts`.`created_time` AS `created_time`, `alerts`.`user_name` AS `user_name`, `alerts`.`feature_name` AS `feature_name`, `alerts`.`details_loaded` AS `details_loaded`, `alerts`.`archived` AS `archived`, `alerts`.`read` AS `read`, `alerts`.`user_ip` AS `user_ip` from alerts where uuid = ?";
    // Takes a pooled query object sized for one argument; it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory, so it must be closed
    // in finally; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before any row is read, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSharedLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_link");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_name");
      final int _cursorIndexOfAllDataLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "details_loaded");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfUserIp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ip");
      final AlertDto _result;
      // moveToFirst is false on an empty result, which takes the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpSharedLink;
        _tmpSharedLink = _cursor.getString(_cursorIndexOfSharedLink);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpFeatureName;
        _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
        final boolean _tmpAllDataLoaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDataLoaded);
        _tmpAllDataLoaded = _tmp != 0;
        final boolean _tmpArchived;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_1 != 0;
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        final String _tmpUserIp;
        _tmpUserIp = _cursor.getString(_cursorIndexOfUserIp);
        final AlertLocationDto _tmpLocation;
        // A location is rebuilt only if at least one of its five columns is non-NULL; for example,
        // a row with latitude 12.5 and the other four NULL still yields an AlertLocationDto with
        // latitude 12.5 and null strings.
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCity)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final String _tmpRegion;
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          _tmpLocation = new AlertLocationDto(_tmpLatitude,_tmpRegion,_tmpCountry,_tmpLongitude,_tmpCity);
        }
        // The constructor argument order differs from the column order: the location comes fifth,
        // right after created time.
        _result = new AlertDto(_tmpUuid,_tmpMessage,_tmpSharedLink,_tmpCreatedTime,_tmpLocation,_tmpUsername,_tmpFeatureName,_tmpAllDataLoaded,_tmpArchived,_tmpRead,_tmpUserIp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when reading throws; the
      // query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every alert, newest created_time first, with each row mapped as in getAlertByUuid; an
  // empty table gives an empty list, not null.
  @Override
  public List<AlertDto> getAllAlerts() {
    final String _sql = "select `latitude`, `region`, `country`, `longitude`, `city`, `alerts`.`uuid` AS `uuid`, `alerts`.`message` AS `message`, `alerts`.`shared_link` AS `shared_link`, `alerts`.`created_time` AS `created_time`, `alerts`.`user_name` AS `user_name`, `alerts`.`feature_name` AS `feature_name`, `alerts`.`details_loaded` AS `details_loaded`, `alerts`.`archived` AS `archived`, `alerts`.`read` AS `read`, `alerts`.`user_ip` AS `user_ip` from alerts order by created_time desc";
    // The query has no arguments, so the pooled object is acquired with size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSharedLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_link");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_name");
      final int _cursorIndexOfAllDataLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "details_loaded");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfUserIp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ip");
      // Capacity is set to the row count, so the list does not need to grow while it is filled.
      final List<AlertDto> _result = new ArrayList<AlertDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlertDto _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpSharedLink;
        _tmpSharedLink = _cursor.getString(_cursorIndexOfSharedLink);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpFeatureName;
        _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
        final boolean _tmpAllDataLoaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDataLoaded);
        _tmpAllDataLoaded = _tmp != 0;
        final boolean _tmpArchived;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_1 != 0;
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        final String _tmpUserIp;
        _tmpUserIp = _cursor.getString(_cursorIndexOfUserIp);
        final AlertLocationDto _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCity)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final String _tmpRegion;
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          _tmpLocation = new AlertLocationDto(_tmpLatitude,_tmpRegion,_tmpCountry,_tmpLongitude,_tmpCity);
        }
        _item = new AlertDto(_tmpUuid,_tmpMessage,_tmpSharedLink,_tmpCreatedTime,_tmpLocation,_tmpUsername,_tmpFeatureName,_tmpAllDataLoaded,_tmpArchived,_tmpRead,_tmpUserIp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Upserts one alert in its own transaction; a conflicting stored row is replaced with all
  // fifteen columns from the argument.
  @Override
  public void insertAlert(final AlertDto alert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlertDto.insert(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction: if any insert throws, none of the list is kept.
  @Override
  public void insertAlerts(final List<AlertDto> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlertDto.insert(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts alerts, skipping conflicting rows without replacing them, and returns one row id per
  // input in the same order. Skipped entries come back as -1, so callers can tell which alerts
  // were new.
  @Override
  public List<Long> insertAlertsIgnoringConflicts(final List<AlertDto> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfAlertDto_1.insertAndReturnIdsList(alerts);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction has ended before the caller
      // receives the list.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the partial update to each item in one transaction; items with no stored row change
  // nothing, and the affected-row count from handleMultiple is discarded.
  @Override
  public void updateAlerts(final List<AlertPartialDto> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlertUpdateDto.handleMultiple(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the read flag of the alert with this uuid to 1 or 0; an unknown uuid changes nothing.
  @Override
  public void setAlertRead(final String uuid, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAlertRead.acquire();
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction on both success and failure, so the shared statement is always
      // handed back for the next caller.
      __preparedStmtOfSetAlertRead.release(_stmt);
    }
  }

  // Deletes the alert with this uuid through the shared statement in its own transaction; an
  // unknown uuid is not an error.
  @Override
  public void deleteAlertByUuid(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlertByUuid.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlertByUuid.release(_stmt);
    }
  }
}

/*
 * Builds the SQLite open helper for the two alert tables, alerts and alert_files. The open
 * helper's callback creates, validates and opens the schema. The class also registers both tables
 * for change tracking, wipes them on request and creates each DAO lazily. On open, the callback
 * sets mDatabase, turns on foreign keys and starts the invalidation tracker before any user
 * callbacks run. Changes to the CREATE statements, the TableInfo expectations in onValidateSchema
 * and the identity hash must be made together, or validation fails on open.
 */
package com.garrito.kiteworks.data.datasource.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.alerts.dao.AlertDao;
import app.alerts.dao.AlertDaoImpl;
import app.alerts.dao.AlertFileDao;
import app.alerts.dao.AlertFileDaoImpl;

/**
 * The implementation Room looks up for GarritoDatabase (by the name GarritoDatabase_Impl), in the
 * form Room 2.4 generates: it creates and checks the two Room tables, alerts and alert_files, with
 * the same statements as the 33 to 34 migration, and hands out the DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GarritoDatabase_Impl extends GarritoDatabase {
  // Volatile so the double-checked locking in getAcfsDao publishes a fully built DAO to other
  // threads.
  private volatile AlertDao _alertDao;

  // Volatile for the same double-checked locking in getKpDao.
  private volatile AlertFileDao _alertFileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the Delegate is the schema version. The two strings after the delegate
    // are the identity hash and the legacy hash. RoomOpenHelper compares the hash stored in
    // room_master_table with the identity hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(36) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Booleans such as details_loaded, archived and read are stored as NOT NULL INTEGER. The
        // location columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`uuid` TEXT NOT NULL, `message` TEXT NOT NULL, `shared_link` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `user_name` TEXT, `feature_name` TEXT, `details_loaded` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `read` INTEGER NOT NULL, `user_ip` TEXT, `latitude` REAL, `region` TEXT, `country` TEXT, `longitude` REAL, `city` TEXT, PRIMARY KEY(`uuid`))");
        // Each file row points at its alert's uuid. ON DELETE CASCADE removes an alert's files
        // with it, but only while foreign keys are enabled, which onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alert_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `accessed_time` INTEGER NOT NULL, FOREIGN KEY(`alert_uuid`) REFERENCES `alerts`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index on alert_uuid must match the Index that onValidateSchema expects, or
        // validation reports a mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_alert_files_alert_uuid` ON `alert_files` (`alert_uuid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below.
        // Otherwise the next open treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a3c1d6f0e9b4a27c8d2e1f3b6a70c94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `alerts`");
        _db.execSQL("DROP TABLE IF EXISTS `alert_files`");
        // User callbacks are told about the destructive migration only after both tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Tables are already built by createAllTables. This hook only notifies the registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised, because the tracker
        // works through this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration runs. No FTS tables are declared here, so
        // there may be nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, NOT NULL, primary key position (1 for the key, 0
        // otherwise) and default. For example, uuid is (TEXT, true, 1) and user_name is (TEXT,
        // false, 0).
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(15);
        _columnsAlerts.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("shared_link", new TableInfo.Column("shared_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("feature_name", new TableInfo.Column("feature_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("details_loaded", new TableInfo.Column("details_loaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("user_ip", new TableInfo.Column("user_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // alerts expects no foreign keys and no indices. Any extra one in the stored table makes
        // equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(_db, "alerts");
        // The first table that differs returns an invalid result whose message carries the
        // expected and found TableInfo. Later tables are not checked.
        if (! _infoAlerts.equals(_existingAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "alerts(alert.dto.AlertDto).\n"
                  + " Expected:\n" + _infoAlerts + "\n"
                  + " Found:\n" + _existingAlerts);
        }
        final HashMap<String, TableInfo.Column> _columnsAlertFiles = new HashMap<String, TableInfo.Column>(5);
        _columnsAlertFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertFiles.put("alert_uuid", new TableInfo.Column("alert_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertFiles.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertFiles.put("accessed_time", new TableInfo.Column("accessed_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertFiles = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the on-delete action, the on-update action,
        // the child columns and the parent columns, matching the CREATE TABLE clause.
        _foreignKeysAlertFiles.add(new TableInfo.ForeignKey("alerts", "CASCADE", "NO ACTION", Arrays.asList("alert_uuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesAlertFiles = new HashSet<TableInfo.Index>(1);
        // The index is non-unique, on alert_uuid, ascending.
        _indicesAlertFiles.add(new TableInfo.Index("index_alert_files_alert_uuid", false, Arrays.asList("alert_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAlertFiles = new TableInfo("alert_files", _columnsAlertFiles, _foreignKeysAlertFiles, _indicesAlertFiles);
        final TableInfo _existingAlertFiles = TableInfo.read(_db, "alert_files");
        if (! _infoAlertFiles.equals(_existingAlertFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_files(alert.dto.AlertFileDto).\n"
                  + " Expected:\n" + _infoAlertFiles + "\n"
                  + " Found:\n" + _existingAlertFiles);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5a3c1d6f0e9b4a27c8d2e1f3b6a70c94", "8e0f5b2d7c41a9e36f1d0b8a2c5e7d14");
    // The SQLite helper takes its context and file name from Room's configuration and uses the
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views. Only the two named tables are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alerts","alert_files");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM are blocking
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      super.beginTransaction();
      _db.execSQL("DELETE FROM `alerts`");
      _db.execSQL("DELETE FROM `alert_files`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs even if a delete throws. The transaction ends, and only with
      // setTransactionSuccessful reached are the deletes committed.
      super.endTransaction();
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      // The checkpoint moves the write-ahead log into the main file before VACUUM. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AlertDao getAcfsDao() {
    // Fast path without locking once the DAO exists.
    if (_alertDao != null) {
      return _alertDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still create only one
        // AlertDaoImpl.
        if(_alertDao == null) {
          _alertDao = new AlertDaoImpl(this);
        }
        return _alertDao;
      }
    }
  }

  @Override
  public AlertFileDao getKpDao() {
    // Same double-checked creation as getAcfsDao, for the alert file DAO.
    if (_alertFileDao != null) {
      return _alertFileDao;
    } else {
      synchronized(this) {
        if(_alertFileDao == null) {
          _alertFileDao = new AlertFileDaoImpl(this);
        }
        return _alertFileDao;
      }
    }
  }
}

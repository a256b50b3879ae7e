/*
 * Stores SourceEntity records in the sources table through a SupportSQLiteDatabase supplied on
 * each call, writing fields column by column and reading rows back with a SourceMapper. A shared
 * instance over a new SourcesTable is exposed through the nested Holder, though the public
 * constructor still allows separate instances. Inserts use CONFLICT_REPLACE, so a write that hits
 * a constraint conflict overwrites the existing row.
 */
package app.alerts.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.database.mapper.SourceMapper;
import app.db.table.SourcesTable;

import com.garrito.kiteworks.domain.entity.SourceEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SourceDao extends DaoBase<SourcesTable> {

  public SourceMapper sourceMapper;

  public SourceDao(SourcesTable table) {
    super(table);
    sourceMapper = new SourceMapper();
  }


  /**
   * The instance is created when Holder is first initialized, and the JVM runs that initialization
   * once even under concurrent first calls.
   */
  public static SourceDao getInstance() {
    return SourceDao.Holder.getHolderInstance();
  }

  public void deleteBySourceId(SupportSQLiteDatabase dbHelper, String id) {
    dbHelper.delete(getTableName(), "source_id=?", new String[]{id});
  }

  public void deleteAll(SupportSQLiteDatabase dbHelper) {
    // A null selection removes every row of the table.
    dbHelper.delete(getTableName(), null, null);
  }

  /**
   * Maps the first row whose source_id matches, or returns null when none matches. The cursor is
   * closed before returning.
   */
  public SourceEntity getById(SupportSQLiteDatabase dbHelper, String id) {
    final SupportSQLiteQuery query =
        SupportSQLiteQueryBuilder.builder(getTableName()).selection("source_id=?",
            new String[]{id}).create();
    SourceEntity result = null;
    Cursor cursor = dbHelper.query(query);
    if (cursor.moveToFirst()) {
      result = sourceMapper.toSource(cursor);
    }
    cursor.close();
    return result;
  }

  public void insertSource(SupportSQLiteDatabase dbHelper, SourceEntity sourceEntity) {
    ContentValues values = new ContentValues();
    values.put("source_description", sourceEntity.getDescription());
    values.put("source_id", sourceEntity.getId());
    values.put("source_name", sourceEntity.getName());
    values.put("source_url", sourceEntity.getUrl());
    values.put("source_type_id", sourceEntity.getTypeId());
    values.put("permissions_bitmask", sourceEntity.getPermissionsAllowedBitMask());
    values.put("permissionsBitmaskEnabled",
        sourceEntity.getPermissionsEnabledBitMask());
    dbHelper.insert(getTableName(), SQLiteDatabase.CONFLICT_REPLACE, values);
  }

  /**
   * Issues one insert per entity in the collection's iteration order, with no transaction opened
   * here.
   */
  public void insertAll(SupportSQLiteDatabase dbHelper, Collection<SourceEntity> sourceEntities) {
    for (SourceEntity source : sourceEntities) {
      insertSource(dbHelper, source);
    }
  }

  public List<SourceEntity> getAll(SupportSQLiteDatabase dbHelper) {
    // No selection or sort order is set, so every row comes back in the order the query yields.
    final SupportSQLiteQuery query = SupportSQLiteQueryBuilder.builder(getTableName()).create();
    List<SourceEntity> result = new ArrayList<>();
    final Cursor cursor = dbHelper.query(query);
    while (cursor.moveToNext()) {
      result.add(sourceMapper.toSource(cursor));
    }
    cursor.close();
    return result;
  }

  public static class Holder {

    public static SourceDao instance = new SourceDao(new SourcesTable());

    public static SourceDao getHolderInstance() {
      return instance;
    }
  }
}

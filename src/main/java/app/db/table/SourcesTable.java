/*
 * Defines the fixed sources table of source records with permission bitmask flags; its only
 * upgrade, from version 22, adds permissionsBitmaskEnabled with a default of 0.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SourcesTable extends BaseTable {

    public SourcesTable() {
        super("sources");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // source_id is the primary key, and source_type_id is the only column with neither a key
        // nor a default, so it is NULL when not given.
        String query = "create table sources (source_id text primary key, source_name text default '',source_url text default '',source_description text default '',source_type_id text, permissions_bitmask integer default 0, permissionsBitmaskEnabled integer default 0);";
        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion == 22) {
            String sql = "ALTER TABLE " + tableName + " ADD COLUMN permissionsBitmaskEnabled integer default 0";
            sqLiteDatabase.execSQL(sql);
        }
    }
}

/*
 * Defines the fixed sync_info table of per-file sync records, keyed by file name plus parent
 * folder, and its single upgrade from version 30, which adds sync_status.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SyncInfoTable extends BaseTable {
    public SyncInfoTable() {
        super("sync_info");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // Two files with the same name under one parent collide on the key, while the same name
        // under different parents is allowed.
        sqLiteDatabase.execSQL("create table sync_info(mobile_sync_item_id integer, file_id text, user_id text, pushed_user_id text, created_date text, remote_fingerprint text, file_parent_id text, file_name text, file_is_secure integer, sync_status integer, sync_type integer, PRIMARY KEY (file_name , file_parent_id));");
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 30:
                String sql = "ALTER TABLE " + tableName + " ADD COLUMN sync_status integer default '-1'";
                sqLiteDatabase.execSQL(sql);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTableName() {
        return "sync_info";
    }
}

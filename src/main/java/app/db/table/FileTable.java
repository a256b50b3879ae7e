/*
 * Defines a file listing table whose name the caller supplies, so one schema can back several
 * tables. onCreate formats that name into a create statement where most columns have defaults.
 * onUpgrade adds the columns introduced after old versions 22, 23, 26 and 28, with one switch case
 * per version.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FileTable extends BaseTable {
    public FileTable(String tableName) {
        super(tableName);
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        String query = "create table %s (_id integer primary key autoincrement, name text not null, remote_id text default '', parent_id text not null, user_rights integer default 0, user_type integer default 0, owner_id text default '', owner_name text default '', owner text default '', create_time text default '', modifier_user_id text default '', modifier_user_name text default '', modifier_user_mail text default '', last_remote_modified_time text default '', is_locked integer default 0, lock_owner_id text default '', lock_owner text default '', lock_owner_mail text default '', pushed integer default 0, push_user_id text default '', push_user text default '', push_user_mail text default '', shared integer default 0, size integer default 0, path text  default '', deleted integer default 0, expiry text default '', favorite integer default 0, mime text default '', has_version integer default 0, fingerprint text default '', filetype text default '', quarantine integer default 0, quarantine_by_admin integer default 0, secure integer default 0, dlpLock integer default 0, perma_link text  default '', av_status text default '', dlp_status text default '', permissionsBitmask integer default 0, permissionsBitmaskEnabled integer default 0);";
        // tableName fills the single %s, so the name is the only part of the schema that varies
        // between instances.
        sqLiteDatabase.execSQL(String.format(query, tableName));
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only the case equal to oldVersion runs, because every case ends in break; an upgrade
        // from 22, for example, adds permissionsBitmaskEnabled and nothing else in this method.
        switch (oldVersion) {
            // From 28, adds the mail columns for the lock owner and the pushing user; existing
            // rows get an empty string.
            case 28: {
                String mimeType = "ALTER TABLE " + tableName + " ADD COLUMN lock_owner_mail text default ''";
                sqLiteDatabase.execSQL(mimeType);

                String sql = "ALTER TABLE " + tableName + " ADD COLUMN push_user_mail text default ''";
                sqLiteDatabase.execSQL(sql);
                break;
            }
            // From 26, adds the three modifier fields and owner_name, one ALTER per column because
            // SQLite adds a single column per ALTER TABLE statement.
            case 26: {
                String mimeType = "ALTER TABLE " + tableName + " ADD COLUMN modifier_user_id text default ''";
                sqLiteDatabase.execSQL(mimeType);
                String name = "ALTER TABLE " + tableName + " ADD COLUMN modifier_user_name text default ''";
                sqLiteDatabase.execSQL(name);
                String email = "ALTER TABLE " + tableName + " ADD COLUMN modifier_user_mail text default ''";
                sqLiteDatabase.execSQL(email);
                String owner_name = "ALTER TABLE " + tableName + " ADD COLUMN owner_name text default ''";
                sqLiteDatabase.execSQL(owner_name);
                break;
            }
            // Cases 23 and 22 have no braces and share the switch scope, so link and sql must keep
            // different names; the braced case 28 keeps its own sql separate.
            case 23:
                String link = "ALTER TABLE " + tableName + " ADD COLUMN perma_link text default ''";
                sqLiteDatabase.execSQL(link);
                break;
            case 22:
                String sql = "ALTER TABLE " + tableName + " ADD COLUMN permissionsBitmaskEnabled integer default 0";
                sqLiteDatabase.execSQL(sql);
                break;
            default: break;
        }
    }
}

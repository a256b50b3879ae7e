/*
 * Defines a folder listing table whose name the caller supplies, following the same
 * create-or-upgrade pattern as the other tables. onCreate formats the name into a schema where
 * every column except _id and name has a default. onUpgrade adds the columns for old versions 22,
 * 23 and 26.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FolderTable extends BaseTable {
    public FolderTable(String tableName) {
        super(tableName);
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        String query = "create table %s (_id integer primary key autoincrement, name text not null, remote_id text default '', parent_remote_id text  default '', user_type integer default 0, user_rights integer default 0, ecm_type text default '', creator_user_id text default '', creator text default '', creator_user_mail text default '', create_time text default '', modifier_user_id text default '', modifier_user_name text default '', modifier_user_mail text default '', last_file_added_time text default '', expiry text default '', path text default '', deleted integer default 0, perma_link text default '', favorite integer default 0, secure integer default 0, nested_folders_count integer default 0, nested_files_count integer default 0, files_lifetime integer default 0, shared integer default 0, description text default '', current_user_role text  default '', permissionsBitmask integer default 0, permissionsBitmaskEnabled integer default 0);";
        // tableName fills the single %s, so two FolderTable instances with different names get
        // identical columns.
        sqLiteDatabase.execSQL(String.format(query, tableName));
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each case runs only for that exact old version and stops at break; adding a column that
        // is already present makes execSQL throw.
        switch (oldVersion) {
            // From 26, adds the three modifier columns and creator_user_mail, all defaulting to ''
            // for rows already stored.
            case 26: {
                String mUuid = "ALTER TABLE " + tableName + " ADD COLUMN modifier_user_id text default ''";
                sqLiteDatabase.execSQL(mUuid);
                String modifier_user_name = "ALTER TABLE " + tableName + " ADD COLUMN modifier_user_name text default ''";
                sqLiteDatabase.execSQL(modifier_user_name);
                String modifier_user_mail = "ALTER TABLE " + tableName + " ADD COLUMN modifier_user_mail text default ''";
                sqLiteDatabase.execSQL(modifier_user_mail);
                String creator_user_mail = "ALTER TABLE " + tableName + " ADD COLUMN creator_user_mail text default ''";
                sqLiteDatabase.execSQL(creator_user_mail);
                break;
            }
            // Without braces, cases 23 and 22 share one scope, so role and sql must keep different
            // names.
            case 23:
                String role = "ALTER TABLE " + tableName + " ADD COLUMN current_user_role text default ''";
                sqLiteDatabase.execSQL(role);
                break;
            case 22:
                String sql = "ALTER TABLE " + tableName + " ADD COLUMN permissionsBitmaskEnabled integer default 0";
                sqLiteDatabase.execSQL(sql);
                break;
            default:
                break;
        }
    }
}

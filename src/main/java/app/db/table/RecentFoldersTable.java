/*
 * Defines the fixed recent_folders table, one row per entry_id with the time it was last seen. It
 * also keeps references to two FolderTable instances that callers read through the getters; no SQL
 * here uses them.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RecentFoldersTable extends BaseTable {

    public FolderTable primaryFolderTable;

    public FolderTable secondaryFolderTable;

    public RecentFoldersTable(FolderTable primaryFolderTable, FolderTable secondaryFolderTable) {
        super("recent_folders");
        this.primaryFolderTable = primaryFolderTable;
        this.secondaryFolderTable = secondaryFolderTable;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // entry_id is the primary key, so each entry appears once; last_seen_time defaults to 0.
        String query = "create table %s (entry_id text primary key, last_seen_time int default 0);";
        sqLiteDatabase.execSQL(String.format(query, getTableName()));
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        switch (oldVersion)
        {
            // Only an old version of exactly 25 creates the table.
            case 25:
                onCreate(sqLiteDatabase);
                break;
            default:
                break;
        }
    }

    public FolderTable getSecondaryFolderTable() {
        return secondaryFolderTable;
    }

    public FolderTable getPrimaryFolderTable() {
        return primaryFolderTable;
    }
}

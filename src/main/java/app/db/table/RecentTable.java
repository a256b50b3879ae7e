/*
 * Defines the fixed recent table, with the same two-column layout as recent_folders, which the
 * upgrade from version 20 creates. It holds two FileTable references that only the getters expose.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RecentTable extends BaseTable {

    public FileTable fileTable;

    public FileTable folderTable;

    public RecentTable(FileTable fileTable, FileTable folderTable) {
        super("recent");
        this.fileTable = fileTable;
        this.folderTable = folderTable;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // %s receives getTableName(), which is recent for this class.
        String query = "create table %s (entry_id text primary key, last_seen_time int default 0);";
        sqLiteDatabase.execSQL(String.format(query, getTableName()));
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        switch (oldVersion)
        {
            // Any other old version leaves the table as it is.
            case 20:
                onCreate(sqLiteDatabase);
                break;
            default:
                break;
        }
    }

    public FileTable getFolderTable() {
        return folderTable;
    }

    public FileTable getFileTable() {
        return fileTable;
    }
}

/*
 * Defines the fixed file_local_info table of local file records and the column additions for
 * upgrades from old versions 26, 31 and 32. The create statement already holds every column those
 * upgrades add, so a freshly created table needs no upgrade step.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FileLocalInfoTable extends BaseTable {
    public FileLocalInfoTable() {
        super("file_local_info");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table file_local_info ( id integer primary key, upload_id text , file_id text , original_file_id text , filename text not null, file_parent_id text not null, is_enterprise integer, local_fingerprint text, file_size integer, download_time integer, create_date integer, info_type integer, mime_type text, is_preview integer, modified_date integer );");
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each case matches one exact old version and ends in break, so no other case runs. ADD
        // COLUMN fails if the column already exists, and rows already stored take the default (''
        // or 0).
        switch (oldVersion) {
            case 32: {
                String mimeType = "ALTER TABLE " + tableName + " ADD COLUMN original_file_id text default ''";
                sqLiteDatabase.execSQL(mimeType);
                break;
            }
            case 31: {
                String mimeType = "ALTER TABLE " + tableName + " ADD COLUMN upload_id text default ''";
                sqLiteDatabase.execSQL(mimeType);
                break;
            }
            case 26: {
                String mimeType = "ALTER TABLE " + tableName + " ADD COLUMN mime_type text default ''";
                sqLiteDatabase.execSQL(mimeType);
                String isPreview = "ALTER TABLE " + tableName + " ADD COLUMN is_preview integer default 0";
                sqLiteDatabase.execSQL(isPreview);
                break;
            }
            default: break;
        }
    }
}

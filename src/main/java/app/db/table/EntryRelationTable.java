/*
 * Describes a per-key table named content_<cacheKey> that maps each entry_id to one parent_id with
 * a timestamp; parentName and childName are only stored and returned, and no SQL here uses them.
 */
package app.db.table;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class EntryRelationTable extends BaseTable {
    public final String parentName;
    public final String childName;

    public EntryRelationTable(String cacheKey, String parentName, String childName) {
        // For example, a cacheKey of shared gives the table name content_shared.
        super(String.format("content_%s", cacheKey));
        this.parentName = parentName;
        this.childName = childName;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        // entry_id is the primary key, so an entry can have only one parent row; timestamp
        // defaults to 0.
        sqLiteDatabase.execSQL(String.format("create table %s (entry_id text primary key, parent_id text not null, timestamp int default 0);", getTableName()));
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        switch (oldVersion)
        {
            // Only an old version of exactly 20 creates the table; any other version leaves it
            // untouched.
            case 20:
                onCreate(sqLiteDatabase);
                break;
            default:
                break;
        }
    }

    public String getParentName() {
        return parentName;
    }

    public String getChildName() {
        return childName;
    }
}

/*
 * Base for each table wrapper: it holds the table name, and migrate asks sqlite_master whether
 * that table exists, then calls the subclass's onUpgrade for an existing table or onCreate for a
 * missing one.
 */
package app.db.table;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseTable {
    public final String tableName;

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public final boolean tableExists(SupportSQLiteDatabase db) {
        boolean result = false;

        // The name is formatted straight into the SQL text, so it must not contain a quote;
        // try-with-resources closes the cursor even if getCount throws.
        try(Cursor cursor = db.query(String.format("SELECT * FROM sqlite_master WHERE name ='%s' and type='table'", tableName), null)){
            result = cursor.getCount() > 0;
        }

        return result;
    }

    public void migrate(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if(tableExists(db))
        {
            onUpgrade(db, oldVersion, newVersion);
        }
        else
        {
            onCreate(db);
        }
    }

    public abstract void onCreate(SupportSQLiteDatabase db);

    public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);
}

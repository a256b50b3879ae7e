/*
 * Holds the table object each subclass works on; the table name and the create and migrate calls
 * are all passed straight through to that table.
 */
package app.alerts.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.table.BaseTable;

public abstract class DaoBase<T extends BaseTable> {
    public T table;

    public DaoBase(T table) {
        this.table = table;
    }

    public String getTableName() {
        return table.getTableName();
    }

    @Deprecated
    public final void createTable(SupportSQLiteDatabase db) {
        table.onCreate(db);
    }

    @Deprecated
    public final void upgradeTable(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        table.migrate(db, oldVersion, newVersion);
    }
}

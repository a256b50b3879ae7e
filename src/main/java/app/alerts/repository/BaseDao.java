/*
 * Base class that holds the SupportSQLiteDatabase that subclass queries run against.
 */
package app.alerts.repository;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseDao {

    public final SupportSQLiteDatabase database;

    public BaseDao(SupportSQLiteDatabase database) {
        this.database = database;
    }
}

/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteQueryBuilder (android-database-sqlcipher),
 * whose library needs a device's native libraries that can't load under Robolectric. The app uses
 * only setTables/getTables, which Android's own SQLiteQueryBuilder provides.
 */
package net.sqlcipher.database;

public class SQLiteQueryBuilder extends android.database.sqlite.SQLiteQueryBuilder {
}

/*
 * Writes rows for a content URI, either many at once or one at a time as an insert-or-update. Both
 * methods map the URI match code to a table. Mail codes 3 to 6 also stamp a BoxType value into
 * box_type, which is the column QueryDelegate filters those URIs on. bulkInsert runs all of its
 * inserts in one transaction, while upsert tries an update keyed by mail_id or remote_id before it
 * falls back to an insert. Each method ends with a change notification on the caller's URI.
 */
package app.database.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.service.mail.BoxType;

import net.sqlcipher.database.SQLiteQueryBuilder;

import app.android.provider.MailUriBuilder;
import app.logging.AppLogger;

public class InsertDelegate extends ProviderBase {

    public InsertDelegate(final Context context, final SupportSQLiteDatabase database, final MailUriBuilder uriMatcher) {
        super(context, database, uriMatcher);
    }

    /**
     * Returns the number of values given, not a count reported by the database. The method returns
     * only if every row was inserted.
     */
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] contentValues) {
        BoxType boxType = null;

        AppLogger.info("DataBaseContentProvider: bulkInsert -> " + uri);

        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case 3:
                builder.setTables("mails");
                boxType = BoxType.SENT;
                break;
            case 4:
                builder.setTables("mails");
                boxType = BoxType.INBOX;
                break;
            case 5:
                builder.setTables("mails");
                boxType = BoxType.TRASH;
                break;
            case 6:
                builder.setTables("mails");
                boxType = BoxType.DRAFT;
                break;
            case 8:
                builder.setTables("files");
                break;
            case 10:
                builder.setTables("workspaces");
                break;
            case 12:
                builder.setTables("fileskp");
                break;
            case 14:
                builder.setTables("workspaceskp");
                break;
            default:
                throw new IllegalArgumentException("Unknown uri for inserting " + uri);
        }

        database.beginTransaction();
        try {
            for (ContentValues value : contentValues) {
                // The ContentValues objects are changed in place, so the caller's array also
                // carries box_type afterwards.
                if (boxType != null) {
                    value.put("box_type", boxType.getValue());
                }
                // CONFLICT_REPLACE removes any existing row that clashes on a unique key and
                // writes the new one, so sending a row again replaces it instead of failing.
                long id = database.insert(builder.getTables(), SQLiteDatabase.CONFLICT_REPLACE, value);
                // A failed insert throws before setTransactionSuccessful, so endTransaction in the
                // finally block rolls back the whole batch and no notification is sent.
                if (id <= 0) {
                    throw new SQLException("Failed to insert row into " + uri);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The notification runs after the transaction has ended, so observers only see committed
        // rows.
        context.getContentResolver().notifyChange(uri, null);
        return contentValues.length;
    }

    /**
     * Returns the URI with the row's key appended. For example, values with mail_id 42 under match
     * code 4 yield the caller's URI plus the segment 42.
     */
    public Uri upsert(@NonNull Uri uri, ContentValues values) {
        String idColumnName = "remote_id";
        String idColumnValue = "";

        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 3:
                builder.setTables("mails");
                // box_type is put into values before the update, so an existing row with this
                // mail_id takes on this box's value.
                values.put("box_type", BoxType.SENT.getValue());
                idColumnValue = values.getAsString("mail_id");
                idColumnName = "mail_id";
                break;
            case 4:
                builder.setTables("mails");
                values.put("box_type", BoxType.INBOX.getValue());
                idColumnValue = values.getAsString("mail_id");
                idColumnName = "mail_id";
                break;
            case 5:
                builder.setTables("mails");
                values.put("box_type", BoxType.TRASH.getValue());
                idColumnValue = values.getAsString("mail_id");
                idColumnName = "mail_id";
                break;
            case 6:
                builder.setTables("mails");
                values.put("box_type", BoxType.DRAFT.getValue());
                idColumnValue = values.getAsString("mail_id");
                idColumnName = "mail_id";
                break;
            case 8:
                builder.setTables("files");
                // Non-mail tables are keyed on remote_id, the default value of idColumnName.
                idColumnValue = values.getAsString(idColumnName);
                break;
            case 10:
                builder.setTables("workspaces");
                idColumnValue = values.getAsString(idColumnName);
                break;
            case 12:
                builder.setTables("fileskp");
                idColumnValue = values.getAsString(idColumnName);
                break;
            case 14:
                builder.setTables("workspaceskp");
                idColumnValue = values.getAsString(idColumnName);
                break;
            default:
                throw new IllegalStateException("Uri " + uri + " is not implemented by " + InsertDelegate.class.getName());
        }

        // The update matches on the key column only. When it changes a row, the row's own URI is
        // also notified, such as the caller's URI with 42 appended.
        int updated = database.update(builder.getTables(), SQLiteDatabase.CONFLICT_REPLACE, values, idColumnName + "=?", new String[]{idColumnValue});
        if (updated > 0) {
            Uri newUri = Uri.withAppendedPath(uri, idColumnValue);
            context.getContentResolver().notifyChange(newUri, null);
        } else {
            // When no row carries this key, the same values are inserted as a new row in the same
            // table.
            database.insert(builder.getTables(), SQLiteDatabase.CONFLICT_REPLACE, values);
        }

        context.getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, idColumnValue);
    }
}

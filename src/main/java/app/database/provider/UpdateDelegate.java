/*
 * Applies updates for a content URI and tells observers what changed. Mail codes take their
 * selection from BoxQueryBuilder and return early. The other codes either update by the URI's last
 * path segment as remote_id or pass the caller's selection through. After an update, the caller's
 * URI is notified, and so is a per-row URI wherever one can be derived.
 */
package app.database.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.android.provider.BoxQueryBuilder;
import app.android.provider.MailUriBuilder;

public class UpdateDelegate extends ProviderBase {

    public UpdateDelegate(final Context context, final SupportSQLiteDatabase database, final MailUriBuilder uriMatcher) {
        super(context, database, uriMatcher);
    }

    /**
     * Returns the number of rows changed. Every update uses CONFLICT_REPLACE, so a change that
     * hits a unique key replaces the row it clashes with.
     */
    public int update(@NonNull Uri uri, ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        final String table;
        final int count;

        Uri notifyUri = null;

        switch (uriMatcher.match(uri)) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 1:
                final BoxQueryBuilder boxQueryBuilder = new BoxQueryBuilder(uriMatcher, uri, selection, selectionArgs);
                boxQueryBuilder.build();
                final String[] boxArgs = boxQueryBuilder.getSelectionArgs();
                final String boxSelection = boxQueryBuilder.getSelection();

                table = "mails";
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, boxSelection, boxArgs);
                // When no mail row changed, this branch returns without any notification.
                if (count <= 0) {
                    return count;
                }

                // Determine what uri to notify
                if (selectionArgs != null) {
                    // The first caller argument is taken as the mail id for the row URI. Callers
                    // that update mails with selectionArgs must put that id first, and an empty
                    // array would throw here.
                    String mailId = selectionArgs[0];
                    notifyUri = uriMatcher.buildEncodedUri(table, mailId);
                    context.getContentResolver().notifyChange(notifyUri, null);
                }

                context.getContentResolver().notifyChange(uri, null);

                // Returning here skips the shared notification block at the end, because the same
                // notifications were already sent above.
                return count;
            case 7:
                table = "files";
                // Codes 7, 9, 11 and 13 leave notifyUri null. The caller's URI, which already ends
                // in the row's remote_id, is still notified below.
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, "remote_id" + "=?", new String[]{uri.getLastPathSegment()});
                break;
            case 8:
                table = "files";
                // The row URI comes from the remote_id being written: remote_id abc gives the
                // caller's URI plus the segment abc. It is built before the update runs and is
                // notified even if no row changed.
                String uriSelectionArg = values.getAsString("remote_id");
                notifyUri = Uri.withAppendedPath(uri, uriSelectionArg);
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, selection, selectionArgs);
                break;
            case 9:
                table = "workspaces";
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, "remote_id" + "=?", new String[]{uri.getLastPathSegment()});
                break;
            case 10:
                table = "workspaces";
                String uriSelectionArg2 = values.getAsString("remote_id");
                notifyUri = Uri.withAppendedPath(uri, uriSelectionArg2);
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, selection, selectionArgs);
                break;
            case 11:
                table = "fileskp";
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, "remote_id" + "=?", new String[]{uri.getLastPathSegment()});
                break;
            case 12:
                table = "fileskp";
                String uriSelectionArg3 = values.getAsString("remote_id");
                notifyUri = Uri.withAppendedPath(uri, uriSelectionArg3);
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, selection, selectionArgs);
                break;
            case 13:
                table = "workspaceskp";
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, "remote_id" + "=?", new String[]{uri.getLastPathSegment()});
                break;
            case 14:
                table = "workspaceskp";
                String uriSelectionArg4 = values.getAsString("remote_id");
                notifyUri = Uri.withAppendedPath(uri, uriSelectionArg4);
                count = database.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalStateException("Uri " + uri + " is not implemented by " + UpdateDelegate.class.getName());
        }

        // Notify the observer id has changed
        if (notifyUri != null) {
            context.getContentResolver().notifyChange(notifyUri, null);
        }

        context.getContentResolver().notifyChange(uri, null);
        return count;
    }

}

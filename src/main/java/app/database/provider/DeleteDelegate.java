/*
 * Removes rows for a content URI. The match code from the shared URI matcher picks the table and
 * the WHERE clause, the database delete runs, and observers of the URI hear about it only if at
 * least one row went away. Mail codes 1 and 3 to 6 get their selection from BoxQueryBuilder. The
 * odd codes 7 to 13 delete by the URI's last path segment as remote_id, and the even codes 8 to 14
 * pass the caller's selection straight through.
 */
package app.database.provider;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.android.provider.BoxQueryBuilder;
import app.android.provider.MailUriBuilder;

public class DeleteDelegate extends ProviderBase {
    public DeleteDelegate(final Context context, final SupportSQLiteDatabase database, final MailUriBuilder uriMatcher) {
        super(context, database, uriMatcher);
    }

    /**
     * Returns the number of rows deleted. An unmatched URI throws IllegalStateException before any
     * database work, so no notification is sent.
     */
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        final int count;

        switch (uriMatcher.match(uri)) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                // BoxQueryBuilder derives the final selection and arguments for the mails table
                // from the URI and the caller's clause; build() is called before the getters are
                // read.
                final BoxQueryBuilder boxQueryBuilder = new BoxQueryBuilder(uriMatcher, uri, selection, selectionArgs);
                boxQueryBuilder.build();
                final String boxSelection = boxQueryBuilder.getSelection();
                final String[] boxArgs = boxQueryBuilder.getSelectionArgs();

                count = database.delete("mails", boxSelection, boxArgs);
                break;
            case 7:
                // For example, a URI ending in segment abc deletes the files rows whose remote_id
                // equals abc, and the caller's selection is ignored here.
                count = database.delete("files", "remote_id=?", new String[]{uri.getLastPathSegment()});
                break;
            case 8:
                // A null selection reaches delete as no WHERE clause, which removes every row of
                // the table.
                count = database.delete("files", selection, selectionArgs);
                break;
            case 9:
                count = database.delete("workspaces", "remote_id=?", new String[]{uri.getLastPathSegment()});
                break;
            case 10:
                count = database.delete("workspaces", selection, selectionArgs);
                break;
            case 11:
                count = database.delete("fileskp", "remote_id=?", new String[]{uri.getLastPathSegment()});
                break;
            case 12:
                count = database.delete("fileskp", selection, selectionArgs);
                break;
            case 13:
                count = database.delete("workspaceskp", "remote_id=?", new String[]{uri.getLastPathSegment()});
                break;
            case 14:
                count = database.delete("workspaceskp", selection, selectionArgs);
                break;
            default:
                throw new IllegalStateException("Uri " + uri + " is not implemented by " + DeleteDelegate.class.getName());
        }

        // Observers are notified only when rows were removed.
        if (count > 0) {
            context.getContentResolver().notifyChange(uri, null);
        }

        return count;
    }
}

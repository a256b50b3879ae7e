/*
 * Answers read requests for a content URI. The match code is turned into a table and an extra
 * WHERE clause, that clause is joined with the caller's selection, and the result runs through
 * SupportSQLiteQueryBuilder. Mail codes 3 to 6 filter on box_type and code 1 on mail_id. The odd
 * codes 7 to 13 filter on remote_id from the last path segment and fall through to share the table
 * of the next even code. The returned cursor is registered on the URI, so the notifications sent
 * by the other delegates can reach it.
 */
package app.database.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.android.provider.MailUriBuilder;

public class QueryDelegate extends ProviderBase {

    public QueryDelegate(final Context context, final SupportSQLiteDatabase database, final MailUriBuilder uriMatcher) {
        super(context, database, uriMatcher);
    }

    /**
     * Wraps each non-empty part in parentheses before joining them with AND, so an OR inside one
     * part cannot widen the other. For example, "x=1" and "y=2 OR z=3" give "(x=1) AND (y=2 OR
     * z=3)". Returns null when both parts are null or empty, which the query builder treats as no
     * filter.
     */
    public String combineSelections(String aSelection, String bSelection) {
        boolean isValidA = !TextUtils.isEmpty(aSelection);
        boolean isValidB = !TextUtils.isEmpty(bSelection);

        if (isValidA || isValidB) {
            final StringBuilder selection = new StringBuilder();

            if (isValidA) {
                selection.append('(');
                selection.append(aSelection);
                selection.append(')');
            }

            if (isValidA && isValidB) {
                selection.append(" AND ");
            }

            if (isValidB) {
                selection.append('(');
                selection.append(bSelection);
                selection.append(')');
            }

            return selection.toString();
        }

        return null;
    }

    // Quotes a value as an SQL string literal, escaping embedded quotes
    private static String quote(String value) {
        // String.valueOf turns a null segment into the text null before it is quoted.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String table;
        String uriSelection = null;

        switch (uriMatcher.match(uri)) {
            case 1:
                // The id is inlined as a quoted literal instead of a ? placeholder, so the
                // caller's selectionArgs still line up with the ? marks in the caller's own
                // selection.
                uriSelection = "mail_id=" + quote(uri.getLastPathSegment());
                table = "mails";
                break;
            case 3:
                uriSelection = "box_type='" + BoxType.SENT.getValue() + "'";
                table = "mails";
                break;
            case 4:
                uriSelection = "box_type='" + BoxType.INBOX.getValue() + "'";
                table = "mails";
                break;
            case 5:
                uriSelection = "box_type='" + BoxType.TRASH.getValue() + "'";
                table = "mails";
                break;
            case 6:
                uriSelection = "box_type='" + BoxType.DRAFT.getValue() + "'";
                table = "mails";
                break;
            case 7:
                uriSelection = "remote_id" + "=" + quote(uri.getLastPathSegment());
                // falls through
            case 8:
                table = "files";
                break;
            case 9:
                uriSelection = "remote_id" + "=" + quote(uri.getLastPathSegment());
                // falls through
            case 10:
                table = "workspaces";
                break;
            case 11:
                uriSelection = "remote_id" + "=" + quote(uri.getLastPathSegment());
                // falls through
            case 12:
                table = "fileskp";
                break;
            case 13:
                uriSelection = "remote_id" + "=" + quote(uri.getLastPathSegment());
                // falls through
            case 14:
                table = "workspaceskp";
                break;
            default:
                throw new IllegalStateException("Uri " + uri + " is not implemented by " + QueryDelegate.class.getName());
        }

        // uriSelection stays null for the even codes 8 to 14, which leaves only the caller's
        // selection.
        selection = combineSelections(uriSelection, selection);

        SupportSQLiteQueryBuilder builder = SupportSQLiteQueryBuilder.builder(table);
        builder.selection(selection, selectionArgs);
        builder.columns(projection);
        builder.orderBy(sortOrder);
        SupportSQLiteQuery query = builder.create();

        Cursor cursor = database.query(query);
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }
}

/*
 * Holds the Android context, the database and the URI matcher that each delegate subclass shares.
 * The constructor only stores them, and subclasses read the public fields directly.
 */
package app.database.provider;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.android.provider.MailUriBuilder;

public class ProviderBase {
    public Context context;
    public SupportSQLiteDatabase database;
    public MailUriBuilder uriMatcher;

    public ProviderBase(final Context context, final SupportSQLiteDatabase database, final MailUriBuilder uriMatcher) {
        this.context = context;
        this.database = database;
        this.uriMatcher = uriMatcher;
    }
}

/*
 * Forwards content provider data calls to query, insert, update and delete delegates that are
 * injected from the active user's component. Every data call first passes checkSignedIn, which
 * needs both the signedIn flag and a current session in the controller. The flag is set on
 * injection and cleared on any session event. onCreate injects right away when a session already
 * exists and always registers for later session changes.
 */
package com.garrito.kiteworks.presentation.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.UserSession;
import app.session.events.SessionEvent;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionEventListener;
import app.di.ComponentHolder;
import app.database.provider.DeleteDelegate;
import app.database.provider.InsertDelegate;
import app.database.provider.QueryDelegate;
import app.database.provider.UpdateDelegate;

public class DataBaseContentProvider extends ContentProvider implements
    SessionEventListener {
    public QueryDelegate queryHandler;
    public InsertDelegate insertHandler;
    public UpdateDelegate updateHandler;
    public DeleteDelegate deleteHandler;
    public SessionController sessionManager;
    /**
     * True from an injection until the next session event.
     */
    public boolean signedIn;

    @Override
    public void onSessionEvent(@NonNull SessionEvent event) {
        // Clears the flag but keeps the delegates, so later calls fail in checkSignedIn instead of
        // reaching the previous user's handlers.
        signedIn = false;
    }

    @Override
    public void onActivityEvent(@NonNull UserSession activeSession) {
        ComponentHolder.getCoreComponent(activeSession).getProviderInjector().injectDatabaseProvider(this);
        signedIn = true;
    }

    public final void checkSignedIn() {
        // Either condition rejects the call. For example, a session event followed by no activity
        // event leaves signedIn false even while the controller still reports a session.
        if (!signedIn || sessionManager.getCurrentSession() == null) {
            throw new IllegalStateException("User is not signed in to use DB");
        }
    }

    @Override
    public int bulkInsert(@NonNull final Uri uri, @NonNull final ContentValues[] values) {
        checkSignedIn();
        return insertHandler.bulkInsert(uri, values);
    }

    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection,
        @Nullable final String[] selectionArgs) {
        checkSignedIn();
        return deleteHandler.delete(uri, selection, selectionArgs);
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        // Unlike the data calls, getType is unsupported and throws regardless of sign-in state.
        throw new IllegalStateException("getType is not supported by " + getClass().getName());
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, final ContentValues values) {
        checkSignedIn();
        // A single insert goes through the delegate's upsert, while bulkInsert uses its
        // bulkInsert.
        return insertHandler.upsert(uri, values);
    }

    @Override
    public boolean onCreate() {
        sessionManager = ComponentHolder.getAppComponent(getContext()).getSessionController();
        // subscribe if needed
        final UserSession currentSession = sessionManager.getCurrentSession();
        if (currentSession != null) {
            ComponentHolder.getCoreComponent(currentSession).getProviderInjector()
                .injectDatabaseProvider(DataBaseContentProvider.this);
            signedIn = true;
        }
        // always listen for session changes
        sessionManager.addListener(this);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection,
        @Nullable final String selection, @Nullable final String[] selectionArgs,
        @Nullable final String sortOrder) {
        checkSignedIn();
        return queryHandler.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(@NonNull final Uri uri, final ContentValues values,
        @Nullable final String selection, @Nullable final String[] selectionArgs) {
        checkSignedIn();
        return updateHandler.update(uri, values, selection, selectionArgs);
    }
}

package com.garrito.kiteworks.presentation.android.provider;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.UserSession;
import app.storage.files2.FileStorage;
import app.session.events.SessionEvent;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionEventListener;
import app.di.ComponentHolder;
import app.presentation.docprovider.DocumentProviderUtils;
import app.android.provider.MailCursorWrapper;
import app.ui.common.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class AccFileProvider extends ContentProvider implements SessionEventListener {
    /**
     * Any URI other than temp_files/<segment> on this authority yields NO_MATCH, which every entry
     * point rejects.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri CONTENT_URI = Uri.parse(
        "content://" + "com.garrito.kiteworks.document" + ".fileprovider" + "/temp_files");

    /**
     * Stays null until the provider injector runs for an active session.
     */
    public FileStorage fileStore;
    /**
     * Created in onCreate, which Android runs on the main thread, and passed to
     * ParcelFileDescriptor.open for close notifications.
     */
    public Handler handler;
    /**
     * Used when a caller passes a null projection.
     */
    public static final String[] DEFAULT_PROJECTION = new String[] {
        OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
    };

    static {
        // Matches uri for attachments
        URI_MATCHER.addURI("com.garrito.kiteworks.document" + ".fileprovider",
            CONTENT_URI.getPath() + "/*", 12);
    }

    public SessionController sessionManager;

    /**
     * Returns a new array with the first size elements. query uses it to drop slots left empty by
     * unsupported columns, and a size above the source length makes arraycopy throw.
     */
    public static Object[] copyObjects(final Object[] allColumns, final int size) {
        final Object[] resultCols = new Object[size];
        System.arraycopy(allColumns, 0, resultCols, 0, size);
        return resultCols;
    }

    public static String[] copyStrings(final String[] allColumns, final int size) {
        final String[] resultCols = new String[size];
        System.arraycopy(allColumns, 0, resultCols, 0, size);
        return resultCols;
    }

    @Override
    public void onActivityEvent(@NonNull UserSession activeSession) {
        // Injects fileStore from the newly active user's component, replacing what the previous
        // session set.
        ComponentHolder.getCoreComponent(activeSession).getProviderInjector().injectFileProvider(this);
    }

    /**
     * A session event leaves fileStore as it was.
     */
    @Override
    public void onSessionEvent(@NonNull SessionEvent event) {
    }

    /**
     * Shared by both openFile overloads. The mode string is turned into open flags, the URI is
     * checked, and the cache file is opened with the handler and a no-op close listener.
     */
    public final ParcelFileDescriptor openFileDescriptor(@NonNull final Uri uri, final String mode)
        throws FileNotFoundException {
        final int modeBits = DocumentProviderUtils.modeToFlags(mode);
        final String fileName = uri.getLastPathSegment();
        final int match = URI_MATCHER.match(uri);
        if (match != 12) {
            throw new FileNotFoundException("Cannot match uri ->" + uri);
        }
        if (fileStore == null) {
            throw new FileNotFoundException("File storage not available for uri ->" + uri);
        }
        try {
            return ParcelFileDescriptor.open(fileStore.getCacheFile(fileName), modeBits, handler,
                new DocumentProviderUtils.NoOpCloseListener());
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public int delete(@NonNull final Uri uri, final String selection, final String[] selectionArgs) {
        throw new RuntimeException("Not implemented");
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        final String fileName = uri.getLastPathSegment();
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case 12:
                // Without a file store no MIME type can be derived, so null is returned.
                if (fileStore == null) {
                    return null;
                }
                final File cacheFile = fileStore.getCacheFile(fileName);
                // The MIME type comes from the cache file's name.
                return FileUtils.getMimeType(cacheFile.getName());
            default:
                throw new RuntimeException("Unknown uri");
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, final ContentValues values) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public boolean onCreate() {
        handler = new Handler();
        sessionManager = ComponentHolder.getAppComponent(getContext()).getSessionController();
        final UserSession currentSession = sessionManager.getCurrentSession();
        if (currentSession != null) {
            ComponentHolder.getCoreComponent(currentSession).getProviderInjector()
                .injectFileProvider(AccFileProvider.this);
        }
        sessionManager.addListener(this);
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull final Uri uri, @NonNull final String mode,
        final CancellationSignal signal) throws FileNotFoundException {
        return openFileDescriptor(uri, mode);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, final String[] projection, final String selection,
        final String[] selectionArgs, final String sortOrder) {
        // todo: handle selection and sort
        final String fileName = uri.getLastPathSegment();
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case 12:
                if (fileStore == null) {
                    return null;
                }
                final File cacheFile = fileStore.getCacheFile(fileName);
                String[] cols = null;
                Object[] values = null;
                // Treat a null projection as a default list of columns
                final String[] proj = (projection != null) ? projection : DEFAULT_PROJECTION;
                cols = new String[proj.length];
                values = new Object[proj.length];
                int i = 0;
                for (String column : proj) {
                    if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                        cols[i] = OpenableColumns.DISPLAY_NAME;
                        values[i++] = cacheFile.getName();
                    } else if (OpenableColumns.SIZE.equals(column)) {
                        cols[i] = OpenableColumns.SIZE;
                        values[i++] = cacheFile.length();
                    }
                }
                cols = copyStrings(cols, i);
                values = copyObjects(values, i);
                // One row describes the single file named by the URI.
                final MatrixCursor cursor = new MatrixCursor(cols, 1);
                cursor.addRow(values);
                // Above API level 29 the plain cursor is returned; at 29 and below it is wrapped
                // so that it also carries the file's absolute path.
                if (Build.VERSION.SDK_INT > 29) {
                    return cursor;
                }
                final MailCursorWrapper wrapper = new MailCursorWrapper(cursor);
                wrapper.setDataPath(cacheFile.getAbsolutePath());
                return wrapper;
            default:
                throw new RuntimeException("Unknown uri");
        }
    }

    @Override
    public int update(@NonNull final Uri uri, final ContentValues values, final String selection,
        final String[] selectionArgs) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull final Uri uri, @NonNull final String mode)
        throws FileNotFoundException {
        return openFileDescriptor(uri, mode);
    }

    public static class UriFactory {
        public static Uri buildUri(final String fileId) {
            return Uri.withAppendedPath(AccFileProvider.CONTENT_URI, fileId);
        }
    }
}

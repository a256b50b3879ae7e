package app.session;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Completable;

/**
 * The bookmarks of a PDF document (the viewer's bookmark provider), and the listener told when
 * they change.
 */
public interface BiometricSignatureData {

    interface Listener {
        void onBookmarkAdded(@NonNull SessionListenerRegistry bookmark);

        void onBookmarksChanged(@NonNull List<SessionListenerRegistry> bookmarks);
    }

    @NonNull
    List<SessionListenerRegistry> getBookmarks();

    @NonNull
    Completable addBookmarkAsync(@NonNull SessionListenerRegistry bookmark);

    boolean removeBookmark(@NonNull SessionListenerRegistry bookmark);

    void addBookmarkListener(@NonNull Listener listener);

    void removeBookmarkListener(@NonNull Listener listener);
}

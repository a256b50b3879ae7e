package app.session;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Completable;

/**
 * The bookmarks of a PDF document (the viewer's bookmark provider), and the listener told when
 * they change.
 */
public interface BookmarkProvider {

    interface Listener {
        void onBookmarkAdded(@NonNull Bookmark bookmark);

        void onBookmarksChanged(@NonNull List<Bookmark> bookmarks);
    }

    @NonNull
    List<Bookmark> getBookmarks();

    @NonNull
    Completable addBookmarkAsync(@NonNull Bookmark bookmark);

    boolean removeBookmark(@NonNull Bookmark bookmark);

    void addBookmarkListener(@NonNull Listener listener);

    void removeBookmarkListener(@NonNull Listener listener);
}

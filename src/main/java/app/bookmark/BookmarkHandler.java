package app.bookmark;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.BookmarkProvider;
import app.session.Bookmark;

import java.util.List;

/**
 * Interface for a class that handles all bookmark operations.
 */
public interface BookmarkHandler {

    /**
     * @return whether a bookmark can be added for the current page of the fragment.
     */
    boolean canAddBookmark();

    /**
     * BookmarkManager's version does not repeat the one-per-page check of canAddBookmark().
     */
    void addBookmark();

    boolean removeBookmark2(@NonNull Bookmark bookmark);

    void renameBookmark(@NonNull Bookmark bookmark, @Nullable String newName);

    void moveBookmark(@NonNull Bookmark bookmark, int newPosition);

    void navigateToBookmark(@NonNull Bookmark bookmark);

    List<Bookmark> getBookmarks();

    /**
     * In BookmarkManager only one listener is held, so a second call replaces the first.
     */
    void addBookmarkListener(@NonNull BookmarkProvider.Listener listener);

    void removeBookmarkListener(@NonNull BookmarkProvider.Listener listener);
}

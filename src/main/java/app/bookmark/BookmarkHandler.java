package app.bookmark;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.BiometricSignatureData;
import app.session.SessionListenerRegistry;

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

    boolean removeBookmark2(@NonNull SessionListenerRegistry bookmark);

    void renameBookmark(@NonNull SessionListenerRegistry bookmark, @Nullable String newName);

    void moveBookmark(@NonNull SessionListenerRegistry bookmark, int newPosition);

    void navigateToBookmark(@NonNull SessionListenerRegistry bookmark);

    List<SessionListenerRegistry> getBookmarks();

    /**
     * In BookmarkManager only one listener is held, so a second call replaces the first.
     */
    void addBookmarkListener(@NonNull BiometricSignatureData.Listener listener);

    void removeBookmarkListener(@NonNull BiometricSignatureData.Listener listener);
}

/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.session.BookmarkProvider;
import app.session.Bookmark;
import io.reactivex.Completable;

/**
 * The bookmarks of an open stand-in document, held in memory.
 */
final class DocumentBookmarks implements BookmarkProvider {

    private final List<Bookmark> bookmarks = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public synchronized List<Bookmark> getBookmarks() {
        return new ArrayList<>(bookmarks);
    }

    @Override
    public Completable addBookmarkAsync(Bookmark bookmark) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                bookmarks.add(bookmark);
            }
            notifyChanged();
        });
    }

    @Override
    public boolean removeBookmark(Bookmark bookmark) {
        boolean removed;
        synchronized (this) {
            removed = bookmarks.remove(bookmark);
        }
        if (removed) {
            notifyChanged();
        }
        return removed;
    }

    @Override
    public void addBookmarkListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeBookmarkListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged() {
        List<Bookmark> current = getBookmarks();
        for (Listener listener : listeners) {
            listener.onBookmarksChanged(current);
        }
    }
}

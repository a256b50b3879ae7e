/*
 * Connects a PdfFragment to the bookmark provider of its current document, and relays provider
 * callbacks to one optional UI listener. It registers itself as a document listener on the
 * fragment and as a bookmark listener on the provider. When a new document loads, the bookmark
 * registration moves to that document and its list is pushed to the listener. Each change that
 * takes effect is followed by an e0 call chain that carries an action string and the bookmark.
 */
package app.bookmark;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.e0;

import app.annotation.Annotation;
import app.pdf.listeners.DocumentListener;
import app.session.BookmarkProvider;
import app.session.Bookmark;
import app.document.Document;
import app.document.EncryptionOptions;
import app.viewpager.PdfFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class BookmarkManager implements BookmarkHandler, DocumentListener, BookmarkProvider.Listener {

    /**
     * Associated {@link PdfFragment}.
     */
    @NonNull public final PdfFragment fragment;

    /**
     * Currently active document in the fragment.
     */
    @Nullable // Can be null if no document is opened in the fragment.
    public Document document;

    /**
     * Optional listener to notify the UI component.
     */
    @Nullable // Can be null if no UI component is attached.
    public BookmarkProvider.Listener listener;

    public BookmarkManager(@NonNull PdfFragment fragment) {
        this.fragment = fragment;
        // May be null here; provider registration is then left to onDocumentLoaded.
        this.document = fragment.getDocument();

        fragment.addDocumentListener(this);
        if (document != null) {
            document.getBookmarkProvider().addBookmarkListener(this);
        }
    }

    // region Logging

    private void logAddBookmark(Bookmark bookmark) throws Exception {
        e0.c()
                .a("add_bookmark")
                .a(bookmark)
                .a();
        // The addition reaches the UI listener from here, after the async add has completed on the
        // main thread.
        onBookmarkAdded(bookmark);
    }

    // endregion

    @Override
    public boolean canAddBookmark() {
        // Reads the fragment's document, while getBookmarks below reads the document field.
        Document document = fragment.getDocument();
        int currentPageIndex = fragment.getPageIndex();
        if (document == null || currentPageIndex < 0) {
            return false;
        }

        // With no configuration, several bookmarks per page are allowed. Otherwise, if the current
        // page is 3 and a bookmark already has page index 3, this returns false.
        if (fragment.getConfiguration() != null && !fragment.getConfiguration().allowsMultipleBookmarksPerPage()) {
            // Check if there is already a bookmark for the page.
            for (Bookmark bookmark : getBookmarks()) {
                // Bookmarks without a page index never block adding.
                if (bookmark.getPageIndex() != null && bookmark.getPageIndex() == currentPageIndex) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void addBookmark() {
        int pageIndex = fragment.getPageIndex();
        // Does nothing when no document is held or the page index is negative.
        if (document == null || pageIndex < 0) {
            return;
        }

        final Bookmark bookmark = new Bookmark(pageIndex);
        // The add finishes asynchronously and its result is handled on the main thread. A failure
        // is only logged, so the listener hears nothing.
        document.getBookmarkProvider().addBookmarkAsync(bookmark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> logAddBookmark(bookmark),
                        throwable -> Log.e("BookmarkManager", "Failed to add bookmark.", throwable));
    }

    @Override
    public boolean removeBookmark2(@NonNull Bookmark bookmark) {
        // Short-circuits to false when there is no document, and then nothing is recorded.
        boolean removed = document != null && document.getBookmarkProvider().removeBookmark(bookmark);
        if (removed) {
            e0.c().a("remove_bookmark").a(bookmark).a();
        }
        return removed;
    }

    @Override
    public void renameBookmark(@NonNull Bookmark bookmark, @Nullable String newName) {
        // Renaming and moving change the bookmark directly, never check for a document, and always
        // make the e0 call.
        bookmark.setName(newName);
        e0.c()
                .a("rename_bookmark")
                .a(bookmark)
                .a();
    }

    @Override
    public void moveBookmark(@NonNull Bookmark bookmark, int newPosition) {
        bookmark.setPosition(newPosition);
        e0.c()
                .a("sort_bookmark")
                .a(bookmark)
                .a();
    }

    @Override
    public void navigateToBookmark(@NonNull Bookmark bookmark) {
        Integer pageIndex = bookmark.getPageIndex();
        // A bookmark without a page index is ignored and nothing is recorded.
        if (pageIndex == null) {
            return;
        }

        e0.c()
                .a("tap_bookmark_in_bookmark_list")
                .a(bookmark)
                .a();

        fragment.beginNavigation();
        // The page change is wrapped between beginNavigation and endNavigation.
        fragment.setPageIndex(pageIndex, true);
        fragment.endNavigation();
    }

    @Override
    public List<Bookmark> getBookmarks() {
        // Empty list when no document is held.
        return document == null ? Collections.emptyList() : document.getBookmarkProvider().getBookmarks();
    }

    @Override
    public void addBookmarkListener(@NonNull BookmarkProvider.Listener listener) {
        d.a(listener, "listener", null);
        // Only one listener is kept, so a new call replaces the previous one; this also registers
        // with the provider and the fragment again.
        this.listener = listener;
        if (document != null) {
            document.getBookmarkProvider().addBookmarkListener(this);
        }
        fragment.addDocumentListener(this);
    }

    @Override
    public void removeBookmarkListener(@NonNull BookmarkProvider.Listener listener) {
        d.a(listener, "listener", null);
        // Clears the field whatever listener is passed, then unregisters from both the provider
        // and the fragment, so later document loads are no longer seen.
        this.listener = null;
        if (document != null) {
            document.getBookmarkProvider().removeBookmarkListener(this);
        }
        fragment.removeDocumentListener(this);
    }

    @Override
    public void onBookmarkAdded(@NonNull Bookmark bookmark) {
        if (listener != null) {
            listener.onBookmarkAdded(bookmark);
        }
    }

    @Override
    public void onBookmarksChanged(@NonNull List<Bookmark> bookmarks) {
        if (listener != null) {
            listener.onBookmarksChanged(bookmarks);
        }
    }

    @UiThread
    @Override
    public void onDocumentLoaded(@NonNull Document document) {
        // The old document is unregistered before the new one is registered. The field is swapped
        // before getBookmarks, so the pushed list comes from the new document.
        if (this.document != null) {
            this.document.getBookmarkProvider().removeBookmarkListener(this);
        }
        document.getBookmarkProvider().addBookmarkListener(this);
        this.document = document;
        onBookmarksChanged(getBookmarks());
    }

    // region Unsupported method of DocumentListener

    @Override
    public boolean onPageClick(@NonNull Document document, @IntRange(from = 0) int pageIndex, @Nullable MotionEvent motionEvent, @Nullable PointF pointF, @Nullable Annotation annotationAtPoint) {
        // The remaining DocumentListener callbacks do nothing or return fixed values.
        return false;
    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable throwable) {
        // Ignored.
    }

    @Override
    public void onPageChanged(@NonNull Document document, @IntRange(from = 0) int pageIndex) {
        // Ignored.
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onDocumentSave(@NonNull Document document, @NonNull EncryptionOptions baseOptions) {
        return true;
    }

    @Override
    public void onPageUpdated(@NonNull Document document, @IntRange(from = 0) int pageIndex) {
        // Ignored.
    }

    @Override
    public void onDocumentSaved(@NonNull Document document) {
        // Ignored.
    }

    @Override
    public void onDocumentSaveFailed(@NonNull Document document, @NonNull Throwable throwable) {
        // Ignored.
    }

    @Override
    public void onDocumentZoomed(@NonNull Document document, @IntRange(from = 0) int pageIndex, float scale) {
        // Ignored.
    }

    // endregion

    @Override
    public void onDocumentSaveCancelled(Document document) {
        // Ignored.
    }
}

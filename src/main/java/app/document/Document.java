package app.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.utils.Size;

import java.util.List;

import app.annotation.AnnotationProvider;
import app.pdf.forms.FormProvider;
import app.session.BookmarkProvider;
import io.reactivex.Single;

/**
 * An opened PDF document: its pages, their text, and its annotations, form fields and bookmarks.
 */
public interface Document {

    @IntRange(from = 0)
    int getPageCount();

    /**
     * Size of the page in PDF points.
     */
    @NonNull
    Size getPageSize(@IntRange(from = 0) int pageIndex);

    @NonNull
    PageEdge getPageBinding();

    /**
     * Draws the page into a new bitmap of the given size.
     */
    @NonNull
    Bitmap renderPageToBitmap(@NonNull Context context, @IntRange(from = 0) int pageIndex, int width, int height);

    @NonNull
    String getPageText(@IntRange(from = 0) int pageIndex, int start, int length);

    @NonNull
    List<RectF> getPageTextRects(@IntRange(from = 0) int pageIndex, int start, int length, boolean markupRects);

    @NonNull
    AnnotationProvider getAnnotationProvider();

    @NonNull
    FormProvider getFormProvider();

    @NonNull
    BookmarkProvider getBookmarkProvider();

    /**
     * Writes pending changes back to where the document came from; emits whether anything was
     * written.
     */
    @NonNull
    Single<Boolean> saveIfModifiedAsync();
}

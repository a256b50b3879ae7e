package app.pdf.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Annotation;
import app.document.Document;

/**
 * Interface to intercept single tap events on a page.
 */
public interface PageClickInterceptor {

    /**
     * Called when a single tap event is about to be dispatched.
     *
     * @param document the document being shown.
     * @param pageIndex the page index the tap event occurred on.
     * @param event the motion event of the tap.
     * @param clickPos the position the tap occurred on.
     * @param annotation the annotation below the tap position or <code>null</code> if there is none.
     * @return <code>true</code> if the tap event was handled.
     */
    boolean onPageClick(@NonNull Document document, @IntRange(from = 0) int pageIndex, @Nullable MotionEvent event, @Nullable PointF clickPos, @Nullable Annotation annotation);

}

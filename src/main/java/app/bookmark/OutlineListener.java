/*
 * Handles taps from a PdfOutlineView for a PdfFragment. A tapped outline element has its action,
 * if it has one, executed by the fragment. A tapped annotation moves the fragment to its page and
 * selects it.
 */
package app.bookmark;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.ui.PdfOutlineView;

import app.annotation.Annotation;
import app.annotation.action.Action;
import app.document.OutlineElement;
import app.viewpager.PdfFragment;

public class OutlineListener implements PdfOutlineView.f_2, PdfOutlineView.e_2 {

    /**
     * Associated fragment with the outline view.
     */
    @NonNull public final PdfFragment fragment;

    public OutlineListener(@NonNull final PdfFragment fragment) {
        d.a(fragment, "fragment");
        this.fragment = fragment;
    }

    // region OutlineListeners

    @Override
    public void a(@NonNull PdfOutlineView pdfOutlineView, @NonNull OutlineElement outlineElement) {
        Action action = outlineElement.getAction();
        if (action != null) {
            fragment.executeAction(action);
        }
    }

    @Override
    public void b(@NonNull PdfOutlineView pdfOutlineView, @NonNull Annotation annotation) {
        int pageIndex = annotation.getPageIndex();

        // A negative page index leaves the fragment untouched.
        if (pageIndex < 0) {
            return;
        }

        // The page change and the selection are made together between beginNavigation and
        // endNavigation.
        fragment.beginNavigation();
        fragment.setPageIndex(pageIndex, false);
        fragment.setSelectedAnnotation(annotation);
        fragment.endNavigation();
    }

    // endregion
}

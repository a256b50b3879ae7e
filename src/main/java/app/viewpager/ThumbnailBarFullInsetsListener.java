/*
 * Platform-API version of the four-field thumbnail bar insets listener. The bar, layout
 * parameters, int offset and static bar captured at construction go with each dispatch's view and
 * WindowInsets to PdfThumbnailBar.o.
 */
package app.viewpager;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarFullInsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    public final PdfThumbnailBar thumbnailBar;
    public final FrameLayout.LayoutParams layoutParams;
    /**
     * Holds the constructor's i argument. It is only passed on, never altered here.
     */
    public final int offset;
    public final PdfStaticThumbnailBar staticThumbnailBar;

    public ThumbnailBarFullInsetsListener(PdfThumbnailBar thumbnailBar, FrameLayout.LayoutParams layoutParams, int i, PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.thumbnailBar = thumbnailBar;
        this.layoutParams = layoutParams;
        this.offset = i;
        this.staticThumbnailBar = pdfStaticThumbnailBar;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Argument order mirrors the constructor fields, then the view and insets.
        PdfThumbnailBar.o(this.thumbnailBar, this.layoutParams, this.offset, this.staticThumbnailBar, view, windowInsets);
        // Returns the received insets object without change.
        return windowInsets;
    }
}

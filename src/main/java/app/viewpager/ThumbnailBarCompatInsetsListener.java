/*
 * Forwards AndroidX window insets for a thumbnail bar setup. The constructor captures a thumbnail
 * bar, its FrameLayout parameters, an int and a static bar. Each callback passes all four, with
 * the view and insets, to PdfThumbnailBar.j in constructor order.
 */
package app.viewpager;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarCompatInsetsListener implements OnApplyWindowInsetsListener {
    public final PdfThumbnailBar thumbnailBar;
    public final FrameLayout.LayoutParams layoutParams;
    /**
     * Stored from the constructor's i argument and forwarded untouched. Nothing in this class
     * reads or changes it.
     */
    public final int offset;
    public final PdfStaticThumbnailBar staticThumbnailBar;

    /**
     * The four arguments must match the order PdfThumbnailBar.j expects, because they are
     * forwarded positionally.
     */
    public ThumbnailBarCompatInsetsListener(PdfThumbnailBar thumbnailBar, FrameLayout.LayoutParams layoutParams, int i, PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.thumbnailBar = thumbnailBar;
        this.layoutParams = layoutParams;
        this.offset = i;
        this.staticThumbnailBar = pdfStaticThumbnailBar;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The view and insets come last, after the captured state.
        PdfThumbnailBar.j(this.thumbnailBar, this.layoutParams, this.offset, this.staticThumbnailBar, view, windowInsetsCompat);
        // The incoming insets are returned as they are.
        return windowInsetsCompat;
    }
}

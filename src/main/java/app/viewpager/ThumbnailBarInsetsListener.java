/*
 * Framework insets listener for a thumbnail bar together with its FrameLayout parameters. Each
 * dispatch sends both, plus the view and WindowInsets, to PdfThumbnailBar.l.
 */
package app.viewpager;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.PdfThumbnailBar;

public final class ThumbnailBarInsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    public final PdfThumbnailBar thumbnailBar;
    /**
     * Kept as a reference, so the helper receives this same parameters object on every dispatch.
     */
    public final FrameLayout.LayoutParams layoutParams;

    public ThumbnailBarInsetsListener(PdfThumbnailBar thumbnailBar, FrameLayout.LayoutParams layoutParams) {
        this.thumbnailBar = thumbnailBar;
        this.layoutParams = layoutParams;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PdfThumbnailBar.l(this.thumbnailBar, this.layoutParams, view, windowInsets);
        // The insets are returned exactly as received.
        return windowInsets;
    }
}

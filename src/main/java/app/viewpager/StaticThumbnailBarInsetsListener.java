/*
 * Platform-API counterpart of the AndroidX listener. On each framework insets dispatch it hands
 * its static thumbnail bar, the view and the raw WindowInsets to PdfThumbnailBar.n.
 */
package app.viewpager;

import android.view.View;
import android.view.WindowInsets;

import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class StaticThumbnailBarInsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    /**
     * Final and set once, so the listener stays bound to one bar.
     */
    public final PdfStaticThumbnailBar staticThumbnailBar;

    public StaticThumbnailBarInsetsListener(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.staticThumbnailBar = pdfStaticThumbnailBar;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PdfThumbnailBar.n(this.staticThumbnailBar, view, windowInsets);
        // Hands back the insets it received, unchanged by this method.
        return windowInsets;
    }
}

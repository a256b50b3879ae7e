/*
 * Connects an AndroidX window-insets callback to a static thumbnail bar. Each time insets arrive,
 * the stored bar, the receiving view and the insets are passed to the static helper
 * PdfThumbnailBar.p.
 */
package app.viewpager;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class StaticThumbnailBarCompatInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Set once in the constructor, so every dispatch works on this same bar instance.
     */
    public final PdfStaticThumbnailBar staticThumbnailBar;

    public StaticThumbnailBarCompatInsetsListener(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.staticThumbnailBar = pdfStaticThumbnailBar;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        PdfThumbnailBar.p(this.staticThumbnailBar, view, windowInsetsCompat);
        // The received insets object is returned as is, not a copy or a consumed version.
        return windowInsetsCompat;
    }
}

/*
 * AndroidX counterpart of the two-field thumbnail bar listener. It stores the bar and its
 * FrameLayout parameters, and each WindowInsetsCompat dispatch forwards them with the view to
 * PdfThumbnailBar.m.
 */
package app.viewpager;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.pspdfkit.ui.PdfThumbnailBar;

public final class ThumbnailBarLayoutCompatInsetsListener implements OnApplyWindowInsetsListener {
    public final PdfThumbnailBar thumbnailBar;
    /**
     * This same parameters instance goes to the helper on every callback.
     */
    public final FrameLayout.LayoutParams layoutParams;

    public ThumbnailBarLayoutCompatInsetsListener(PdfThumbnailBar thumbnailBar, FrameLayout.LayoutParams layoutParams) {
        this.thumbnailBar = thumbnailBar;
        this.layoutParams = layoutParams;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Captured state is passed first, then the dispatching view and its insets.
        PdfThumbnailBar.m(this.thumbnailBar, this.layoutParams, view, windowInsetsCompat);
        // Hands back the insets object it was given.
        return windowInsetsCompat;
    }
}

/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.functions.Function;

/**
 * The bar of page thumbnails at the bottom of the viewer, and how it keeps clear of the system
 * bars: the helpers lift it (and pad the static bar) by the bottom window inset.
 */
public class PdfThumbnailBar extends FrameLayout {

    public PdfThumbnailBar(Context context) {
        super(context);
    }

    public static void p(PdfStaticThumbnailBar bar, View view, WindowInsetsCompat insets) {
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(), insets.getSystemWindowInsetBottom());
    }

    public static void n(PdfStaticThumbnailBar bar, View view, WindowInsets insets) {
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(), insets.getSystemWindowInsetBottom());
    }

    public static void j(PdfThumbnailBar bar, FrameLayout.LayoutParams params, int offset, PdfStaticThumbnailBar staticBar,
                         View view, WindowInsetsCompat insets) {
        params.bottomMargin = offset + insets.getSystemWindowInsetBottom();
        bar.setLayoutParams(params);
        p(staticBar, view, insets);
    }

    public static void o(PdfThumbnailBar bar, FrameLayout.LayoutParams params, int offset, PdfStaticThumbnailBar staticBar,
                         View view, WindowInsets insets) {
        params.bottomMargin = offset + insets.getSystemWindowInsetBottom();
        bar.setLayoutParams(params);
        n(staticBar, view, insets);
    }

    public static void l(PdfThumbnailBar bar, FrameLayout.LayoutParams params, View view, WindowInsets insets) {
        params.bottomMargin = insets.getSystemWindowInsetBottom();
        bar.setLayoutParams(params);
    }

    public static void m(PdfThumbnailBar bar, FrameLayout.LayoutParams params, View view, WindowInsetsCompat insets) {
        params.bottomMargin = insets.getSystemWindowInsetBottom();
        bar.setLayoutParams(params);
    }

    /**
     * Turns a rendered thumbnail into the drawable shown, fading from the previous one when
     * animated.
     */
    public static final class a implements Function<Bitmap, Drawable> {
        private final Resources resources;
        private final boolean animated;
        private final Drawable previous;

        public a(Resources resources, boolean animated, long startTime, Drawable previous) {
            this.resources = resources;
            this.animated = animated;
            this.previous = previous;
        }

        @Override
        public Drawable apply(Bitmap bitmap) {
            Drawable rendered = new BitmapDrawable(resources, bitmap);
            if (!animated || previous == null) {
                return rendered;
            }
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{previous, rendered});
            transition.setCrossFadeEnabled(true);
            transition.startTransition(200);
            return transition;
        }
    }
}

package app.ui.common.animation;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The enter and exit animations of the tab toolbars and action buttons that LayoutUtils swaps in
 * and out. The listener, when given, hears the animation's start and end.
 */
public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    /**
     * Slides the toolbar down from above its place while fading it in.
     */
    public static void animateToolbarEnter(View toolbar, long duration, @Nullable Animator.AnimatorListener listener) {
        toolbar.setAlpha(0f);
        toolbar.setTranslationY(-toolbar.getHeight());
        toolbar.animate().alpha(1f).translationY(0f).setDuration(duration).setListener(listener).start();
    }

    /**
     * Grows the button from nothing to its full size.
     */
    public static void animateFabEnter(View fab, long duration, @Nullable Animator.AnimatorListener listener) {
        fab.setScaleX(0f);
        fab.setScaleY(0f);
        fab.animate().scaleX(1f).scaleY(1f).setDuration(duration).setListener(listener).start();
    }

    /**
     * Shrinks the button to nothing; the caller removes it when the listener hears the end.
     */
    public static void animateFabExit(View fab, long duration, @Nullable Animator.AnimatorListener listener) {
        fab.animate().scaleX(0f).scaleY(0f).setDuration(duration).setListener(listener).start();
    }
}

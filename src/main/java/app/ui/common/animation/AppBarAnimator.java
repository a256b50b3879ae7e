package app.ui.common.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Slides an app bar out of sight above the screen (mode HIDE) or, for any other mode, back into
 * place; the listener hears the animation's start and end.
 */
public final class AppBarAnimator {

    private static final int HIDE = 1;
    private static final long DURATION_MS = 200;

    private AppBarAnimator() {
    }

    public static void animate(View appBar, int mode, Animator.AnimatorListener listener) {
        float translationY = mode == HIDE ? -appBar.getHeight() : 0f;
        appBar.animate()
                .translationY(translationY)
                .setDuration(DURATION_MS)
                .setListener(listener)
                .start();
    }
}

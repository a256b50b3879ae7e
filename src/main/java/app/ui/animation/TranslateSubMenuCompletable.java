/*
 * Animates a contextual toolbar submenu to a given translation when a Completable subscribes, and
 * completes once that animation ends. The constructor stores the target position, duration and
 * optional interpolator, and each subscription starts one view-property animation from these
 * fields.
 */
package app.ui.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.ui.toolbar.ContextualToolbarSubMenu;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * A completable that animates translation of the ContextualToolbarSubMenu based on given
 * parameters.
 */
public class TranslateSubMenuCompletable implements CompletableOnSubscribe {

    @NonNull public ContextualToolbarSubMenu menu;
    public int translationX;
    public int translationY;
    public long duration;
    /**
     * Stays linear when the constructor receives a null interpolator.
     */
    @NonNull public Interpolator interpolator = new LinearInterpolator();

    public TranslateSubMenuCompletable(@NonNull ContextualToolbarSubMenu menu, int translationX, int translationY, long duration,
                                       @Nullable Interpolator interpolator) {
        this.menu = menu;
        this.translationX = translationX;
        this.translationY = translationY;
        this.duration = duration;
        if (interpolator != null) {
            this.interpolator = interpolator;
        }
    }

    @Override
    public void subscribe(final @NonNull CompletableEmitter emitter) throws Exception {
        // Translation values are absolute targets, not deltas: translationY 100 moves the menu to
        // 100 pixels below its layout position from wherever it currently is. The emitter
        // completes only through the end action, so subscribers wait for the animation to finish.
        ViewCompat
                .animate(menu)
                .translationX(translationX)
                .translationY(translationY)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(emitter::onComplete);
    }
}

/*
 * Moves a view to the absolute Y position given as the animate argument, over 500 ms with an
 * overshooting ease.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ViewYAnimation extends AnimationAction {

    public final View view;

    public ViewYAnimation(View view) {
        // Registered under id 2, so play(2) moves the view to Y 0.
        super(2);
        this.view = view;
    }

    @Override
    public void animate(int param) {
        ObjectAnimator offsetAnimation = ObjectAnimator.ofFloat(view, View.Y, param);
        offsetAnimation.setDuration(500).setInterpolator(new OvershootInterpolator());
        offsetAnimation.start();
    }

}

/*
 * Collapses a view's layout height to zero and expands it back to the height remembered on
 * collapse. The height is driven through ViewHeightAnimator's property over 300 ms.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class HeightAnimation extends AnimationAction {

    public final ViewHeightAnimator heightHolder;
    public final View view;
    /**
     * Captured on the last collapse; it stays 0 until a collapse runs, so an expand before any
     * collapse animates from 0 to 0.
     */
    public int measuredHeight;

    public HeightAnimation(View view) {
        // Registered under id 3, so play(3) expands this view.
        super(3);

        this.view = view;
        heightHolder = new ViewHeightAnimator();
    }

    @Override
    public void animate(int param) {
        // 0 expands the view back to the height remembered on collapse; any other value collapses it
        ObjectAnimator animation;
        if (param == 0) {
            animation = ObjectAnimator.ofFloat(view, heightHolder.getHeightProperty(), 0, measuredHeight);
        } else {
            measuredHeight = view.getMeasuredHeight();
            animation = ObjectAnimator.ofFloat(view, heightHolder.getHeightProperty(), measuredHeight, 0);
        }

        animation.setDuration(300);
        animation.start();
    }
}

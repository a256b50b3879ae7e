/*
 * Expands the login screen with animation. A 300 ms bounds transition is armed on the root, and
 * then the login layout's params are reassigned so that the next layout pass is animated. Next,
 * the terms and help views are made visible. Finally, five views fade together from transparent to
 * opaque over one second.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

class LoginTransition(val loginScreenLayout: View
                        , val root:View
                        , val hostName : View
                        , val terms : View
                      , val help : View
                      , val serverLayout : View
                      , val buttonGo : View
) :AnimationAction(1){

    val boundsTransition = ChangeBounds().apply { duration = 300 }

    override fun animate(actionId: Int) {


        // This must run before any layout change, so that ChangeBounds records the starting
        // bounds. The cast throws if root is not a ViewGroup.
        TransitionManager.beginDelayedTransition(root as ViewGroup, boundsTransition)
        val params = loginScreenLayout.layoutParams as ConstraintLayout.LayoutParams
        // reassigning the layout params requests a new layout
        loginScreenLayout.layoutParams = params
        // Both views become visible before their fades start. Each fade begins at alpha 0f, so
        // they appear gradually rather than at once.
        terms.visibility = View.VISIBLE
        help.visibility = View.VISIBLE
        val animList= ArrayList<Animator>()

        // fade in the secondary UI here
        animList.add(ObjectAnimator.ofFloat(serverLayout, "alpha", 0f, 1f))
        animList.add(ObjectAnimator.ofFloat(buttonGo, "alpha", 0f, 1f))
        animList.add(ObjectAnimator.ofFloat(hostName, "alpha", 0f, 1f))
        animList.add(ObjectAnimator.ofFloat(help, "alpha", 0f, 1f))
        animList.add(ObjectAnimator.ofFloat(terms, "alpha", 0f, 1f))

        val transSet =  AnimatorSet()
        transSet.playTogether(animList)
        // A duration set on the AnimatorSet overrides each child's duration, so all five fades
        // last 1000 ms.
        transSet.duration=1000
        transSet.start()
    }
}

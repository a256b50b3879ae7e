/*
 * Shows the splash layout as a fragment with no logic of its own, created through newInstance.
 */
package app.startup.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.fragment.base.ToolbarHostFragment
import com.garrito.kiteworks.R

class SplashFragment : ToolbarHostFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to the fragment manager, as onCreateView
        // requires.
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {

        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }
}

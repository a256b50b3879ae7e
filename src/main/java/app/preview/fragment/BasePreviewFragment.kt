/*
 * Shared base for preview fragments. On attach it captures the hosting PreviewActivity, and it
 * tracks whether the on-screen controls are visible. Toggling the controls switches the activity
 * between fullscreen and normal mode through that reference. Subclasses must implement
 * bindDocument and may override the readiness and swipe hooks, which default to doing nothing and
 * returning false.
 */
package app.preview.fragment

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import app.preview.PreviewDocument
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.navigation.BackHandler
import com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity

abstract class BasePreviewFragment : LifecycleGuardFragment(), BackHandler {

    lateinit var previewActivity: PreviewActivity
        private set

    var isControlsVisible = true
        private set

    override fun isBlocking() : Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if any other activity hosts the fragment, and
        // previewActivity is usable only after onAttach has run.
        previewActivity = context as PreviewActivity
    }

    open fun hideControls() {
        previewActivity.enterFullscreen()
        isControlsVisible = false
    }

    open fun showControls() {
        previewActivity.exitFullscreen()
        isControlsVisible = true

    }

    /**
     * Flips between the two states from the current flag, so the first call after creation hides
     * the controls.
     */
    open fun toggleControls() {
        if (isControlsVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    /**
     * Returns the display size in pixels as a Point whose x is the width and y the height.
     */
    fun getDisplaySize(): Point {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        return Point(width, height)
    }

    open fun onPreviewReady() {

    }

    open fun isSwipeEnabled(): Boolean {
        return false
    }

    abstract fun bindDocument(document: PreviewDocument)

    override fun canHandleBack() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Renders a document's bytes as UTF-8 HTML in a WebView with JavaScript off and pinch zoom on. It
 * slides the WebView's top margin so the content clears the preview controls. A GestureDetector
 * created in onCreateReady receives the WebView's touches, and a single tap toggles the controls
 * and animates the margin between zero and the computed offset. On first creation the margin is
 * set when the view is ready. After restoration it is computed and animated in once the page
 * finishes loading.
 */
package app.preview.fragment

import android.animation.ValueAnimator

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.event.ViewerEvents
import app.preview.PreviewDocument
import app.ui.common.DeviceUtils
import com.garrito.kiteworks.R

private val TextPreviewFragment.text_content get() = requireView().findViewById<WebView>(R.id.text_content)!!
private val TextPreviewFragment.text_preview_loading get() = requireView().findViewById<View>(R.id.text_preview_loading)!!

class TextPreviewFragment(private val viewerAnalyticsLogger: ViewerEvents) : BasePreviewFragment(){

    private lateinit var gestureDetector: GestureDetector

    private val defaultMarginDp: Int = 56
    /**
     * Pixel margin used while controls are visible; it stays 0 until computed in onViewReady or
     * onPageFinished.
     */
    private var contentTopMargin : Int = 0


    override fun bindDocument(document: PreviewDocument) {
        // Reads the whole stream into memory, closing it through use, and decodes the bytes as
        // UTF-8 whatever encoding the document declares.
        val htmlContent = document.previewContentSource.openStream().use { it.readBytes() }.toString(Charsets.UTF_8)
        text_content.settings.javaScriptEnabled = false
        text_content.settings.builtInZoomControls = true
        text_content.settings.displayZoomControls = false

        // With a null base URL the page loads as about:blank, so relative references in the HTML
        // do not resolve against the document's location.
        text_content.loadDataWithBaseURL(null, htmlContent, "text/html", Charsets.UTF_8.name(), null)
        viewerAnalyticsLogger.reportRendered()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_text_preview, container, false)
    }

    override fun onViewReady(view: View?, savedInstance: Bundle?) {
        super.onViewReady(view, savedInstance)
        // Every listener callback returns false, so the WebView still receives all touches for
        // scrolling and zooming.
        text_content.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        // The flag records whether this is a fresh creation, so onPageFinished sets up the margin
        // only for restored fragments.
        text_content.webViewClient = TextWebViewClient(savedInstance == null)
        if(savedInstance == null) {
            // Converts 56 dp to pixels and adds the device offset, e.g. density 2.75 gives 154 px
            // plus whatever DeviceUtils reports.
            contentTopMargin =
                (defaultMarginDp * resources.displayMetrics.density).toInt() + DeviceUtils.getContentTopOffset(requireActivity())
            (text_content.layoutParams as CoordinatorLayout.LayoutParams).topMargin = contentTopMargin
        }
    }

    override fun onCreateReady(savedInstance: Bundle?) {
        super.onCreateReady(savedInstance)
        // The touch listener set in onViewReady dereferences this lateinit detector, so the
        // detector must exist before the first touch.
        gestureDetector = GestureDetector(activity, gestureListener)
    }


    private val gestureListener = object : GestureDetector.OnGestureListener {

        override fun onDown(e: MotionEvent?): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent?) {}

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            // Returning false after toggling lets the WebView handle the same tap as well.
            toggleControls()
            return false

        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent?) {

        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            return false
        }
    }

    /**
     * Hiding animates from the current margin down to 0, and showing animates from 0 up to
     * contentTopMargin.
     */
    override fun toggleControls() {
        if (isControlsVisible) {
            hideControls()
            animateTopMargin((text_content.layoutParams as CoordinatorLayout.LayoutParams).topMargin, 0)
        } else {
            showControls()
            animateTopMargin(0, contentTopMargin)
        }
    }

    fun animateTopMargin(from: Int, to: Int, duration: Long = 300) {
        val lp = (text_content.layoutParams as CoordinatorLayout.LayoutParams)

        // The final margin is set at once, then each animation frame overwrites it, running from
        // the from value to the to value over 300 ms by default.
        lp.topMargin = to

        val valueAnimator = ValueAnimator.ofInt(from, to)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                lp.topMargin = animation.animatedValue as Int
                // Looks the view up through the nullable view property, so a frame that arrives
                // after the view is destroyed does nothing instead of throwing.
                view?.findViewById<WebView>(R.id.text_content)?.requestLayout()
            }
        })


        valueAnimator.duration = duration // in ms
        valueAnimator.start()

    }

    /**
     * Inner class so it can read and update the fragment's margin state. firstPageshow is true
     * only when the fragment was freshly created.
     */
    inner class TextWebViewClient(val firstPageshow:Boolean) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            text_preview_loading.visibility = View.GONE
             // A restored fragment computes and animates its top margin once the page has loaded
             if(!firstPageshow) {
                 contentTopMargin = (defaultMarginDp * resources.displayMetrics.density).toInt() + DeviceUtils.getContentTopOffset(requireActivity())
                 (text_content.layoutParams as CoordinatorLayout.LayoutParams).topMargin = contentTopMargin
                 animateTopMargin(0, contentTopMargin)
             }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows a UTF-8 text document in a WebView as escaped HTML, shrinking the default font until the
 * longest line fits the screen width. bindDocument reads the stream, picks a size with fitFontSize
 * and clampFontSize, loads the wrapped HTML and logs the render. The WebView's top margin,
 * contentTopMargin, is set in onViewReady on first creation or, after recreation, by
 * TextWebViewClient when the page finishes. toggleControls then animates the margin between 0 and
 * that value. Single taps reach toggleControls through gestureDetector, which must be built in
 * onCreateReady before the first touch arrives.
 */
package app.preview.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat

import app.analytics.event.ViewerEvents
import app.crypto.ResourceIds
import app.preview.PreviewDocument
import app.ui.common.DeviceUtils

import com.garrito.kiteworks.R

class PlainTextPreviewFragment(
    private val analyticsLogger: ViewerEvents
): BasePreviewFragment() {

    private lateinit var gestureDetector: GestureDetector

    /**
     * Offset in dp, scaled by the screen density and added to the device top offset to give
     * contentTopMargin; at density 2.0 it contributes 112 px.
     */
    private val baseOffsetDp = 56
    /**
     * Stays 0 until onViewReady or onPageFinished computes it, so showing the controls before then
     * animates from 0 to 0.
     */
    private var contentTopMargin: Int = 0
    /**
     * Smallest size fitFontSize tries; a result one below it means even this size was too wide.
     */
    private val minFontSize = 8

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        val textWebView = requireView().findViewById<WebView>(ResourceIds.text_content)
        // Every touch goes to gestureDetector and its result is returned, so the WebView still
        // handles any event the listener does not claim.
        textWebView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
        // A null state means a fresh creation; on recreation the margin is set later, in
        // TextWebViewClient, once the page has loaded.
        val isFirstCreation = savedInstanceState == null
        textWebView.webViewClient = TextWebViewClient(isFirstCreation)

        if (isFirstCreation) {
            contentTopMargin =
                (baseOffsetDp * resources.displayMetrics.density).toInt() + DeviceUtils.getContentTopOffset(
                    requireActivity()
                )
            val params =
                requireView().findViewById<WebView>(ResourceIds.text_content).layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = contentTopMargin
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindDocument(document: PreviewDocument) {
        // The whole stream is read and closed by use, decoded as UTF-8 and trimmed, so leading and
        // trailing blank lines do not affect the longest line.
        val rawText = String(document.previewContentSource.openStream().use { it.readBytes() }, Charsets.UTF_8).trim()

        val fontSize = fitFontSize(rawText)
        val webView = requireView().findViewById<WebView>(ResourceIds.text_content)

        webView.settings.apply {
            builtInZoomControls = true
            loadWithOverviewMode = true
            // fitFontSize returns minFontSize - 1 only when nothing fitted; with a default of 16
            // and a line too wide even at 8 it returns 7, which turns on the wide viewport and
            // makes clampFontSize restore 16.
            useWideViewPort = fontSize <= (minFontSize - 1)
            defaultFontSize = clampFontSize(fontSize)
            displayZoomControls = false
            javaScriptEnabled = false
        }

        requireView().findViewById<WebView>(ResourceIds.text_content).loadDataWithBaseURL(null, wrapHtml(rawText), "text/html", "UTF-8", null)

        // The spinner is hidden as soon as loading is requested, not when the page finishes.
        requireView().findViewById<ProgressBar>(ResourceIds.text_preview_loading).visibility = View.GONE

        analyticsLogger.reportRendered()
    }

    override fun toggleControls() {
        // Hiding animates from whatever margin the layout params hold now; showing always starts
        // from 0.
        if (isControlsVisible) {
            hideControls()
            val params =
                requireView().findViewById<WebView>(ResourceIds.text_content).layoutParams as CoordinatorLayout.LayoutParams
            animateTopMargin(params.topMargin, 0)
        } else {
            showControls()
            animateTopMargin(0, contentTopMargin)
        }
    }

    // Largest font size (down to the minimum) at which the longest line fits the display width
    private fun fitFontSize(
        rawText: String
    ): Int {
        // Starts at the WebView's current default font size and steps down by 1 until the longest
        // line fits or the size drops below minFontSize.
        var variableFontSize =
            requireView().findViewById<WebView>(ResourceIds.text_content).settings.defaultFontSize

        var curBounds = Rect()
        val textForBounds = longestLine(rawText)
        val paint = Paint()

        while (true) {
            if (variableFontSize < minFontSize) {
                break
            }

            // Each size is taken as sp and converted to pixels, so 16 sp at a scaled density of
            // 2.0 is measured at 32 px.
            val textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, variableFontSize.toFloat(),
                resources.displayMetrics
            )

            paint.apply {
                typeface = Typeface.DEFAULT
                textSize = textSizePx
            }
            paint.getTextBounds(
                textForBounds, 0, textForBounds.length, curBounds
            )

            // The line fits when its measured right edge is left of the display width; otherwise
            // the loop tries one size smaller.
            if ((curBounds.left + curBounds.width()) < getDisplaySize().x) {
                break
            }

            variableFontSize--
        }

        // Equals minFontSize - 1 when no size fitted.
        return variableFontSize
    }

    private fun longestLine(rawText: String) : String{
        // Splitting never yields an empty list, so empty text gives an empty string rather than
        // null.
        return rawText.split("\n").maxByOrNull { it.length }.toString()
    }

    private fun clampFontSize(
        baseFontSize: Int
    ): Int {
        var variableFontSize = baseFontSize

        // A size below the minimum falls back to the WebView's default, while bindDocument turns
        // on the wide viewport for the same case.
        if(variableFontSize  <= (minFontSize -1)) {
            variableFontSize = requireView().findViewById<WebView>(ResourceIds.text_content).settings.defaultFontSize
        }

        return variableFontSize
    }

    private fun animateTopMargin(
        from: Int, to: Int, duration: Long = 300
    ) {
        // The params take the target margin at once; the animator then walks the same params
        // object from from to to and requests layout each frame, and the null-safe lookup skips
        // that once the view is gone.
        val b =
            (requireView().findViewById<WebView>(ResourceIds.text_content).layoutParams as CoordinatorLayout.LayoutParams).apply {
                topMargin = to
            }
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                b.topMargin = it.animatedValue as Int
                view?.findViewById<WebView>(ResourceIds.text_content)?.requestLayout()
            }
            this.duration = duration
        }.start()
    }

    private fun wrapHtml(src: String): String {
        // Every space becomes &nbsp; so that HTML does not collapse runs of spaces, and each tab
        // becomes four.
        val fixedSpaces =
            TextUtils.htmlEncode(src).replace("    ", "&nbsp;&nbsp;&nbsp;&nbsp;").replace("   ", "&nbsp;&nbsp;&nbsp;")
                .replace("  ", "&nbsp;&nbsp;").replace(" ", "&nbsp;").replace(
                    "\t", "&nbsp;&nbsp;&nbsp;&nbsp;"
                )
        // Encoding runs before the replacements so the & of each &nbsp; is not escaped again;
        // newlines then become <br>, and the result is parsed into styled text and turned back
        // into HTML with option 0.
        return HtmlCompat.toHtml(
            Html.fromHtml(
                fixedSpaces.replace("\n", "<br>")
            ), 0
        )
    }

    private val gestureListener = object : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {}

        // A single tap toggles the controls; returning false leaves the tap unclaimed.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            toggleControls()
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {}
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        // Built here so the touch listener set in onViewReady has a detector to feed.
        gestureDetector = GestureDetector(activity, gestureListener)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_text_preview, container, false)
    }

    /**
     * isFirstLoad is true when savedInstanceState was null at onViewReady.
     */
    private inner class TextWebViewClient(private val isFirstLoad: Boolean) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // On first creation onViewReady has already set the margin; after recreation it is
            // recomputed here and animated in from 0 on each page finish.
            if (!isFirstLoad) {
                contentTopMargin =
                    (baseOffsetDp * resources.displayMetrics.density).toInt() + DeviceUtils.getContentTopOffset(
                        requireActivity()
                    )
                val params =
                    requireView().findViewById<WebView>(ResourceIds.text_content).layoutParams as CoordinatorLayout.LayoutParams
                params.topMargin = contentTopMargin
                animateTopMargin(0, contentTopMargin)
            }
        }
    }
}

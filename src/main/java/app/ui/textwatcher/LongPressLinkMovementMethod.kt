/*
 * Opens a popup on a PopupClickableSpan when the finger is held on it, while touches elsewhere
 * fall through to normal link handling. It is a single object, so its press time and handled flag
 * are shared by every TextView that uses it. DOWN on a span records the time, a MOVE on the span
 * at least 300 ms later shows the popup once, and UP clears the state. A long press is noticed
 * only when a MOVE event arrives.
 */
package app.ui.textwatcher

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import com.garrito.kiteworks.presentation.customui.views.RecipientExpandableTextView

object LongPressLinkMovementMethod : LinkMovementMethod() {
    private const val LONG_PRESS_DURATION_MS: Long = 300

    private var lastTouchTime: Long = 0
    private var longPressHandled = false

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the lookup finds the character under the finger.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = buffer.getSpans(offset, offset, RecipientExpandableTextView.PopupClickableSpan::class.java)
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    lastTouchTime = 0
                    longPressHandled = false
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastTouchTime = System.currentTimeMillis()
                    longPressHandled = false
                } else if (action == MotionEvent.ACTION_MOVE && (System.currentTimeMillis() - lastTouchTime) >= LONG_PRESS_DURATION_MS) {
                    // detect long press duration
                    lastTouchTime = 0
                    // After the first trigger lastTouchTime is 0, so every later MOVE passes the
                    // duration check; this flag keeps the popup from opening again until the next
                    // DOWN or UP.
                    if (!longPressHandled) {
                        link[0].showPopup(widget, event.x.toInt(), -widget.height + (widget.height / layout.lineCount * line))
                    }
                    longPressHandled = true
                }
                // Events over a span are consumed, so the base class never treats them as link
                // clicks.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}

/*
 * Draws a count badge: a filled accent circle centered on the top edge near the right side, with
 * the number in white text over it. setCount stores the count and requests a redraw. draw then
 * sizes the circle by digit count, or for -1 draws a scaled status icon instead. A count of zero
 * hides the badge, and counts above 99 or below -1 draw nothing.
 */
package app.ui.textwatcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import com.garrito.kiteworks.R
import kotlin.math.min
import kotlin.math.roundToInt

internal class CountBadgeDrawable(private val context: Context) : Drawable() {
    private val circlePaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    private val textBounds = Rect()
    /**
     * Raw pixels, not scaled by display density.
     */
    private var textSize = 30.0f
    private val textPaint: Paint = Paint()

    /**
     * is showing any number?
     */
    private var visible = false
    private var count = 0
    /**
     * Edge length in pixels for the -1 status icon, converted from 10dp in init.
     */
    private var iconSize: Float

    /**
     * set badge count number
     */
    fun setCount(count: Int) {
        this.count = count
        // Only zero hides the badge; negative values stay visible.
        visible = count != 0

        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (!visible) return

        val bounds = bounds
        val width = (bounds.right - bounds.left).toFloat()
        val height = (bounds.bottom - bounds.top).toFloat()

        // Position the badge in the top-right quadrant of the icon.
        val radius = ((Math.max(width, height) / 2) / 2).toFloat()
        val actualCount = count

        if (0 <= actualCount && 9 >= actualCount) {
            // The center sits on the top edge, 5 px in from the right, so part of the circle falls
            // outside the bounds.
            val centerX = width - 5
            val centerY = 0.0f

            canvas.drawCircle(centerX, centerY, (radius + 5.5).toInt().toFloat(), circlePaint) // Number badges.
            drawCount(actualCount, centerY, canvas, centerX)
        } else if (10 <= actualCount && 99 >= actualCount) {
            val centerX = width - 5
            val centerY = 0.0f
            val radius2 = (radius + 6.5).toInt()
            canvas.drawCircle(centerX, centerY, radius2.toFloat(), circlePaint) // Number badges.
            drawCount(actualCount, centerY, canvas, centerX)
        } else if (actualCount == -1) {
            val dDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_status_scanning_failed_normal)

            if (dDrawable != null) {
                // The drawable is converted and scaled on each draw; scaleBitmap keeps its aspect
                // ratio within iconSize, and the bitmap's top-left corner is placed at the badge
                // center point.
                val bitmap = dDrawable.toBitmap()
                val rotatedBitmap = scaleBitmap(bitmap, iconSize, true)

                canvas.drawBitmap(rotatedBitmap, width - 5, 0.0f, circlePaint)
            }
        }
    }

    private fun drawCount(count: Int, centerY: Float, canvas: Canvas, centerX: Float) {
        // Only the first character is measured, which is enough for the height. drawText places
        // text on its baseline, so moving down by half that height centers the digit on centerY; a
        // 22 px tall digit gets its baseline 11 px below the center.
        textPaint.getTextBounds(count.toString(), 0, 1, textBounds)
        val textHeight = (textBounds.bottom - textBounds.top).toFloat()
        val textY = centerY + textHeight / 2.0f

        if (count > 99) {
            canvas.drawText("99+", centerX, textY, textPaint)
        } else {
            canvas.drawText(count.toString(), centerX, textY, textPaint)
        }
    }

    /**
     * UNKNOWN makes no claim about transparency; alpha and color filter calls are ignored.
     */
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(cf: ColorFilter?) {}

    /**
     * Scale a bitmap while keeping the aspect ratio
     *
     * @param bitmap source bitmap
     * @param maxSize maximum pixel size whether width or height
     * @param filter Whether or not to use filtering
     */
    fun scaleBitmap(bitmap: Bitmap, maxSize: Float, filter: Boolean): Bitmap {
        // scale with aspect ratio
        val ratio = min(
            maxSize / bitmap.width,
            maxSize / bitmap.height
        )
        // The smaller ratio fits both sides: a 48x24 bitmap with maxSize 30 gives min(0.625, 1.25)
        // = 0.625 and is scaled to 30x15.
        return bitmap.scale(
            (bitmap.width * ratio).roundToInt(), (bitmap.height * ratio).roundToInt(), filter
        )
    }

    /**
     * Instantiates a BadgeDrawable for the specified [Context].
     */
    init {
        // Initialize the paint.
        circlePaint.color = ContextCompat.getColor(context.applicationContext, R.color.primary_accent_color)
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL

        textPaint.color = Color.WHITE
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER

        val r = context.resources
        // 10 dp in pixels for the current density; at density 3.0 this is 30 px.
        iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, r.displayMetrics)
    }
}

/*
 * Draws a translucent black overlay across the whole view with a hole cut in the shape of the
 * current highlight, and lets touches inside the highlight bounds pass through. setHighlight
 * stores the shape and its bounding rect, and onSizeChanged records the view size. onDraw draws
 * nothing until that size is known; without a shape it draws the overlay with no hole.
 */
package com.cydevia.ui.hint

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils

class HintHighlightWithBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var highlightRectF: RectF? = null
    private var highlightShape: BaseHighlightShape? = null
    private var highlightPaint = Paint()
    private var backgroundRect: RectF? = null
    private var greyPaint = Paint()
    private var backgroundPath = Path()
    private var highlightPath = Path()

    init {
        // Alpha 102 out of 255 makes the overlay black at about 40% opacity.
        greyPaint.color = ColorUtils.setAlphaComponent(Color.BLACK, 102)
        greyPaint.style = Paint.Style.FILL
    }

    /**
     * Touches inside the highlight bounds return false, leaving the event unhandled so it can
     * reach views beneath; the check uses the bounding rect, so for a circle the corners also pass
     * through, while null events and touches elsewhere go to default View handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || !(highlightRectF?.contains(event.x, event.y) == true)) {
            return super.onTouchEvent(event)
        }
        return false
    }

    fun setHighlight(shape: BaseHighlightShape) {
        highlightShape = shape
        highlightPaint.isAntiAlias = true
        // Color 0 is fully transparent.
        highlightPaint.color = 0
        highlightRectF = shape.highlightRectF
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundRect?.let {
            backgroundPath.reset()
            backgroundPath.moveTo(0f, 0f)
            backgroundPath.lineTo(it.width(), 0f)
            backgroundPath.lineTo(it.width(), it.height())
            backgroundPath.lineTo(0f, it.height())

            // With even-odd filling, the area where the highlight path overlaps the background
            // rectangle is covered twice and left unfilled, which forms the hole.
            backgroundPath.fillType = Path.FillType.EVEN_ODD

            highlightPath.reset()
            highlightShape?.addHighlightToPath(highlightPath)
            backgroundPath.addPath(highlightPath)

            canvas.drawPath(backgroundPath, greyPaint)
            canvas.drawPath(highlightPath, highlightPaint)
        }
    }
}

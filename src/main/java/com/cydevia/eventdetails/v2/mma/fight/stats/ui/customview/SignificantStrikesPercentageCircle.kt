/*
 * Draws a circular progress ring with a full circle in the border color as the track and a rounded
 * arc in the corner's color on top. onSizeChanged derives the center and radius from the view
 * size. setFilledRatio sets the arc's sweep and setColor sets its color, and both invalidate the
 * view. onDraw then repaints from these shared fields, which stay at zero until the first size
 * change.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cydevia.common.events.ufc.ui.FightCorner
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class SignificantStrikesPercentageCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint()
    private val percentagePaint = Paint()
    private val percentageOval = RectF()

    private var centerX: Float = 0.0f
    private var centerY: Float = 0.0f
    private var radius: Float = 0.0f
    private var sweep: Float = 0.0f

    init {
        backgroundPaint.color = ArrowheadThemeUtils.getColor(context, R.attr.app_border_color)
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = context.resources?.getDimension(R.dimen.fight_stats_significant_strike_percentage_circle_line_width)
                ?: 0.0f
        backgroundPaint.isAntiAlias = true

        percentagePaint.style = Paint.Style.STROKE
        percentagePaint.strokeWidth = context.resources?.getDimension(R.dimen.fight_stats_significant_strike_percentage_circle_line_width)
                ?: 0.0f
        percentagePaint.strokeCap = Paint.Cap.ROUND
        percentagePaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the height sets the size: h = 100 gives radius 0.88 * 100 * 0.5 = 44 and centerY
        // 50, whatever the width.
        radius = 0.88f * h * 0.5f
        centerY = h * 0.5f
        centerX = w * 0.5f
    }

    /**
     * @param percentageFilled: A value between 0 and 1.
     */
    fun setFilledRatio(percentageFilled: Float) {
        // Maps the ratio to degrees, so 0.25 gives a 90 degree sweep and 1 a full ring; values
        // outside 0..1 are passed through unclamped.
        sweep = percentageFilled * 360.0f
        invalidate()
    }

    fun setColor(corner: FightCorner) {
        // RED_CORNER takes the secondary fighter color and every other corner the primary one;
        // until this is called, the arc uses Paint's default color.
        val color = if (corner == FightCorner.RED_CORNER) R.color.fighter_secondary_color else R.color.fighter_primary_color
        percentagePaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        percentageOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // A start angle of 270 is the top of the circle, so the arc grows clockwise from twelve
        // o'clock; useCenter false draws only the stroked edge, not a pie wedge.
        canvas.drawArc(percentageOval, 270.0f, sweep, false, percentagePaint)
    }
}

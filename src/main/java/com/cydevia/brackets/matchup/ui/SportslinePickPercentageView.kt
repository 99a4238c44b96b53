/*
 * Custom view that draws a ring. A full circle in the tertiary surface color forms the track, and
 * a green arc with round caps sits over it. The arc starts at the top and runs clockwise by the
 * fraction given to setFilledRatio. onSizeChanged derives the center and radius from the view's
 * size, and onDraw combines them with the stored sweep. setFilledRatio does not request a redraw,
 * so a new value appears only on the next draw.
 */
package com.cydevia.brackets.matchup.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class SportslinePickPercentageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint()
    private val percentagePaint = Paint()

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var sweep = 0f
    private val percentageOval = RectF()

    init {
        backgroundPaint.color = ArrowheadThemeUtils.getColor(context, R.attr.app_tertiary_surface)
        backgroundPaint.style = Paint.Style.STROKE
        // If resources is null, the stroke width falls back to 0.
        backgroundPaint.strokeWidth = context.resources?.getDimension(R.dimen.matchup_analysis_sportsline_pick_background_width) ?: 0f
        backgroundPaint.isAntiAlias = true

        percentagePaint.style = Paint.Style.STROKE
        percentagePaint.strokeWidth = context.resources?.getDimension(R.dimen.matchup_analysis_sportsline_pick_percentage_width) ?: 0f
        percentagePaint.strokeCap = Paint.Cap.ROUND
        percentagePaint.isAntiAlias = true
        percentagePaint.color = ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_green)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The radius comes from the height only; for h = 100 it is 47, so the circle spans 94 of
        // the 100 pixels, and the width only sets centerX.
        radius = h * 0.47f
        centerY = h * 0.5f
        centerX = w * 0.5f
    }

    fun setFilledRatio(percentageFilled: Float) {
        // The ratio is converted to degrees without clamping; for example, 0.25 gives a sweep of
        // 90.
        sweep = percentageFilled * 360
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        percentageOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // Canvas angles run clockwise from three o'clock, so 270 is twelve o'clock, and useCenter
        // false draws only the arc's stroke.
        canvas.drawArc(percentageOval, 270f, sweep, false, percentagePaint)
    }
}

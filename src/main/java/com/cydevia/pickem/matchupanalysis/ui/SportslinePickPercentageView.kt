/*
 * Draws a circular progress ring: a full background circle with a green, round-capped arc sized by
 * a fill ratio. onSizeChanged fixes the center and radius from the view size. setFilledRatio turns
 * the ratio into sweep degrees. onDraw paints both shapes using those shared fields.
 */
package com.cydevia.pickem.matchupanalysis.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class SportslinePickPercentageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    private var sweep = 0f

    private val backgroundPaint = Paint()
    private val percentagePaint = Paint()

    private val percentageOval = RectF()

    init {
        backgroundPaint.color = ArrowheadThemeUtils.getColor(context, R.attr.app_tertiary_surface)
        backgroundPaint.style = Paint.Style.STROKE
        // Both stroke widths fall back to 0f when resources is null.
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
        // Radius depends on height only; for example, w=200 and h=100 give center (100, 50) and
        // radius 47.
        radius = h * 0.47f
        centerY = h * 0.5f
        centerX = w * 0.5f
    }

    /**
     * A ratio of 0.25 gives a 90-degree sweep, running from 12 to 3 o'clock; the value is only
     * read on the next onDraw.
     */
    fun setFilledRatio(percentageFilled: Float) {
        sweep = percentageFilled * 360f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)

        // The oval bounds the same circle as the background, so the arc lies on top of the ring.
        percentageOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // start the arc at 12 o'clock (270 degrees); 0 degrees is 3 o'clock.
        canvas.drawArc(percentageOval, 270f, sweep, false, percentagePaint)
    }
}

/*
 * Draws a half-circle gauge. It strokes a full upper half-arc as the track, then a second arc from
 * the left end whose length setFilledRatio sets. onSizeChanged fixes the geometry, setMinorityBet
 * or setMajorityBet picks the fill color, and onDraw strokes both arcs on the same oval.
 */
package com.cydevia.eventdetails.v2.game.odds.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

/**
 * Draws a custom gauge view for showing % of public opinion on a given side
 */

class PublicBetPercentageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    /**
     * Angle in degrees of the filled arc, measured clockwise from the left end; it stays 0 until
     * setFilledRatio is called.
     */
    private var sweep = 0f

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.odds_meter_background)
        style = Paint.Style.STROKE
        strokeWidth = context.resources?.getDimension(R.dimen.game_details_public_bet_background) ?: 0f
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    /**
     * No color is set here, so the fill keeps Paint's default color until setMinorityBet or
     * setMajorityBet runs.
     */
    private val percentagePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources?.getDimension(R.dimen.game_Details_public_bet_percentage)
                ?: 0f
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    fun setMinorityBet() {
        percentagePaint.color = ArrowheadThemeUtils.getColor(context, R.attr.app_utility_disabled)
    }

    fun setMajorityBet() {
        percentagePaint.color = ArrowheadThemeUtils.getColor(context, R.attr.arrowhead_menu_item_icon_color)
    }

    //Need to move the center of the oval below the view to more accurately show the arc shape
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For h = 100: radius 75 and centerY 87.5, so the arc's top sits at y = 12.5 and the
        // oval's lower part, down to 162.5, falls outside the view.
        radius = h * 0.75f
        centerY = h * 0.875f
        centerX = w * 0.5f
    }

    fun setFilledRatio(percentageFilled: Float) {
        // Maps a 0–1 ratio onto the half circle, so 0.6 gives 108 degrees. Nothing redraws here;
        // the new sweep shows on the next onDraw.
        sweep = percentageFilled * 180f
    }

    private val backgroundOval = RectF()
    private val percentageOval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // Start angle 180 is the left end, and a clockwise 180-degree sweep traces the upper half.
        canvas.drawArc(backgroundOval, 180f, 180f, false, backgroundPaint)

        percentageOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        canvas.drawArc(percentageOval, 180f, sweep, false, percentagePaint)

    }
}

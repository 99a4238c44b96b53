/*
 * Draws two horizontal bars split by a gap at the middle, each showing one team's fill fraction in
 * that team's color over a shared border-colored track. setColors and setStatValues only store
 * values in the paints and fill fields, and neither one invalidates the view, so onDraw picks them
 * up on the next draw pass. When displayBarsFromCenter is false, both bars fill from their outer
 * edges toward the middle; when it is true, both fill outward from the gap.
 */
package com.cydevia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import kotlin.math.max
import kotlin.math.min

/**
 * View to hold the two lines that display stats/statRankings from team A and team B
 */
class StatMatchupLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Track paint drawn under the unfilled part of both bars; all three paints share the same
     * round-capped stroke width, so track and fill are equally thick where they meet.
     */
    private val backgroundPaint = Paint()
    private val leftPercentagePaint = Paint()
    private val rightPercentagePaint = Paint()
    /**
     * Kept within 0..1 by setStatValues; both start at 0, so a fresh view draws only empty tracks.
     */
    private var leftPercentageFilled = 0f
    private var rightPercentageFilled = 0f
    var displayBarsFromCenter = false
    /**
     * Horizontal space between the two bars, split evenly on each side of the midpoint; it falls
     * back to 0 if resources are unavailable.
     */
    var middleGap = context.resources?.getDimension(R.dimen.stat_matchup_line_middle_margin) ?: 0f

    init {
        backgroundPaint.apply {
            color = ArrowheadThemeUtils.getColor(context, R.attr.app_border_color)
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = context.resources?.getDimension(R.dimen.stat_ranking_line_height) ?: 0f
            strokeCap = Paint.Cap.ROUND
        }
        leftPercentagePaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = context.resources?.getDimension(R.dimen.stat_ranking_line_height) ?: 0f
            strokeCap = Paint.Cap.ROUND
        }
        rightPercentagePaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = context.resources?.getDimension(R.dimen.stat_ranking_line_height) ?: 0f
            strokeCap = Paint.Cap.ROUND
        }

        // Turning off force dark on API 29 and above keeps the system from recoloring the theme
        // border color and the team colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
            isForceDarkAllowed = false
        }
    }

    /**
     * Function to set the color of the two lines
     * @param leftTeamPrimaryColor primary color of team A
     * @param rightTeamPrimaryColor primary color of team B
     */
    fun setColors(@ColorInt leftTeamPrimaryColor: Int, @ColorInt rightTeamPrimaryColor: Int) {
        leftPercentagePaint.color = leftTeamPrimaryColor
        rightPercentagePaint.color = rightTeamPrimaryColor
    }

    /**
     * Function to populate the StatMatchupLineView based on both team's stat or stat ranking values
     * @param leftTeamStatPercentageFilled fraction (between 0 and 1) representing the stat value of team A
     * @param rightTeamStatPercentageFilled fraction (between 0 and 1) representing the stat value of team B
     */
    fun setStatValues(leftTeamStatPercentageFilled: Float, rightTeamStatPercentageFilled: Float) {
        // Clamps each input, so 1.3 becomes 1.0 and -0.2 becomes 0, which keeps every fill inside
        // its track and pointing the right way.
        leftPercentageFilled = max(0f, min(1.0f, leftTeamStatPercentageFilled))
        rightPercentageFilled = max(0f, min(1.0f, rightTeamStatPercentageFilled))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height.div(2f)
        val minimumLineWidth = width - paddingLeft - paddingRight
        if (displayBarsFromCenter) {
            val leftLineStartX = paddingLeft.toFloat()
            // Example: width 200, no padding and gap 20 give a left bar over 0..90 and a right bar
            // over 110..200.
            val leftLineEndX = minimumLineWidth/2 - middleGap/2
            leftLineEndX.let { leftXRef ->
                val leftFilledRegionX = leftXRef - (leftLineEndX - leftLineStartX) * leftPercentageFilled
                // Each segment is drawn only when it has length, so a full bar skips the track and
                // an empty bar skips the fill.
                if (leftPercentageFilled < 1.0f) {
                    canvas.drawLine(leftLineStartX, centerY, leftFilledRegionX, centerY, backgroundPaint)
                }
                if (leftPercentageFilled > 0f) {
                    canvas.drawLine(leftFilledRegionX, centerY, leftXRef, centerY, leftPercentagePaint)
                }
            }

            val rightLineStartX = minimumLineWidth/2 + middleGap/2
            val rightLineEndX = canvas.width.toFloat() - paddingRight
            rightLineStartX.let { rightXRef ->
                val rightFilledRegionX = rightXRef + (rightLineEndX - rightLineStartX) * rightPercentageFilled
                if (rightPercentageFilled < 1.0f) {
                    canvas.drawLine(rightFilledRegionX, centerY, rightLineEndX, centerY, backgroundPaint)
                }
                if (rightPercentageFilled > 0f) {
                    canvas.drawLine(rightXRef, centerY, rightFilledRegionX, centerY, rightPercentagePaint)
                }
            }
        } else {
            val leftLineStartX = paddingLeft.toFloat()
            val leftLineEndX = minimumLineWidth/2 - middleGap/2
            val leftFilledRegionX = leftLineStartX + (leftLineEndX - leftLineStartX) * leftPercentageFilled
            if (leftPercentageFilled < 1.0f) {
                canvas.drawLine(leftFilledRegionX, centerY, leftLineEndX, centerY, backgroundPaint)
            }
            if (leftPercentageFilled > 0f) {
                canvas.drawLine(leftLineStartX, centerY, leftFilledRegionX, centerY, leftPercentagePaint)
            }

            val rightLineStartX = minimumLineWidth/2 + middleGap/2
            val rightLineEndX = canvas.width.toFloat() - paddingRight
            // The fill is measured back from the outer right edge: at 0.25 the boundary is 200 -
            // 90 * 0.25 = 177.5, so the track covers 110..177.5 and the color covers 177.5..200.
            val rightFilledRegionX = rightLineEndX - (rightLineEndX - rightLineStartX) * rightPercentageFilled
            if (rightPercentageFilled < 1.0f) {
                canvas.drawLine(rightLineStartX, centerY, rightFilledRegionX, centerY, backgroundPaint)
            }
            if (rightPercentageFilled > 0f) {
                canvas.drawLine(rightFilledRegionX, centerY, rightLineEndX, centerY, rightPercentagePaint)
            }
        }
    }
}

package com.cydevia.eventdetails.v2.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

/**
 * This view is purpose built to create a custom line with two colored segments with a middle gap.
 *
 * It is a horizontal line. You set a single weighted value from 0-1 via [setLeftFraction] which represents how
 * much left to devote to the left hand side.
 *
 * It also allows a minimum width which it will populate to use. For example, if we don't have any value of right stats
 * but we still want the view to make sense.
 */
class StatRankingLineView : View {
    /*
     @float weight the current weight that we want to use
      Should be betweeen 0f and 1f
      Represents the fraction of the line that left holds
     */
    private var leftWidthFloat: Float = 0f

    /*
      The paint object for the left stripe
     */
    private val leftPaint: Paint = Paint()

    /*
     The paint object for the right stripe
    */
    private val rightPaint: Paint = Paint()

    /*
     The paint object for the middle gap
     */
    private val gapPaint: Paint = Paint()

    /*
      The minimum width of a segment in pixels.
      When the weight is 0 this is the width of the left segment
     */
    private var minSegmentWidth: Int = 0

    /*
      Line thickness of left/right segments in pixels
     */
    private val lineThickness: Float

    /*
     Track half thickness of lines so we can start drawing them in the proper
     location for measurement reasons.
     */
    private val halfThickness: Float

    /*
      the gap in between the two colors in pixels
      The idea is that this is the space between each color segment on the line
     */
    private val middleGap: Float

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Resource default; setMinSegmentWidth can replace it later.
        minSegmentWidth = context.resources.getDimensionPixelSize(R.dimen.stat_ranking_line_min_segment_width)
        lineThickness = context.resources.getDimension(R.dimen.stat_ranking_line_height)
        // Round caps extend half the stroke width past each endpoint. Insetting ends by this
        // amount keeps the caps inside the padding.
        halfThickness = lineThickness / 2f
        middleGap = context.resources.getDimension(R.dimen.stat_ranking_line_middle_margin)

        leftPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = lineThickness
            strokeCap = Paint.Cap.ROUND
        }

        rightPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = lineThickness
            strokeCap = Paint.Cap.ROUND
        }

        gapPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = middleGap
            color = ArrowheadThemeUtils.getSurfaceColor(context)
            strokeCap = Paint.Cap.SQUARE
        }

        // Force Dark, available from API 29, could otherwise recolor the supplied segment colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
            isForceDarkAllowed = false
            isForceDarkAllowed = false
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Sets both colors of the [StatRankingLineView].
     * It uses the [leftColor] to populate the left side
     * And [rightColor] to populate the right side
     */
    fun setColors(leftColor: Int, rightColor: Int) {
        // Does not invalidate; new colors show on the next draw.
        leftPaint.color = leftColor
        rightPaint.color = rightColor
    }

    /*
      Sets weight
     */
    fun setLeftFraction(leftWidthFloat: Float) {
        // Expected range is 0 to 1 and is not clamped. Exactly 0 and exactly 1 are special-cased
        // in onDraw.
        this.leftWidthFloat = leftWidthFloat
        invalidate()
    }

    /**
     * Set the minimum segment width value in pixels.
     */
    fun setMinSegmentWidth(width: Int) {
        // Does not invalidate; the new width applies on the next draw.
        minSegmentWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val weight = leftWidthFloat
        val yPos = height.toFloat() / 2f

        // compute the amount that left/right side can hold depending on the view width and padding
        val availableLineSpace = width - paddingLeft - paddingRight

        // halfway between the gap is half the middle gap
        val gapArea = middleGap / 2f

        // Now properly assign the starting points, the plus half thickness is the middle of the pen itself on a line
        // Making a line is weird
        val leftStartX = paddingLeft.toFloat() + halfThickness
        // At weight 0 the left side is only a stub of minSegmentWidth. With paddingLeft 8 and min
        // 12, leftEndX is 20.
        val leftEndX = if (weight == 0f) {
            paddingLeft.toFloat() + minSegmentWidth
        } else {
            // Width 200, padding 10 each side, weight 0.25: available 180, leftEndX = 45 + 10 =
            // 55.
            availableLineSpace.toFloat() * leftWidthFloat + paddingLeft.toFloat()
        }

        val rightStartX = if (weight == 1f) {
            // At weight 1 the right side shrinks to a minSegmentWidth stub at the right edge.
            canvas.width.toFloat() - paddingRight - halfThickness - minSegmentWidth
        } else if (weight == 0f && minSegmentWidth == 0) {
            // Edge case, if left side has nothing the right side starts where the left side would
            leftStartX
        } else {
            // The left line stops gapArea before leftEndX, and the right starts a full middleGap
            // after it. With leftEndX 55 and gap 4, left ends at 53 and right starts at 59.
            leftEndX + middleGap
        }

        // Inset by half the thickness so the round cap stays inside the padding.
        val rightEndX = canvas.width.toFloat() - paddingRight - halfThickness

        // Draw what we can
        // Skip the left segment when it has neither a weight nor a minimum width
        if (minSegmentWidth != 0 || leftWidthFloat != 0f) {
            canvas.drawLine(
                leftStartX,
                yPos,
                leftEndX - gapArea,
                yPos,
                leftPaint
            )
        }

        // The right segment is skipped only when weight is exactly 1 and there is no minimum
        // width.
        if (minSegmentWidth != 0 || leftWidthFloat != 1f) {
            canvas.drawLine(
                rightStartX,
                yPos,
                rightEndX,
                yPos,
                rightPaint
            )
        }
    }
}

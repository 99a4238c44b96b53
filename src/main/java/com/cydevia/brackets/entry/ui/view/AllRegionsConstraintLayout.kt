/*
 * ConstraintLayout that paints bracket connector lines in its own onDraw. For a ViewGroup this
 * runs before the children are drawn, so the lines sit beneath them. Callers pass two lists of
 * view pairs, and each setter stores its list and asks for a redraw. Positions come from each
 * view's x, y and measured size at draw time, so the lines follow layout changes on the next draw.
 * Simple pairs get an elbow from the first view's side to the second view's top or bottom edge.
 * Forked pairs get a clamp around the first view with a stem to the second view's middle. All
 * connectors share one Paint and one Path.
 */
package com.cydevia.brackets.entry.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

/**
 * Draws connector lines between pairs of bracket game views.
 */
class AllRegionsConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val connectorPaint = Paint()
    /**
     * Distance the vertical leg of a simple connector sits inside the second view's near edge.
     */
    private val connectorXOverlap: Float
    /**
     * Inset from the first view's top and bottom where a forked connector's arms start.
     */
    private val connectorForkTypeYOverlap: Float
    private var gameViewsWithSimpleConnectors: List<Pair<View, View>>? = null
    private var gameViewsWithForkedConnectors: List<Pair<View, View>>? = null
    /**
     * Reused for every connector; each branch resets it before building, so no earlier segments
     * are drawn again.
     */
    val path = Path()

    init {
        connectorXOverlap = context.resources.getDimension(R.dimen.all_regions_bracket_connector_overlap)
        connectorForkTypeYOverlap = context.resources.getDimension(R.dimen.bracket_connector_fork_y_overlap)
        // Uses the themed disabled-text colour, falling back to gray when the attribute does not
        // resolve.
        connectorPaint.color = ArrowheadThemeUtils.getThemedAttrValue(context, R.attr.app_disabled_text_color) ?: Color.GRAY
        connectorPaint.style = Paint.Style.STROKE
        connectorPaint.strokeWidth = context.resources.getDimension(R.dimen.bracket_all_regions_connector_thickness)
        // ViewGroups skip onDraw by default; without this no connector is drawn.
        setWillNotDraw(false)
    }

    fun setGameViewsToConnect(viewPairs: List<Pair<View, View>>) {
        gameViewsWithSimpleConnectors = viewPairs
        invalidate()
    }

    fun setGameViewsWithForkedConnectors(viewPairs: List<Pair<View, View>>) {
        gameViewsWithForkedConnectors = viewPairs
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawSimpleConnectors(canvas)
        drawForkedConnectors(canvas)

    }

    private fun drawSimpleConnectors(canvas: Canvas) {
        gameViewsWithSimpleConnectors?.forEach { pair ->
            val xStart: Float
            val yStart: Float
            val yEnd: Float
            val xEnd: Float
            // The second view is to the right and below. Example: first at (0,0) sized 100x40,
            // second at (150,80), overlap 10 gives (100,20) → (160,20) → (160,80). Pairs with
            // equal x or equal y match no branch and draw nothing.
            if (pair.first.x < pair.second.x && pair.first.y < pair.second.y) {
                path.reset()
                xStart = pair.first.x + pair.first.measuredWidth
                // measuredHeight / 2 is integer division, so an odd height like 41 gives 20.
                yStart = pair.first.y + pair.first.measuredHeight / 2
                path.moveTo(xStart, yStart)
                xEnd = pair.second.x + connectorXOverlap
                path.lineTo(xEnd, yStart)
                yEnd = pair.second.y
                path.lineTo(xEnd, yEnd)
                canvas.drawPath(path, connectorPaint)
            } else if (pair.first.x < pair.second.x && pair.first.y > pair.second.y) {
                path.reset()
                xStart = pair.first.x + pair.first.measuredWidth
                yStart = pair.first.y + pair.first.measuredHeight / 2
                path.moveTo(xStart, yStart)
                xEnd = pair.second.x + connectorXOverlap
                path.lineTo(xEnd, yStart)
                yEnd = pair.second.y + pair.second.measuredHeight
                path.lineTo(xEnd, yEnd)
                canvas.drawPath(path, connectorPaint)
            } else if (pair.first.x > pair.second.x && pair.first.y < pair.second.y) {
                path.reset()
                xStart = pair.first.x
                yStart = pair.first.y + pair.first.measuredHeight / 2
                path.moveTo(xStart, yStart)
                xEnd = pair.second.x + pair.second.measuredWidth - connectorXOverlap
                path.lineTo(xEnd, yStart)
                yEnd = pair.second.y
                path.lineTo(xEnd, yEnd)
                canvas.drawPath(path, connectorPaint)
            } else if (pair.first.x > pair.second.x && pair.first.y > pair.second.y) {
                path.reset()
                xStart = pair.first.x
                yStart = pair.first.y + pair.first.measuredHeight / 2
                path.moveTo(xStart, yStart)
                xEnd = pair.second.x + pair.second.measuredWidth - connectorXOverlap
                path.lineTo(xEnd, yStart)
                yEnd = pair.second.y + pair.second.measuredHeight
                path.lineTo(xEnd, yEnd)
                canvas.drawPath(path, connectorPaint)
            }

        }
    }

    /**
     * The first view is clamped by a three-sided box, with a stem from the box's middle to the
     * second view. Pairs with equal x draw nothing.
     */
    private fun drawForkedConnectors(canvas: Canvas) {
        gameViewsWithForkedConnectors?.forEach {pair ->
            if (pair.first.x < pair.second.x) {
                path.reset()
                val xStart = pair.first.x + pair.first.measuredWidth
                val yStart = pair.first.y + connectorForkTypeYOverlap
                val yEnd = pair.first.y + pair.first.measuredHeight - connectorForkTypeYOverlap
                path.moveTo(xStart, yStart)
                // The box's outer side is halfway across the gap, e.g. first x 0 width 100 and
                // second x 140 give 120.
                val xEnd = (pair.first.x + pair.first.measuredWidth + pair.second.x) / 2f
                val yMid = pair.first.y + pair.first.measuredHeight / 2
                path.lineTo(xEnd, yStart)
                path.lineTo(xEnd, yEnd)
                path.lineTo(xStart, yEnd)

                // moveTo starts a separate stem at the first view's mid-height, so the box and the
                // stem are drawn as one path.
                path.moveTo(xEnd, yMid)
                path.lineTo(pair.second.x, yMid)

                canvas.drawPath(path, connectorPaint)

            } else if (pair.first.x > pair.second.x) {
                path.reset()
                val xStart = pair.first.x
                val yStart = pair.first.y + connectorForkTypeYOverlap
                val yEnd = pair.first.y +pair.first.measuredHeight - connectorForkTypeYOverlap
                path.moveTo(xStart, yStart)
                val xEnd = (pair.first.x + pair.second.measuredWidth + pair.second.x) / 2f
                val yMid = pair.first.y + pair.first.measuredHeight / 2
                path.lineTo(xEnd, yStart)
                path.lineTo(xEnd, yEnd)
                path.lineTo(xStart, yEnd)

                path.moveTo(xEnd, yMid)
                // The stem ends at the second view's right edge.
                path.lineTo(pair.second.x + pair.second.measuredWidth, yMid)

                canvas.drawPath(path, connectorPaint)

            }
        }
    }

}

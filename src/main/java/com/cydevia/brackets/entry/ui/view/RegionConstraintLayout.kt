/*
 * Draws elbow-shaped connector lines between pairs of child cells on a ConstraintLayout's own
 * canvas. setGameViewsToConnect stores the pairs and invalidates the layout. onDraw then walks the
 * pairs and picks one of four branches from where the second view sits relative to the first. Each
 * line is built in the shared path. Lines are drawn in onDraw, which runs before the children are
 * drawn, so cells paint over any part of a line that falls inside them.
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

class RegionConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reused for every connector; each branch resets it before building a new line.
     */
    val path: Path
    private var gameViewsWithSimpleConnectors: List<Pair<View, View>>? = null
    private val connectorPaint = Paint()
    /**
     * Horizontal inset, in pixels, of the vertical leg from an edge of the second cell.
     */
    private val connectorXOverlap = context.resources.getDimension(R.dimen.region_bracket_connector_overlap)

    init {
        path = Path()
        connectorPaint.color = ArrowheadThemeUtils.getThemedAttrValue(context, R.attr.app_disabled_text_color) ?: Color.GRAY
        connectorPaint.style = Paint.Style.STROKE
        connectorPaint.strokeWidth = context.resources.getDimension(R.dimen.bracket_connector_thickness)
        // ViewGroups skip onDraw by default, so without this the connectors would never be drawn.
        setWillNotDraw(false)
    }

    /**
     * Replaces any earlier pairs and triggers a redraw. Each pair is (from, to). Both views should
     * be direct children so that their x and y share this layout's coordinate space.
     */
    fun setGameViewsToConnect(viewPairs: List<Pair<View, View>>) {
        gameViewsWithSimpleConnectors = viewPairs
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSimpleConnectors(canvas)
    }

    // draw an elbow line from the vertical center of the first cell to the nearest horizontal edge of the second cell
    private fun drawSimpleConnectors(canvas: Canvas) {
        gameViewsWithSimpleConnectors?.forEach {
            // A pair whose views share an x or a y matches no branch and gets no line.
            when {
                it.first.x < it.second.x && it.first.y < it.second.y -> { // down right
                    path.reset()
                    val yStart = (it.first.y + it.first.measuredHeight / 2)
                    val yEnd = it.second.y
                    val xStart = it.first.x + it.first.measuredWidth
                    // Example: first at x 0 with width 100, second at x 150 with width 100,
                    // overlap 10. xStart is 100, left of 150, so xMid is 160, just inside the
                    // second cell's left edge. With the second cell at x 50 instead, xStart passes
                    // it and xMid is 50 + 100 - 10 = 140.
                    val xMid = if (xStart > it.second.x) it.second.x + it.second.measuredWidth - connectorXOverlap else it.second.x + connectorXOverlap

                    path.moveTo(xStart, yStart.toFloat())
                    path.lineTo(xMid, yStart.toFloat())
                    path.lineTo(xMid, yEnd.toFloat())
                    canvas.drawPath(path, connectorPaint)
                }

                it.first.x < it.second.x && it.first.y > it.second.y -> { // up right
                    path.reset()
                    val yStart = (it.first.y + it.first.measuredHeight / 2)
                    val yEnd = it.second.y + it.second.measuredHeight
                    val xStart = it.first.x + it.first.measuredWidth
                    val xMid = if (xStart > it.second.x) it.second.x + it.second.measuredWidth - connectorXOverlap else it.second.x + connectorXOverlap

                    path.moveTo(xStart, yStart.toFloat())
                    path.lineTo(xMid, yStart.toFloat())
                    path.lineTo(xMid, yEnd.toFloat())
                    canvas.drawPath(path, connectorPaint)
                }

                it.first.x > it.second.x && it.first.y < it.second.y -> { // down left
                    path.reset()
                    val yStart = (it.first.y + it.first.measuredHeight / 2)
                    val yEnd = it.second.y
                    val xStart = it.first.x
                    // Mirror of the rightward case: the line leaves the first cell's left edge.
                    // xMid lands near the second cell's right edge, or near its left edge when the
                    // first cell's left edge lies left of the second cell's right edge.
                    val xMid = if (xStart < it.second.x + it.second.measuredWidth ) it.second.x + connectorXOverlap else it.second.x + it.second.measuredWidth - connectorXOverlap

                    path.moveTo(xStart, yStart.toFloat())
                    path.lineTo(xMid, yStart.toFloat())
                    path.lineTo(xMid, yEnd.toFloat())
                    canvas.drawPath(path, connectorPaint)
                }

                it.first.x > it.second.x && it.first.y > it.second.y -> { // up left
                    path.reset()
                    val yStart = (it.first.y + it.first.measuredHeight / 2)
                    val yEnd = it.second.y + it.second.measuredHeight
                    val xStart = it.first.x
                    val xMid = if (xStart < it.second.x + it.second.measuredWidth ) it.second.x + connectorXOverlap else it.second.x + it.second.measuredWidth - connectorXOverlap

                    path.moveTo(xStart, yStart.toFloat())
                    path.lineTo(xMid, yStart.toFloat())
                    path.lineTo(xMid, yEnd.toFloat())
                    canvas.drawPath(path, connectorPaint)
                }
            }
        }
    }
}

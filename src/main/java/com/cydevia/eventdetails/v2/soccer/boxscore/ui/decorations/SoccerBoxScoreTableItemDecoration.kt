/*
 * Draws a divider along the bottom edge of each scrolling row of a box score table, over the row
 * content. It works only with a SportsTableLayoutManager, which tells it whether a position is
 * docked and where the docked header ends. It asks the adapter for each row's view type so it can
 * skip segment controls, inline ads and attribution rows.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * This decoration handles drawing the divider line for the box score layouts
 */

class SoccerBoxScoreTableItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Loaded once, when the decoration is built, from the application-wide context; a missing
     * drawable fails construction rather than failing later while drawing.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)
        ?: throw IllegalStateException("Unable to find drawable")

    /**
     * One scratch Rect reused for every child on every frame, so drawing allocates no new
     * rectangles.
     */
    private val mBounds: Rect = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        if (adapter == null) {
            return
        }

        // Docking data is needed below, so any other layout manager draws nothing.
        val layoutManager = parent.layoutManager as? SportsTableLayoutManager ?: return



        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = layoutManager.getPosition(child)
            if (position == RecyclerView.NO_POSITION)
                continue

            val viewType = adapter.getItemViewType(position)

            // NO_ID is -1L, so this also skips a view type of -1.
            if (viewType == RecyclerView.NO_ID.toInt() || viewType == R.layout.themed_segment_view_holder || viewType == InlineAdViewHolder.type || viewType == GametrackerAttributionViewHolder.type) {
                continue
            }

            val isDocked = layoutManager.isPositionDocked(position)

            if (!isDocked) {

                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val translationY = child.translationY
                // The rounded translation keeps the line with a row that is moving during an
                // animation. For example, a bounds bottom of 200 with translationY 3.6 gives 204,
                // and a 2 px divider then spans 202 to 204.
                val bottom = mBounds.bottom + translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight

                // Rows whose bottom edge is at or above the docked header's bottom would draw over
                // the header, so they are skipped. For example, with the header ending at 210, the
                // row ending at 204 gets no line.
                if (bottom > layoutManager.dockedHeaderBottom) {
                    divider.setBounds(0, top, parent.width, bottom)
                    divider.draw(canvas)
                }

            }

        }
    }

}

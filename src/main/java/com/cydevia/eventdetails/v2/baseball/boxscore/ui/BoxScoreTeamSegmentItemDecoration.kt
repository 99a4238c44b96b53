package com.cydevia.eventdetails.v2.baseball.boxscore.ui

import android.content.Context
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

/**
 * Outlines a team segment for baseball, but not items within that team.
 */
class BoxScoreTeamSegmentItemDecoration(val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider): RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val dividerLight: Drawable
    private val mBounds = Rect()

    init {
        // A missing drawable fails construction rather than drawing nothing later.
        divider = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
        dividerLight = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_six_divider) ?: throw IllegalStateException("Unable to find light drawable")
    }

    /**
     * Same filtering and drawing as BoxScoreItemDecoration, except only pairs of team comparison
     * rows get the light line. Every other qualifying row gets the dark one.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val childCount = parent.childCount
        // Without an adapter or a SportsTableLayoutManager nothing is drawn.
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager as? SportsTableLayoutManager ?: return

        for (i in 0 until childCount) {

            val child = parent.getChildAt(i)
            val position = layoutManager.getPosition(child)

            // Skip empty cells.
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            val viewType = adapter.getItemViewType(position)
            if (viewType == RecyclerView.INVALID_TYPE) continue  // Don't draw on empty cells.
            if (viewType == R.layout.line_score_baseball_item) continue // Line score will draw it's own
            if (viewType == InlineAdViewHolder.type) {
                continue // Ad handles its own line.
            }

            if (viewType == GametrackerAttributionViewHolder.type) {
                continue // Attribution handles its own line.
            }

            // We'll draw a row ourself for docked rows.
            if (layoutManager.isPositionDocked(position)) {
                continue
            }

            // Also don't add dividers between items that are side by side.
            if (layoutInfoProvider.isStackedHorizontally(position)) {
                continue
            }

            // At the last adapter position nextViewType is INVALID_TYPE, so the final comparison
            // row always gets the dark divider.
            val nextViewType = if (position < (parent.adapter?.itemCount ?: 0) - 1) adapter.getItemViewType(position + 1) else RecyclerView.INVALID_TYPE

            // Between two team comparison cells use the light line.
            val drawable = if ((viewType == R.layout.baseball_boxscore_team_comparison_item || viewType == R.layout.baseball_boxscore_team_comparison_sub_item) &&
                    (nextViewType == R.layout.baseball_boxscore_team_comparison_item || nextViewType == R.layout.baseball_boxscore_team_comparison_sub_item)) {
                dividerLight
            } else {
                divider
            }

            // Let's draw the line!
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the line with its row during item animations.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - drawable.intrinsicHeight
            // Lines at or above the docked header's bottom would overlap the header, so they are
            // skipped.
            if (bottom > layoutManager.dockedHeaderBottom) {
                drawable.setBounds(0, top, parent.width, bottom)
                drawable.draw(canvas)
            }
        }
    }
}

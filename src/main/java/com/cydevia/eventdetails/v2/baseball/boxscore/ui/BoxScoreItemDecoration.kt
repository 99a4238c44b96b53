package com.cydevia.eventdetails.v2.baseball.boxscore.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreLegendModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterLineupResultModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

/**
 * Add lines them between the baseball BoxScore items.
 */
class BoxScoreItemDecoration(val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider): RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val dividerLight: Drawable
    private val mBounds = Rect()

    init {
        // Resolved once from the application context. A missing drawable fails construction
        // instead of silently drawing nothing later.
        divider = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
        dividerLight = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_six_divider) ?: throw IllegalStateException("Unable to find light drawable")
    }

    /**
     * Draws in onDrawOver so the divider sits on top of row contents, one line along the bottom
     * edge of each row that passes the filters below.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager as? SportsTableLayoutManager ?: return

        for (i in 0 until childCount) {

            val child = parent.getChildAt(i)
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION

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

            // The last adapter position has no successor, so nextViewType becomes INVALID_TYPE.
            // isLightCell rejects that, so the last row always gets the dark divider.
            val nextViewType = if (position < (parent.adapter?.itemCount ?: 0) - 1) adapter.getItemViewType(position + 1) else RecyclerView.INVALID_TYPE

            // Skip divider on cell that don't have large segments but do have sub segments.
            if (viewType == R.layout.baseball_boxscore_hitter_result_item) {
                val item = (adapter as BaseballBoxScoreAdapter).getItem(position)
                if (item is HitterLineupResultModel) {
                    val model = item as? HitterLineupResultModel
                    // A divider is drawn only on the last result of a hitter. Earlier rows in a
                    // multi-row run are skipped.
                    if (model?.isLastResult == false) {
                        continue
                    }
                }
            }

            // Skip the divider on legend items that aren't the last item.
            if (viewType == R.layout.box_score_legend_item) {
                val item = (adapter as BaseballBoxScoreAdapter).getItem(position)
                if (item is BoxScoreLegendModel && !item.lastModel) {
                    continue
                }
            }

            // If both cells are lights then we'll just use a light line.
            val drawable = if (isLightCell(viewType) && isLightCell(nextViewType)) {
                dividerLight
            } else {
                divider
            }

            // Let's draw the line!
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the line attached to its row while item animations move
            // it.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            // The line is drawn inside the bottom of the decorated bounds, intrinsicHeight pixels
            // tall, not below them.
            val top = bottom - drawable.intrinsicHeight
            // Rows whose bottom is at or above the docked header's bottom would draw over the
            // header, so they get no line.
            if (bottom > layoutManager.dockedHeaderBottom) {
                drawable.setBounds(parent.left, top, parent.right, bottom)
                drawable.draw(canvas)
            }
        }
    }

    /**
     * View types whose boundary takes the light divider. Both this row and the next one must be in
     * this set.
     */
    private fun isLightCell(@LayoutRes resId: Int): Boolean {
        return resId == R.layout.baseball_boxscore_team_row_header_item ||
                resId == R.layout.baseball_boxscore_pitchers_team_stat_item ||
                resId == R.layout.baseball_boxscore_pitchers_header_item ||
                resId == R.layout.baseball_boxscore_pitchers_stat_item ||
                resId == R.layout.baseball_boxscore_pitchers_of_record_stat_item ||
                resId == R.layout.baseball_boxscore_hitters_team_stat_item ||
                resId == R.layout.baseball_boxscore_hitters_stat_item ||
                resId == R.layout.baseball_boxscore_hitter_item ||
                resId == R.layout.baseball_boxscore_bench_header_item ||
                resId == R.layout.baseball_boxscore_bench_item ||
                resId == R.layout.baseball_boxscore_bench_stat_item ||
                resId == R.layout.baseball_boxscore_bullpen_header_item ||
                resId == R.layout.baseball_boxscore_bullpen_item ||
                resId == R.layout.baseball_boxscore_bullpen_stat_item
    }
}

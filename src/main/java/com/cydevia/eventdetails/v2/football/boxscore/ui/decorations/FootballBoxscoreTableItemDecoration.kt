/*
 * Draws divider lines over box score table rows and adds top spacing to video rows on tablets.
 * onDrawOver does nothing unless the RecyclerView uses SportsTableLayoutManager, whose docking
 * state decides which lines are drawn. Video rows get a line at both their top and bottom edges.
 * The listed stat, header and line-score row layouts get a line along their bottom edge, but not
 * when the row is docked or when the line would sit above the docked header's bottom.
 * getItemOffsets runs separately, during layout, and only ever sets a top offset.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

import kotlin.math.roundToInt

class FootballBoxscoreTableItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Loaded once, when the decoration is built, from the application instance, and the
     * constructor throws if the drawable can't be found. Its intrinsic height sets the thickness
     * of every line drawn below.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
    /**
     * A scratch rectangle that each child's decorated bounds are written into during drawing, so
     * no new Rect is allocated on every frame.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        // With no adapter, positions can't be mapped to view types, so nothing is drawn.
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager
        // The docking checks below exist only on SportsTableLayoutManager, so with any other
        // layout manager no lines are drawn.
        if(layoutManager is SportsTableLayoutManager) {
            for(i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // The fallback -1 covers a missing layout manager, and such children are skipped.
                var position = parent.layoutManager?.getPosition(child) ?: -1
                if(position == -1) {
                    continue
                }
                val itemViewType = adapter.getItemViewType(position)

                if(itemViewType != RecyclerView.NO_POSITION) {
                    // For a video row, both lines lie inside the child's own top and bottom edges
                    // and span the parent's full width.
                    if(itemViewType == LiveSingleVideoViewHolder.getType()) {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        val top = child.top
                        val bottom = top + divider.intrinsicHeight
                        parent.let {
                            divider.setBounds(0, top, it.width, bottom)
                            divider.draw(canvas)

                            // The bottom line fills the child's last intrinsicHeight pixels, so
                            // with child.bottom at 500 and a 2px divider it covers 498 to 500.
                            divider.setBounds(0, child.bottom - divider.intrinsicHeight, it.width, child.bottom)
                            divider.draw(canvas)
                        }
                    } else if (itemViewType == R.layout.football_boxscore_passing_header_item ||
                        itemViewType == R.layout.football_boxscore_passing_empty_item ||
                        itemViewType == R.layout.football_boxscore_passing_player_item ||
                        itemViewType == R.layout.football_boxscore_passing_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_passing_stats_item ||
                        itemViewType == R.layout.football_boxscore_rushing_header_item ||
                        itemViewType == R.layout.football_boxscore_rushing_empty_item ||
                        itemViewType == R.layout.football_boxscore_rushing_player_item ||
                        itemViewType == R.layout.football_boxscore_rushing_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_rushing_stats_item ||
                        itemViewType == R.layout.football_boxscore_receiving_header_item ||
                        itemViewType == R.layout.football_boxscore_receiving_empty_item ||
                        itemViewType == R.layout.football_boxscore_receiving_player_item ||
                        itemViewType == R.layout.football_boxscore_receiving_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_receiving_stats_item ||
                        itemViewType == R.layout.football_boxscore_fumbles_header_item ||
                        itemViewType == R.layout.football_boxscore_fumbles_empty_item ||
                        itemViewType == R.layout.football_boxscore_fumbles_player_item ||
                        itemViewType == R.layout.football_boxscore_fumbles_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_fumbles_stats_item ||
                        itemViewType == R.layout.football_boxscore_interceptions_header_item ||
                        itemViewType == R.layout.football_boxscore_interceptions_empty_item ||
                        itemViewType == R.layout.football_boxscore_interceptions_player_item ||
                        itemViewType == R.layout.football_boxscore_interceptions_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_interceptions_stats_item ||
                        itemViewType == R.layout.football_boxscore_defense_header_item ||
                        itemViewType == R.layout.football_boxscore_defense_empty_item ||
                        itemViewType == R.layout.football_boxscore_defense_player_item ||
                        itemViewType == R.layout.football_boxscore_defense_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_defense_stats_item ||
                        itemViewType == R.layout.football_boxscore_kicking_header_item ||
                        itemViewType == R.layout.football_boxscore_kicking_empty_item ||
                        itemViewType == R.layout.football_boxscore_kicking_player_item ||
                        itemViewType == R.layout.football_boxscore_kicking_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_kicking_stats_item ||
                        itemViewType == R.layout.football_boxscore_punting_header_item ||
                        itemViewType == R.layout.football_boxscore_punting_empty_item ||
                        itemViewType == R.layout.football_boxscore_punting_player_item ||
                        itemViewType == R.layout.football_boxscore_punting_team_stats_item ||
                        itemViewType == R.layout.football_boxscore_punting_stats_item ||
                        itemViewType == R.layout.football_boxscore_kickoffreturns_header_item ||
                        itemViewType == R.layout.football_boxscore_kickoffreturns_empty_item ||
                        itemViewType == R.layout.football_boxscore_kickoffreturns_player_item ||
                        itemViewType == R.layout.football_boxscore_kickoffreturns_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_kickoffreturns_stats_item ||
                        itemViewType == R.layout.football_boxscore_puntreturns_header_item ||
                        itemViewType == R.layout.football_boxscore_puntreturns_empty_item ||
                        itemViewType == R.layout.football_boxscore_puntreturns_player_item ||
                        itemViewType == R.layout.football_boxscore_puntreturns_team_stat_item ||
                        itemViewType == R.layout.football_boxscore_puntreturns_stats_item ||
                        itemViewType == R.layout.baseball_boxscore_team_header_item ||
                        itemViewType == R.layout.baseball_boxscore_team_comparison_item ||
                        itemViewType == R.layout.baseball_boxscore_team_comparison_sub_item ||
                        itemViewType == R.layout.line_score_football_item ) {
                        // Rows the layout manager reports as docked get no line.
                        if(!layoutManager.isPositionDocked(position)) {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            // The bottom is taken from the bounds including margins and
                            // decorations, plus the rounded translationY, so the line moves with
                            // an animated row. For example, a bounds bottom of 300 and a
                            // translationY of 10.4 give 310, and a 2px divider then spans 308 to
                            // 310.
                            val bottom = mBounds.bottom + child.translationY.roundToInt()
                            val top = bottom - divider.intrinsicHeight
                            // A line whose bottom is at or above the docked header's bottom is
                            // skipped, so rows scrolled under the header don't paint over it. For
                            // example, with the docked bottom at 120, a line ending at 110 is not
                            // drawn.
                            if (bottom > layoutManager.dockedHeaderBottom) {
                                parent.let {
                                    divider.setBounds(0, top, it.width, bottom)
                                    divider.draw(canvas)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * outRect is changed only for the two video row types on a tablet layout, and every other row
     * keeps the offsets it arrives with. Only a top offset is ever set.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val position = layoutManager.getPosition(view)
        // The last position is itemCount - 1, or -1 when the adapter is missing. The range check
        // keeps getItemViewType within the adapter's items.
        val lastPosition: Int = parent.adapter?.itemCount?.minus(1) ?: -1
        if (position != RecyclerView.NO_POSITION && lastPosition >= 0 && position <= lastPosition) {
            val itemViewType = adapter.getItemViewType(position)

            // margin_half is truncated when converted to Int, so 7.5 pixels become a 7-pixel top
            // offset, with no left, right or bottom offset.
            if (itemViewType == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout()) {
                outRect.set(0,
                    view.context.resources.getDimension(R.dimen.margin_half).toInt(),
                    0,
                    0)
            }

            // Uses the same top offset as the single-video row. This type is read from a property,
            // while the other comes from getType().
            if (itemViewType == ArticleVideosViewHolder.type && Configuration.isTabletLayout()) {
                outRect.set(0,
                    view.context.resources.getDimension(R.dimen.margin_half).toInt(),
                    0,
                    0)
            }
        }
    }
}

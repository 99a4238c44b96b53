/*
 * Draws divider lines over the basketball stats list and adds top spacing above some section
 * headers. For each visible child, onDrawOver looks up the adapter position and view type, then
 * picks a case. Header rows get a full-width line at their top edge. Most other rows get a line at
 * their bottom edge, using the lighter drawable between consecutive rows of the same kind. Docked
 * positions, horizontally stacked positions, messages, ads and attribution rows get no line.
 * getItemOffsets adds half-margin top spacing to particular headers, matched by model class and
 * label. Both methods do nothing unless the adapter is a BasketballStatsAdapter.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsComparisonViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.RecentFormGameViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderWithTeamsLogoModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LeagueRankingViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderWithTeamsLogoViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * layoutInfoProvider is asked for each drawn position whether it is stacked horizontally, and such
 * positions get no bottom line.
 */
class BasketballStatsItemDecoration(private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider): RecyclerView.ItemDecoration() {
    /**
     * Scratch rectangle shared across all children and frames. Each getDecoratedBoundsWithMargins
     * call overwrites it before it is read, so no Rect is allocated per draw.
     */
    private val mBounds = Rect()
    /**
     * Both drawables are loaded from the application instance when the decoration is constructed.
     * A missing resource throws IllegalStateException, so construction fails rather than producing
     * a list without lines.
     */
    val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to load stats item decoration resource")
    /**
     * Lighter line, used between two adjacent rows of the same type, such as top performers,
     * recent-form games or standings comparisons.
     */
    private val dividerLight = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider) ?: throw IllegalStateException("Unable to load preview item decoration light resource")

    /**
     * Draws a horizontal line to either the bottom, or the top of the various table cells
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This is a hard cast, so the decoration requires a SportsTableLayoutManager, and any
        // other layout manager throws ClassCastException here.
        val layoutManager = parent.layoutManager as SportsTableLayoutManager
        val stadiumAdapter = parent.adapter as? BasketballStatsAdapter

        if (stadiumAdapter != null) {
            val childCount = parent.childCount

            for (i in 0 until childCount) {
                val startLeft = parent.left
                // left is reset for every child. Only the recent-form branch moves it in to the
                // keyline, so all other lines start at parent.left.
                var left = startLeft
                val child = parent.getChildAt(i)

                // Default decoration is to the bottom of the cell

                val index = layoutManager.getPosition(child)
                // Children that are being removed or animated can report NO_POSITION and are
                // skipped, because their view type cannot be looked up.
                if (index == RecyclerView.NO_POSITION) {
                    continue
                }

                val viewType = stadiumAdapter.getItemViewType(index)

                // For headers the line spans top to top + intrinsicHeight at the child's top edge.
                // It is not checked against dockedHeaderBottom, and continue skips the bottom
                // line.
                if (viewType == SectionHeaderViewHolder.getType() || viewType == StandingsHeaderViewHolder.type || viewType == SectionHeaderWithTeamsLogoViewHolder.type) {
                    val top = child.top
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)
                    continue
                } else if (viewType != -1
                        && viewType != R.layout.game_details_message_item
                        && viewType != SectionHeaderViewHolder.getType()
                        && viewType != InlineAdViewHolder.type
                        && viewType != GametrackerAttributionViewHolder.type
                        && !layoutManager.isPositionDocked(index)
                        && !layoutInfoProvider.isStackedHorizontally(index)) {

                    // A segment control is skipped when the next item is a message, an ad or a
                    // section header, since those rows bring their own separation.
                    if (MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType)) {
                        if (index < (parent.adapter?.itemCount ?: 0) - 1
                                && parent.adapter?.getItemViewType(index + 1) ?: -1 in arrayOf(R.layout.game_details_message_item, InlineAdViewHolder.type, SectionHeaderViewHolder.getType())) {
                            continue
                        }
                        val item = stadiumAdapter.getItem(index) as MaterialSegmentControlModel
                        // Only the segment with id 0 gets a bottom line. For example, segmentId 1
                        // hits continue and draws nothing.
                        if (item.segmentId != 0) {
                            continue
                        }
                    } else if (viewType == LeagueRankingViewHolder.getType() && index < (parent.adapter?.itemCount ?: 0) - 1 && (parent.adapter?.getItemViewType(index + 1) ?: -1) == LeagueRankingViewHolder.getType()) {
                        continue
                    } else if (viewType == RecentFormGameViewHolder.type && index < (parent.adapter?.itemCount ?: 0) - 1 && (parent.adapter?.getItemViewType(index + 1) ?: -1) == RecentFormGameViewHolder.type) {
                        // A recent-form row followed by another one starts its line at the start
                        // keyline instead of the parent's left edge. The when below also gives it
                        // the light drawable.
                        left = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.gamedetails_start_keyline)
                    } else if (viewType == StandingsComparisonViewHolder.type) {
                        // A comparison row with another comparison row after it draws a full-width
                        // light line and stops here. The last row of a run draws a dark line and
                        // then continues to the shared drawing below.
                        if (index < (parent.adapter?.itemCount ?: 0) - 1 && parent.adapter?.getItemViewType(index + 1) ?: -1 == StandingsComparisonViewHolder.type) {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            // translationY is added so that the line moves with rows that are
                            // being animated.
                            val bottom = mBounds.bottom + child.translationY.roundToInt()
                            // Lines whose bottom is at or above the docked header's bottom are not
                            // drawn, so they never paint over the docked header area.
                            if (bottom > layoutManager.dockedHeaderBottom) {
                                val top = bottom - dividerLight.intrinsicHeight
                                dividerLight.setBounds(parent.left, top, parent.right, bottom)
                                dividerLight.draw(canvas)
                            }
                            continue
                        } else {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            val bottom = mBounds.bottom + child.translationY.roundToInt()
                            if (bottom > layoutManager.dockedHeaderBottom) {
                                val top = bottom - dividerLight.intrinsicHeight
                                divider.setBounds(parent.left, top, parent.right, bottom)
                                divider.draw(canvas)
                            }
                        }
                    }

                    // Two adjacent top performer rows produce dividerLight, while the last
                    // performer row produces divider. A recent-form row that is the final list
                    // item fails the index check and falls to divider.
                    val drawDecoration = when {
                        viewType == GameTopPerformerViewHolder.type && index < (parent.adapter?.itemCount ?: 0) - 1 && (parent.adapter?.getItemViewType(index + 1) ?: -1) == GameTopPerformerViewHolder.type -> dividerLight
                        viewType == RecentFormGameViewHolder.type && index < (parent.adapter?.itemCount ?: 0) - 1 -> if ((parent.adapter?.getItemViewType(index + 1) ?: -1) == RecentFormGameViewHolder.type) dividerLight else divider
                        else -> divider
                    }

                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    val bottom = mBounds.bottom + child.translationY.roundToInt()
                    if (bottom > layoutManager.dockedHeaderBottom) {
                        // The line fills the last intrinsicHeight pixels inside the decorated
                        // bounds. It overlays the bottom of the row, because no offset is reserved
                        // for it.
                        val top = bottom - drawDecoration.intrinsicHeight
                        drawDecoration.setBounds(left, top, parent.right, bottom)
                        drawDecoration.draw(canvas)
                    }
                }
            }
        }
    }

    /**
     * Adds extra padding to the top of some of the table headers
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base ItemDecoration sets outRect to zero, so every row that is not matched below
        // keeps no extra offset.
        super.getItemOffsets(outRect, view, parent, state)

        val basketballAdapter = parent.adapter as? BasketballStatsAdapter
                ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Only header view types are inspected. Within them the model's class decides, and labels
        // are compared against localized string resources.
        when (basketballAdapter.getItemViewType(position)) {
            SectionHeaderViewHolder.getType(), StandingsHeaderViewHolder.type, SectionHeaderWithTeamsLogoViewHolder.type -> {
                val item = basketballAdapter.getItem(position)
                if (item is StandingsHeaderModel) {
                    // Standings headers always get half-margin top spacing, whatever their label.
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                } else if(item is SectionHeaderModel && (item.label == parent.context.getString(R.string.gamedetails_stats_matchup) || item.label == parent.context.getString(R.string.recent_form_last_5_games))) {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                } else if (item is SectionHeaderWithTeamsLogoModel && item.label == parent.context.getString(R.string.league_rankings)) {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                }
            }
        }
    }
}

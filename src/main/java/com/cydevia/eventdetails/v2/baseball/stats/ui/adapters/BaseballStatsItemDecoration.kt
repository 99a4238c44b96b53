/*
 * Draws thin divider lines over the rows of a baseball stats list and adds top spacing above
 * section and standings headers, but only while the list's adapter is a BaseballStatsAdapter.
 * onDrawOver runs after the rows are drawn and walks the visible children. For each row it
 * compares the row's view type with the next adapter row's type to choose a drawable, its bounds,
 * or no line at all. getItemOffsets runs during layout and only ever sets outRect.top. Both
 * drawables are loaded once at construction from the SportCaster instance, and a missing resource
 * throws IllegalStateException.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.adapters

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsComparisonViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.RecentFormGameViewHolder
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
 * layoutInfoProvider is consulted only to leave out rows that sit in a horizontally stacked table.
 */
class BaseballStatsItemDecoration(private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider) : RecyclerView.ItemDecoration() {
    /**
     * Full-strength line, used for section borders and for the last row of a run of same-type
     * rows.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to load stats item decoration resource")
    /**
     * Lighter line, used between two consecutive rows of the same type.
     */
    val dividerLight: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider)
            ?: throw IllegalStateException("Unable to load stats item decoration resource")
    /**
     * Scratch rectangle filled by getDecoratedBoundsWithMargins and reused for every child, so no
     * Rect is created per frame.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws if the RecyclerView uses another layout manager; dockedHeaderBottom and
        // isPositionDocked below depend on it.
        val layout = parent.layoutManager as SportsTableLayoutManager
        val adapter = parent.adapter
        val statsAdapter = if (adapter is BaseballStatsAdapter) adapter else null
        statsAdapter?.let {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                val position = layout.getPosition(view)
                val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
                // For the last adapter row, nextItemViewType is -1, so every "next is the same
                // type" test fails and the full divider is chosen; with itemCount 6, position 5
                // gives lastPosition 5 and a next type of -1.
                val nextItemViewType = if (position < lastPosition) parent.adapter?.getItemViewType(position + 1)
                        ?: -1 else -1

                // Quick return
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }

                // No divider between consecutive league ranking rows
                val itemViewType = it.getItemViewType(position)
                // Only the earlier row of each adjacent pair is skipped, so the final ranking row
                // of a run falls through to the generic branch and can get a full-width bottom
                // line.
                if (itemViewType == LeagueRankingViewHolder.getType() && nextItemViewType == LeagueRankingViewHolder.getType()) {
                    continue
                }

                var bottom: Int
                var top: Int
                if (itemViewType == SectionHeaderViewHolder.getType()
                        || itemViewType == StandingsHeaderViewHolder.type
                        || itemViewType == SectionHeaderWithTeamsLogoViewHolder.type) {
                    // Top border of a section header
                    top = view.top
                    // Header borders are drawn at the row's top edge, from view.top, without
                    // translationY or decoration offsets; with top 200 and a 1px drawable, the
                    // line covers 200 to 201.
                    bottom = top + divider.intrinsicHeight
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)
                } else if (itemViewType == RecentFormGameViewHolder.type) {
                    // The bottom border of a recent form game row
                    parent.getDecoratedBoundsWithMargins(view, mBounds)
                    // Between two recent-form rows the light line starts at the
                    // gamedetails_start_keyline inset, and after the last row of the run a
                    // full-width line is drawn.
                    if (nextItemViewType == RecentFormGameViewHolder.type) {
                        // mBounds.bottom includes decoration offsets and margins, and adding
                        // translationY keeps the line attached to the row while it animates.
                        bottom = mBounds.bottom + view.translationY.roundToInt()
                        // The line is drawn inside the row's bottom edge; with bottom 300 and a
                        // 2px drawable, it covers 298 to 300.
                        top = bottom - dividerLight.intrinsicHeight
                        val startLeft = SportCaster.getInstance().resources
                                .getDimensionPixelSize(R.dimen.gamedetails_start_keyline)
                        dividerLight.setBounds(startLeft, top, parent.right, bottom)
                        dividerLight.draw(canvas)
                    } else {
                        bottom = mBounds.bottom + view.translationY.roundToInt()
                        top = bottom - divider.intrinsicHeight
                        divider.setBounds(parent.left, top, parent.right, bottom)
                        divider.draw(canvas)
                    }
                } else if (itemViewType == StandingsComparisonViewHolder.type) {
                    // The bottom border of a standings comparison row
                    if (nextItemViewType == StandingsComparisonViewHolder.type) {
                        parent.getDecoratedBoundsWithMargins(view, mBounds)
                        bottom = mBounds.bottom + view.translationY.roundToInt()
                        // Lines whose bottom is at or above the docked header's bottom are
                        // skipped, so they never paint over the docked header; with
                        // dockedHeaderBottom 120, a row ending at 110 gets no line.
                        if (bottom > layout.dockedHeaderBottom) {
                            top = bottom - dividerLight.intrinsicHeight
                            dividerLight.setBounds(parent.left, top, parent.right, bottom)
                            dividerLight.draw(canvas)
                        }
                    } else {
                        parent.getDecoratedBoundsWithMargins(view, mBounds)
                        bottom = mBounds.bottom + view.translationY.roundToInt()
                        if (bottom > layout.dockedHeaderBottom) {
                            top = bottom - divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                } else {
                    // Message, section header, segment control, inline ad and attribution rows get
                    // no line, and neither do docked rows or rows in a horizontally stacked table.
                    if (itemViewType != RecyclerView.NO_POSITION
                            && itemViewType != R.layout.game_details_message_item
                            && itemViewType != SectionHeaderViewHolder.getType()
                            && !MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(itemViewType)
                            && itemViewType != InlineAdViewHolder.type
                            && itemViewType != GametrackerAttributionViewHolder.type
                            && !layout.isPositionDocked(position)
                            && !layoutInfoProvider.isStackedHorizontally(position)) { // Remaining rows get a full-width divider

                        // Bottom border
                        parent.getDecoratedBoundsWithMargins(view, mBounds)
                        bottom = mBounds.bottom + view.translationY.roundToInt()
                        // The same docked-header cutoff as for standings rows applies here.
                        if (bottom > layout.dockedHeaderBottom) {
                            top = bottom - divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    /**
     * The offsets depend only on the row's own view type and, for section headers, on the type of
     * the row before it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val statsAdapter = if (adapter is BaseballStatsAdapter) adapter else null
        statsAdapter?.let {pbAdapter ->
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                val itemViewType = pbAdapter.getItemViewType(position)
                // Top offset for section header rows
                if (itemViewType == SectionHeaderViewHolder.getType()
                        || itemViewType == SectionHeaderWithTeamsLogoViewHolder.type) {
                    // Check if preceded with segment control
                    val previousPosition = position - 1
                    // This shadows the outer itemViewType with the previous row's type. A header
                    // directly after a segment control gets no gap, so it sits flush under the
                    // control.
                    val itemViewType = pbAdapter.getItemViewType(previousPosition)
                    if (!MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(itemViewType)) {
                        // Any other section header is pushed down by margin_half, and the top
                        // divider drawn at view.top then sits below that gap.
                        outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                    }
                } else if (itemViewType == StandingsHeaderViewHolder.type) {
                    // Top offset for standings header rows
                    outRect.top = parent.context.resources
                            .getDimensionPixelSize(R.dimen.margin_half)
                }
            }
        }
    }
}

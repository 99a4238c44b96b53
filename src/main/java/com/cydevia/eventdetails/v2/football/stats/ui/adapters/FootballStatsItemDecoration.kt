package com.cydevia.eventdetails.v2.football.stats.ui.adapters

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
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.MatchupStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.stats.ui.viewholder.MatchupTeamHeaderViewHolder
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
 * An [RecyclerView.ItemDecoration] for the Football Stats page in Primp.
 * Our goal is to determine which view holders should have top, bottom, or no decoration given their position.
 * It is done via evaluating their position in the view hierarchy and the view holder types
 */
class FootballStatsItemDecoration(private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once at construction. A missing resource throws here instead of silently drawing
     * nothing.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.instance, R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to load stats item decoration resource")

    /**
     * Left edge of the bottom line for the child being drawn. Some branches set it to an inset, so
     * it is reset to parent.left for every child.
     */
    private var left = 0

    private val dividerLight: Drawable = ContextCompat.getDrawable(
            SportCaster.instance,
            R.drawable.grey_six_divider
    ) ?: throw IllegalStateException("Unable to load preview item decoration light resource")

    /**
     * Reused for every child so drawing allocates no Rect per frame.
     */
    private val bounds = Rect()

    public override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The RecyclerView must use a SportsTableLayoutManager. This cast throws otherwise.
        val lm = parent.layoutManager as SportsTableLayoutManager
        val adapter = parent.adapter
        // Only FootballStatsAdapter rows are decorated.
        if (adapter !is FootballStatsAdapter) {
            return
        }
        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            left = parent.left
            val child = parent.getChildAt(i)
            val position = lm.getPosition(child)
            // Children without a layout position are skipped, because their view type cannot be
            // looked up.
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val viewType = adapter.getItemViewType(position)

            // Section headers get a full-width divider along their top edge.
            if (viewType == SectionHeaderViewHolder.getType() || viewType == StandingsHeaderViewHolder.type || viewType == SectionHeaderWithTeamsLogoViewHolder.type) {
                // This top-edge line ignores dockedHeaderBottom and skips the bottom-line logic
                // below.
                val top = child.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
                continue
            }

            val isBlueprintCardContent = viewType == -1 || viewType == R.layout.game_details_message_item
            // These types, docked positions and horizontally stacked positions get no bottom line.
            if (isBlueprintCardContent
                    || viewType == SectionHeaderViewHolder.getType()
                    || viewType == MatchupTeamHeaderViewHolder.type
                    || viewType == InlineAdViewHolder.type
                    || viewType == GametrackerAttributionViewHolder.type
                    || lm.isPositionDocked(position)
                    || layoutInfoProvider.isStackedHorizontally(position)
            ) {
                continue
            }

            // A segment control shows no line if the next view holder draws its own dividing line.
            if (MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType)) {
                // The bounds check keeps the lookup inside the list. The last item goes straight
                // to the segmentId test.
                if (position < (parent.adapter?.itemCount ?: 0) - 1) {
                    val nextHolderType = parent.adapter?.getItemViewType(position + 1)
                            ?: RecyclerView.NO_POSITION
                    // if the next view holder is going to draw a dividing line
                    if (nextHolderType == R.layout.game_details_message_item
                            || nextHolderType == InlineAdViewHolder.type
                            || nextHolderType == SectionHeaderViewHolder.getType()) {
                        continue
                    }
                }
                // Assumes every segment control type is backed by a MaterialSegmentControlModel.
                val model = adapter.getItem(position) as MaterialSegmentControlModel

                // only the first segment shows a line
                if (model.segmentId != 0) {
                    continue
                }
            } else if (viewType == MatchupStatComparisonViewHolder.type) {
                // If the next view holder is also a matchup stat item, it draws the line instead
                if (position + 1 < (parent.adapter?.itemCount ?: 0) - 1) {
                    if (parent.adapter?.getItemViewType(position + 1) == MatchupStatComparisonViewHolder.type) {
                        continue
                    }
                }

                // if the next view holder is a team header, the line is inset
                if (position + 1 < (parent.adapter?.itemCount ?: 0) - 1) {
                    if (parent.adapter?.getItemViewType(position + 1) == MatchupTeamHeaderViewHolder.type) {
                        // Inset used by the common draw at the bottom of the loop.
                        left = parent.context.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_margin)
                    }
                }
            } else if (viewType == LeagueRankingViewHolder.getType()) {
                // If the next view holder is also a league ranking item and we're before the
                // second to last item, we don't draw an item decoration here.
                if (position < (parent.adapter?.itemCount ?: 0) - 2) {
                    if (parent.adapter?.getItemViewType(position + 1) == LeagueRankingViewHolder.getType()) {
                        continue
                    }
                }
            } else if (viewType == RecentFormGameViewHolder.type) {
                // If the next view holder is also a recent form item, the line is inset
                if (position + 1 < (parent.adapter?.itemCount ?: 0) - 1) {
                    if (parent.adapter?.getItemViewType(position + 1) == RecentFormGameViewHolder.type) {
                        left = parent.context.resources.getDimensionPixelSize(R.dimen.gametracker_stats_matchup_margin)
                    }
                }
            } else if (viewType == StandingsComparisonViewHolder.type) {
                // Standings items use the light line if the next item is also a Standings Item
                val nextViewType = parent.adapter?.getItemViewType(position + 1) ?: RecyclerView.NO_POSITION
                if (nextViewType == StandingsComparisonViewHolder.type) {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // translationY is added so the line moves with the item during animations.
                    val offset = bounds.bottom + child.translationY.roundToInt()
                    // Lines at or above the docked header's bottom are not drawn, so none show
                    // through the docked header.
                    if (offset > lm.dockedHeaderBottom) {
                        val top = offset - dividerLight.intrinsicHeight
                        dividerLight.setBounds(parent.left, top, parent.right, offset)
                        dividerLight.draw(canvas)
                    }
                } else {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    val offset = bounds.bottom + child.translationY.roundToInt()
                    if (offset > lm.dockedHeaderBottom) {
                        val top = offset - dividerLight.intrinsicHeight
                        divider.setBounds(parent.left, top, parent.right, offset)
                        divider.draw(canvas)
                    }
                }
                continue
            }

            // A local copy, so the light/dark choice stays per child and never replaces the field.
            // Below, this.divider still refers to the field.
            var divider = divider

            // Performer items should use the light grey line if:
            // 1. it's before the second to last item
            // 2. it's followed by another performer item
            if (viewType == GameTopPerformerViewHolder.type) {
                if (position < (parent.adapter?.itemCount ?: 0) - 2) {
                    if (parent.adapter?.getItemViewType(position + 1) == GameTopPerformerViewHolder.type) {
                        divider = dividerLight
                    }
                }
            }

            // Same logic applies for all recent form items
            if (viewType == RecentFormGameViewHolder.type) {
                if (position < (parent.adapter?.itemCount ?: 0) - 2) {
                    if (parent.adapter?.getItemViewType(position + 1) == RecentFormGameViewHolder.type) {
                        divider = dividerLight
                    }
                }
            }

            // Comparison item logic: light line if it's not the last and the next item is a team header
            if (viewType == MatchupStatComparisonViewHolder.type) {
                if (position + 1 < (parent.adapter?.itemCount ?: 0) - 1) {
                    if (parent.adapter?.getItemViewType(position + 1) == MatchupTeamHeaderViewHolder.type) {
                        divider = dividerLight
                    }
                } else {
                    // Near the end of the list the dark divider is used.
                    divider = this.divider
                }
            }

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The line sits at the bottom of the decorated bounds, margins included, shifted by
            // any translation.
            val offset = bounds.bottom + child.translationY.roundToInt()

            if (offset > lm.dockedHeaderBottom) {
                val top = offset - divider.intrinsicHeight
                // The left value may be the inset set above. The right edge is always the
                // parent's.
                divider.setBounds(left, top, parent.right, offset)
                divider.draw(canvas)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super leaves outRect at zero, so only the headers below get extra space.
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        if (adapter !is FootballStatsAdapter) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val viewType = adapter.getItemViewType(position)

        // Only these header types can receive top spacing.
        if (viewType == SectionHeaderViewHolder.getType() || viewType == StandingsHeaderViewHolder.type || viewType == SectionHeaderWithTeamsLogoViewHolder.type) {
            val item = adapter.getItem(position)
            if (item is StandingsHeaderModel) {
                // Standings headers always get a half margin. Other headers get it only when their
                // label equals one of the named strings, compared against the current localized
                // text.
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
            } else if (item is SectionHeaderModel && (item.label == parent.context.getString(R.string.gamedetails_stats_matchup) || item.label == parent.context.getString(R.string.recent_form_last_5_games))) {
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
            } else if (item is SectionHeaderWithTeamsLogoModel && item.label == parent.context.getString(R.string.league_rankings)) {
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
            }
        }
    }
}

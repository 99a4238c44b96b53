/*
 * Draws divider lines over the rows of a soccer summary list and adds top spacing above some rows,
 * choosing for each row by its own view type and often the type of its neighbour. onDrawOver walks
 * the attached children in order: it drops rows on a skip list, draws top-edge dividers for two
 * header types, adds extra bottom dividers on small screens, then either draws a full-width bottom
 * divider or falls into per-type special cases. Along the way it also resets the bottom padding of
 * flagged inline ads. The scratch rectangle mBounds is shared by onDrawOver and drawDividerBeneath
 * and is overwritten on each use. getItemOffsets works on its own and only sets top offsets.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapSingleVODViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.UpcomingEventPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTeamSegmentViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventEmptyPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventLiveViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventShootoutAttemptAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventShootoutAttemptHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventSubstitutionAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventSubstitutionHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLineLastViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLineViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.KeyMomentsSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchDetailsViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MatchDetailsWatchLiveViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MatchupTeamFormViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGroupViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsTeamViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.ViewTableButtonViewHolder
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.SummaryListAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

class SoccerSummaryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * A missing drawable throws IllegalStateException from the constructor, so the divider is
     * never null in the drawing code.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
            ?: error("Unable to load soccer preview item decoration resource")
    /**
     * Reused for every child on every draw pass instead of allocating a Rect each time; only valid
     * right after getDecoratedBoundsWithMargins fills it.
     */
    private val mBounds = Rect()
    /**
     * Read from the app-wide instance's resources rather than the passed context; used both as
     * horizontal inset for standings dividers and as padding for loaded flagged ads.
     */
    private val spacing100 = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.spacing_100)
    private val williamHillInlineAdDefaultBottomPadding = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.inline_ad_bottom_padding)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        // Only a SummaryListAdapter gives access to currentList; with any other adapter nothing is
        // drawn.
        val adapter = (parent.adapter as? SummaryListAdapter) ?: return
        val childCount = parent.childCount

        // Only attached, laid-out children are visited, so decorations are drawn for visible rows
        // only.
        for (childIndex in 0 until childCount) {
            val child = parent.getChildAt(childIndex)
            val itemPosition = layoutManager.getPosition(child)
            // Children without a layout position, such as views being animated out, are skipped.
            if (itemPosition == RecyclerView.NO_POSITION) continue
            // For the last item the next type becomes -1 (NO_ID as Int), e.g. itemCount 5 and
            // position 4 gives -1, which matches no real type in the neighbour checks below.
            val nextItemViewType = if (itemPosition < adapter.itemCount - 1) adapter.getItemViewType(itemPosition + 1) else RecyclerView.NO_ID.toInt()
            val currentItemViewType = adapter.getItemViewType(itemPosition)

            // skip items that get no divider: attribution, match details followed by watch live, standings groups, videos, team form, key events and team stats.
            if (currentItemViewType == GametrackerAttributionViewHolder.type
                    || (currentItemViewType == MatchDetailsViewHolder.type
                            && nextItemViewType == MatchDetailsWatchLiveViewHolder.type)
                    || currentItemViewType == SoccerStandingsGroupViewHolder.getType()
                    || currentItemViewType == ArticleVideosViewHolder.type
                    || currentItemViewType == PreviewRecapSingleVODViewHolder.type
                    || currentItemViewType == LiveSingleVideoViewHolder.getType()
                    || currentItemViewType == MatchupTeamFormViewHolder.type
                    || currentItemViewType == ViewTableButtonViewHolder.getType()
                    || currentItemViewType == KeyEventCardHomeViewHolder.type
                    || currentItemViewType == KeyEventCardAwayViewHolder.type
                    || currentItemViewType == KeyEventGoalHomeViewHolder.type
                    || currentItemViewType == KeyEventGoalAwayViewHolder.type
                    || currentItemViewType == KeyEventShootoutAttemptHomeViewHolder.type
                    || currentItemViewType == KeyEventShootoutAttemptAwayViewHolder.type
                    || currentItemViewType == KeyEventSubstitutionHomeViewHolder.type
                    || currentItemViewType == KeyEventSubstitutionAwayViewHolder.type
                    || currentItemViewType == KeyEventEmptyPeriodViewHolder.type
                    || currentItemViewType == KeyEventLiveViewHolder.type
                    || currentItemViewType == TeamStatsLineViewHolder.type
                    || currentItemViewType == TeamStatsLineLastViewHolder.type
                    || currentItemViewType == MatchStatsTeamSegmentViewHolder.getType()) continue

            // Inline ads whose model has the flag unset are skipped entirely; a row whose model is
            // missing or not an InlineAdModel is not skipped here and reaches the branches below.
            if(currentItemViewType == InlineAdViewHolder.type) {
                // If the position is beyond currentList the ad row is not skipped, but the later
                // branch also needs the same size check, so nothing is drawn or padded for it.
                if(adapter.currentList.size > itemPosition) {
                    with(adapter.currentList[itemPosition] as? InlineAdModel) {
                        if (this != null && !this.isWilliamHillAd) {
                            continue
                        }
                    }
                }
            }

            // These two types get a divider along their top edge, drawn downward from child.top by
            // the drawable's intrinsic height.
            if(currentItemViewType == OddsHeaderViewHolder.type || currentItemViewType == FuboPromoViewHolder.type) {
                val top: Int = child.top
                val bottom: Int = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }

            // On small-screen layouts, spread, moneyline and odds header rows also get a bottom
            // divider; the odds header can thus have both a top and a bottom line.
            if((currentItemViewType == SpreadItemViewHolder.type ||
                            currentItemViewType == MoneylineItemViewHolder.type ||
                            currentItemViewType == OddsHeaderViewHolder.type) &&
                    Configuration.isSmallScreenLayout()) {
                drawDividerBeneath(child, parent, canvas)
            }

            // Any type not listed here gets the default full-width bottom divider; listed types go
            // to the when below, where a type with no matching case gets no bottom divider.
            if (currentItemViewType != RecyclerView.NO_ID.toInt() &&
                    currentItemViewType != KeyMomentsSectionHeaderViewHolder.type  &&
                    currentItemViewType != SectionHeaderViewHolder.type &&
                    currentItemViewType != OddsHeaderViewHolder.type &&
                    currentItemViewType != SpreadItemViewHolder.type &&
                    currentItemViewType != MoneylineItemViewHolder.type &&
                    currentItemViewType != TotalItemViewHolder.type &&
                    currentItemViewType != InlineAdViewHolder.type &&
                    currentItemViewType != SoccerStandingsTeamViewHolder.getType() &&
                    currentItemViewType != KeyEventPeriodViewHolder.type) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Adding translationY keeps the line attached to the row while it is animated,
                // e.g. bounds bottom 300 and translationY 12.4 give 312; with a 2px drawable the
                // line spans 310..312, inside the row's bottom edge.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                val left = parent.left
                val right = parent.right
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            } else {
                when{
                    // A totals row gets a bottom divider unless the following row is an inline ad
                    // with the flag set.
                    currentItemViewType == TotalItemViewHolder.type -> {
                        if (nextItemViewType != InlineAdViewHolder.type) {
                            drawDividerBeneath(child, parent, canvas)
                        } else
                            // draw divider under the totals item unless the following inline ad is a special one
                            if(nextItemViewType != RecyclerView.NO_ID.toInt() && adapter.currentList.size > itemPosition + 1 && (adapter.currentList[itemPosition + 1] as? InlineAdModel)?.isWilliamHillAd != true) {
                                drawDividerBeneath(child, parent, canvas)
                            }
                    }
                    // check for special inline ad models
                    currentItemViewType == InlineAdViewHolder.type -> {
                        // Flagged ads get no divider, only bottom padding chosen by load state, so
                        // the ad's spacing changes once it loads.
                        if (adapter.currentList.size > itemPosition && (adapter.currentList[itemPosition] as? InlineAdModel)?.isWilliamHillAd == true) {
                            with(adapter.currentList[itemPosition] as? InlineAdModel) {
                                if (this != null && !isLoaded) {
                                    // default bottom padding when inline ad not loaded
                                    child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, williamHillInlineAdDefaultBottomPadding)
                                } else {
                                    // regular spacing when inline ad is loaded
                                    child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, spacing100)
                                }
                            }
                        }
                    }
                    // Standings team rows get an inset divider only between two team rows, so the
                    // last team of a group has none. With parent.left 0, right 1080 and a 16px
                    // spacing the line spans 16..1064.
                    currentItemViewType == SoccerStandingsTeamViewHolder.getType() && nextItemViewType == SoccerStandingsTeamViewHolder.getType() -> {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        val left = parent.left + spacing100
                        val right = parent.right - spacing100
                        val bottom = mBounds.bottom + child.translationY.roundToInt()
                        val top = bottom - divider.intrinsicHeight
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(canvas)
                    }
                    // A period row gets a full-width bottom divider only when a section header
                    // follows it.
                    currentItemViewType == KeyEventPeriodViewHolder.type && (nextItemViewType == KeyMomentsSectionHeaderViewHolder.type || nextItemViewType == SectionHeaderViewHolder.type) -> {
                        drawDividerBeneath(child, parent, canvas)
                    }
                }

            }
        }
    }

    /**
     * shorthand used to draw divider directly beneath some view
     */
    private fun drawDividerBeneath(child: View, parent: RecyclerView, canvas: Canvas) {
        // Same geometry as the default branch in onDrawOver: full parent width, bottom edge at the
        // decorated bottom plus translation.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom = mBounds.bottom + child.translationY.roundToInt()
        val top = bottom - divider.intrinsicHeight
        divider.setBounds(parent.left, top, parent.right, bottom)
        divider.draw(canvas)
    }

    /**
     * Adds top offsets only; left, right and bottom stay at the zero set by the base
     * implementation.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With an adapter other than SummaryListAdapter all offsets stay zero.
        val adapter = (parent.adapter as? SummaryListAdapter) ?: return
        var childAdapterPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position, e.g. during removal, keep zero offsets.
        if (childAdapterPosition != RecyclerView.NO_POSITION) {
            val viewType = adapter.getItemViewType(childAdapterPosition)
            if (viewType == UpcomingEventPromoViewHolder.type
                    || viewType == FuboPromoViewHolder.type
                    || viewType == OddsHeaderViewHolder.type) {
                // Promo and odds header rows always get the spacing_50 gap above them.
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
            } else if (viewType == KeyMomentsSectionHeaderViewHolder.type
                    || viewType == SectionHeaderViewHolder.type) {
                // The pre-decrement reads the previous item's type; at position 0 there is none,
                // so -1 is used and the header still gets the gap.
                val previousViewType = if (childAdapterPosition > 0) adapter.getItemViewType(--childAdapterPosition) else -1
                // A section header directly after an article videos row gets no extra top gap.
                if (previousViewType != ArticleVideosViewHolder.type) {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
                }
            }
        }
    }
}

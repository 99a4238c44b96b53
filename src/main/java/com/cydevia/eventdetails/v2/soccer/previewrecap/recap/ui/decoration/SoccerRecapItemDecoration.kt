/*
 * Draws divider lines over the rows of a soccer recap RecyclerView and adds top spacing above some
 * rows, choosing by each row's view type and often by the type of the row next to it. onDrawOver
 * walks the visible children and skips types that get no line. For the rest it draws a full-width
 * bottom line, a top line, an inset line between standings rows, or nothing. getItemOffsets sets
 * only top offsets. Both methods return early unless the adapter is a SoccerRecapAdapter, and both
 * read view types and currentList items by adapter position. One divider drawable and one shared
 * rect serve every line, so bounds are set again right before each draw.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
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
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapSingleVODViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder.MatchStatsTeamSegmentViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventCardHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventEmptyPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventGoalHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventPeriodViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventShootoutAttemptAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventShootoutAttemptHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventSubstitutionAwayViewHolder
import com.cydevia.eventdetails.v2.soccer.common.plays.viewholder.KeyEventSubstitutionHomeViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLineLastViewHolder
import com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder.TeamStatsLineViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.KeyMomentsSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SoccerVideosViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchDetailsViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MatchDetailsWatchLiveViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.SoccerRecapAdapter
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGroupViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsTeamViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * Helper class for drawing lines between views.
 */
class SoccerRecapItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * One drawable serves every line type; its intrinsic height is the thickness of each line, and
     * its bounds are reset before each draw.
     */
    private val divider: Drawable
    /**
     * Scratch rect filled by getDecoratedBoundsWithMargins; it is overwritten for each child, so
     * its values only hold for the child just measured.
     */
    private val mBounds = Rect()
    private val spacing100: Int
    /**
     * Bottom padding given to a William Hill inline ad row while its model reports it is not
     * loaded; once loaded the row gets spacing100 instead.
     */
    private val williamHillInlineAdDefaultBottomPadding: Int

    init {
        // A missing drawable makes construction fail with IllegalStateException, so the draw code
        // never has to check divider for null.
        divider = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider) ?: throw IllegalStateException("Unable to load soccer preview item decoration resource")
        // Dimensions come from SportCaster.instance resources, not from the passed context, while
        // the drawable is loaded through the context.
        spacing100 =  SportCaster.instance.resources.getDimensionPixelSize(R.dimen.spacing_100)
        williamHillInlineAdDefaultBottomPadding = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.inline_ad_bottom_padding)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager, or with an adapter of any other class, nothing is drawn, since
        // every type check below uses SoccerRecapAdapter's view types.
        val layoutManager = parent.layoutManager?: return
        val soccerPreviewAdapter = parent.adapter as? SoccerRecapAdapter ?: return


        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // A child with no position (-1) is skipped because its item type cannot be looked up.
            val index = layoutManager.getPosition(child)
            if (index == -1) {
                continue
            }

            // For the last item nextViewType is NO_POSITION, so every "next is X" test below is
            // false there; for example, a final standings team row gets no inset line.
            val nextViewType = if (index < soccerPreviewAdapter.itemCount - 1) soccerPreviewAdapter.getItemViewType(index + 1) else RecyclerView.NO_POSITION
            val viewType = soccerPreviewAdapter.getItemViewType(index)

            // Skip decorating the following viewholders.
            if (viewType == GametrackerAttributionViewHolder.type ||
                    (viewType == MatchDetailsViewHolder.type && nextViewType == MatchDetailsWatchLiveViewHolder.type) ||
                    viewType == SoccerStandingsGroupViewHolder.getType()) {
                // Match details is left bare only when a watch-live row follows; with any other
                // follower it falls through to the default hairline.
                continue
            }

            // Key events, videos and team stats rows get no hairline.
            if (viewType == KeyEventCardHomeViewHolder.type || viewType == KeyEventCardAwayViewHolder.type ||
                    viewType == KeyEventGoalHomeViewHolder.type || viewType == KeyEventGoalAwayViewHolder.type ||
                    viewType == KeyEventShootoutAttemptHomeViewHolder.type || viewType == KeyEventShootoutAttemptAwayViewHolder.type ||
                    viewType == KeyEventSubstitutionHomeViewHolder.type || viewType == KeyEventSubstitutionAwayViewHolder.type ||
                    viewType == KeyEventEmptyPeriodViewHolder.type || viewType == ArticleVideosViewHolder.type ||
                    viewType == SoccerVideosViewHolder.type ||
                    viewType == TeamStatsLineViewHolder.type || viewType == TeamStatsLineLastViewHolder.type ||
                    viewType == MatchStatsTeamSegmentViewHolder.getType()
                    ) {
                // These rows draw nothing and never reach the padding logic below.
                continue
            }

            // Don't decorate an inline ad unless it is a William Hill inline ad.
            if(viewType == InlineAdViewHolder.type) {
                // The model is read from currentList at the same adapter position; if the index is
                // past the list end or the item is not an InlineAdModel, matchAd is null and the
                // row is still processed.
                val matchAd = soccerPreviewAdapter.currentList.takeIf { it.size > index }?.get(index)
                    as? InlineAdModel

                //Do not proceed If its not a William hill ad
                if (matchAd != null && !matchAd.isWilliamHillAd) {
                    // Only non-William Hill ads are dropped here; William Hill ads and unmatched
                    // rows continue, and since InlineAdViewHolder is excluded from the default
                    // hairline they only reach the padding step further down.
                    continue
                }
            }

            // The odds header gets a line along its top edge, at child.top without translation, on
            // every screen size; it never gets the default bottom hairline.
            if (viewType == OddsHeaderViewHolder.type) {
                val top = child.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }

            // Spread, moneyline and odds header rows get a bottom line only on small-screen
            // layouts; on other layouts spread and moneyline rows draw no line at all.
            if (viewType == SpreadItemViewHolder.type || viewType == MoneylineItemViewHolder.type || viewType == OddsHeaderViewHolder.type) {
                // Draw divider at the bottom of current item so it doesn't bleed into next item.
                if (Configuration.isSmallScreenLayout()) {
                    drawDividerBeneath(child, parent, canvas)
                }
            }

            // All other view types get the default hairline below them.
            val drawHairline = viewType != RecyclerView.NO_POSITION
                && viewType != ExpertPicksSectionHeaderViewHolder.type
                && viewType != KeyMomentsSectionHeaderViewHolder.type
                && viewType != SectionHeaderViewHolder.type
                && viewType != OddsHeaderViewHolder.type
                && viewType != SpreadItemViewHolder.type
                && viewType != MoneylineItemViewHolder.type
                && viewType != TotalItemViewHolder.type
                && viewType != InlineAdViewHolder.type
                && viewType != SoccerStandingsTeamViewHolder.getType()
                && viewType != KeyEventPeriodViewHolder.type

            // drawHairline is false for NO_POSITION and the listed types; every other type, match
            // details included, gets a full-width line. With a decorated bottom of 500, a
            // translationY of 3.6 and a 2 px divider, the bounds run from 502 to 504, so the line
            // sits inside the row's lower edge and follows it while it animates.
            if (drawHairline) { // Draw default hairline below child
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            } else {
                // A totals row gets a bottom line unless the next row is a William Hill inline ad;
                // when the next type is an inline ad but index + 1 is past currentList, no line is
                // drawn.
                if (viewType == TotalItemViewHolder.type) {
                    if (nextViewType != InlineAdViewHolder.type) {
                        drawDividerBeneath(child, parent, canvas)
                    } else if (index + 1 < soccerPreviewAdapter.currentList.size) {
                        val nextItem = soccerPreviewAdapter.currentList[index + 1] as? InlineAdModel
                        if (nextItem == null || !nextItem.isWilliamHillAd) {
                            drawDividerBeneath(child, parent, canvas)
                        }
                    }
                }
                // Padding is changed here during drawing, not in getItemOffsets. A William Hill ad
                // whose model says isLoaded is false gets the default ad bottom padding, and any
                // other William Hill ad gets spacing100. Rows without a matching InlineAdModel
                // keep their padding.
                if (viewType == InlineAdViewHolder.type) {
                    val matchAd = soccerPreviewAdapter.currentList.takeIf { it.size > index }?.get(index)
                        as? InlineAdModel
                    if (matchAd?.isWilliamHillAd == true) {
                        // adModel reads the same list slot as matchAd, which in this branch is a
                        // William Hill InlineAdModel, so the else case covers a loaded ad.
                        val adModel = soccerPreviewAdapter.currentList[index] as? InlineAdModel
                        if (adModel?.isLoaded == false) {
                            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, williamHillInlineAdDefaultBottomPadding)
                        } else {
                            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, spacing100)
                        }
                    }
                }
                // Draw inset hairline below child when it and next child are both soccer standings teams
                if (viewType == SoccerStandingsTeamViewHolder.getType() && nextViewType == SoccerStandingsTeamViewHolder.getType()) {
                    // Between two consecutive standings team rows the line is inset by spacing100
                    // on both sides; the last team row before a different type gets none.
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    val left = parent.left + spacing100
                    val right = parent.right - spacing100
                    val bottom = mBounds.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                } else if (viewType == KeyEventPeriodViewHolder.type && (nextViewType == KeyMomentsSectionHeaderViewHolder.type || nextViewType == SectionHeaderViewHolder.type)) {
                    // A period row gets a full-width bottom line only when a section header
                    // follows it.
                    drawDividerBeneath(child, parent, canvas)
                }
            }
        }
    }

    /**
     * Shared by totals, odds and period rows with the same geometry as the default hairline: the
     * line ends at the decorated bottom shifted by translationY and rises by the divider's
     * intrinsic height.
     */
    private fun drawDividerBeneath(child: View, parent: RecyclerView, canvas: Canvas) {
        // Draw divider at the bottom of current item so it doesn't bleed into next item.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom = mBounds.bottom + child.translationY.roundToInt()
        val top = bottom - divider.intrinsicHeight
        divider.setBounds(parent.left, top, parent.right, bottom)
        divider.draw(canvas)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets outRect to zero, so every row not matched below ends with no
        // offsets.
        super.getItemOffsets(outRect, view, parent, state)

        val soccerPreviewAdapter = parent.adapter as? SoccerRecapAdapter ?: return

        // Position comes from getChildAdapterPosition here, not from layoutManager.getPosition as
        // in onDrawOver; NO_POSITION keeps the zero offsets already set.
        val index = parent.getChildAdapterPosition(view)
        if (RecyclerView.NO_POSITION == index) return

        val viewType = soccerPreviewAdapter.getItemViewType(index)

        if (viewType == PreviewRecapSingleVODViewHolder.type
                || viewType == ExpertPicksSportslineLinkItemViewHolder.type) {
            // Add top spacing above the single video and Sportsline link cells
            outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
        } else if (viewType == KeyMomentsSectionHeaderViewHolder.type
                || viewType == SectionHeaderViewHolder.type
                || viewType == ExpertPicksSectionHeaderViewHolder.type) {
            // The first item has no previous type, so a header at index 0 still gets top spacing;
            // only a preceding articles carousel removes it.
            val previousViewType = if (index > 0) soccerPreviewAdapter.getItemViewType(index - 1) else RecyclerView.NO_POSITION
            if (previousViewType != ArticleVideosViewHolder.type) { // No top spacing if previous item is Articles carousel
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
            }
        } else if (viewType == OddsHeaderViewHolder.type) {
            // Odds headers get spacing_50 above them as well, so the top line drawn in onDrawOver
            // at child.top sits below that gap.
            outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
        }

    }

}

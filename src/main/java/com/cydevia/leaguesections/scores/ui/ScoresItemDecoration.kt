/*
 * Draws divider lines over scores rows and sets spacing around each row. Both depend on the item
 * found in ScoresAdapter's current list at the row's adapter position and on the items that follow
 * it. onDrawOver walks the visible children and draws one shared drawable, either just below a
 * row's bottom margin or along the row's own top and bottom edges. getItemOffsets gives draft,
 * daily leader and NorthStarModel rows fixed spacing, and otherwise adds header spacing above
 * header view types as judged by isHeaderType. Neither method does anything when the adapter is
 * not a ScoresAdapter or its list is empty.
 */
package com.cydevia.leaguesections.scores.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.recyclerview.models.MyTeamsAddTeamsModel
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.ScoresAdapter
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.DailyLeaderItems
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.leaguesections.scores.ui.model.PromoUnitEventModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEndOfGamesItem
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfCup
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.ScoresFilteredPlaceholder
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameCTA
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.model.mma.ScoreboardMMAEvent
import com.cydevia.leaguesections.scores.ui.viewholders.HomeScoresHeaderHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresDateHeaderViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresStaticLiveVideoHolder
import com.cysario.sclib.R

/**
 * @param context Context is used for fetching the divider resource specified by its id
 */
class ScoresItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * This may be null; in that case onDrawOver returns at once and no dividers are drawn.
     */
    private val drawable = ContextCompat.getDrawable(context,
            R.drawable.recycler_divider_line)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val dividerDimen = drawable ?: return
        val adapter = parent.adapter as? ScoresAdapter
        val listData = adapter?.getCurrentList()
        if (listData == null || listData.isEmpty()) return

        var item: IScoresUIDataItem?
        var itemNext: IScoresUIDataItem?
        var itemNext2: IScoresUIDataItem?

        for (i in 0 until parent.childCount) {
            val view: View = parent.getChildAt(i)
            // Views being removed or animated can report NO_POSITION, and such views are skipped.
            val position: Int = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            item = listData[position]
            // Near the end of the list the lookahead items become null, so the type checks below
            // simply fail for them.
            itemNext = if (listData.size > position + 1) listData[position + 1] else null
            itemNext2 = if (listData.size > position + 2) listData[position + 2] else null

            // No divider is drawn under an event that is directly followed by a featured CTA and
            // then another event.
            if (item is BaseScoreboardEvent && itemNext is ScoreboardFeaturedGameCTA
                    && itemNext2 is BaseScoreboardEvent) continue

            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val params = view.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the bottom margin; for example, view.bottom 200,
            // margin 8 and intrinsic height 1 give bounds from 208 to 209.
            val top = view.bottom + params.bottomMargin
            val bottom = top + dividerDimen.intrinsicHeight

            // A HomeScoresStickyHeader gets a divider only when the next item is one of the listed
            // types, while the other listed types always get one.
            when {
                (item is BaseScoreboardTeamGame && item.isFullView) ||
                        (item is HomeScoresStickyHeader && (
                                itemNext is InlineAdModel ||
                                itemNext is BaseScoreboardEvent ||
                                itemNext is ScoreboardTennisEvent ||
                                itemNext is HomeScoresStickyHeader ||
                                itemNext is MyTeamsAddTeamsModel ||
                                itemNext is PromoUnitEventModel ||
                                itemNext is ScoreboardMMAEvent)) ||
                        item is ScoreboardGolfEvent || item is ScoreboardGolfCup ||
                        item is ScoreboardTennisMatch || item is ScoreboardFeaturedGameCTA ||
                        item is PromoUnitEventModel || item is MMAFightCard -> {
                    dividerDimen.setBounds(left, top, right, bottom)
                    dividerDimen.draw(c)
                }

                item is InlineAdModel -> {
                    // A loaded ad with isWilliamHillAd set gets two lines inside its own bounds,
                    // one along its top edge and one along its bottom edge.
                    if (item.isWilliamHillAd && item.isLoaded) {
                        dividerDimen.setBounds(left, view.top, right,
                                (view.top + dividerDimen.intrinsicHeight))
                        dividerDimen.draw(c)
                        dividerDimen.setBounds(left,
                                (view.bottom - dividerDimen.intrinsicHeight),
                                right, view.bottom)
                        dividerDimen.draw(c)
                    } else {
                        // Any other ad gets a line below it unless the next item is the
                        // end-of-games row, and an unloaded isWilliamHillAd ad gets no line at
                        // all.
                        if (!item.isWilliamHillAd && itemNext !is ScoreboardEndOfGamesItem) {
                            dividerDimen.setBounds(left, top, right, bottom)
                            dividerDimen.draw(c)
                        }
                    }
                }

                // For this item the line is drawn inside the view along its top edge, not below
                // it.
                item is ScoresFilteredPlaceholder -> {
                    dividerDimen.setBounds(left, view.top, right,
                            (view.top + dividerDimen.intrinsicHeight)
                    )
                    dividerDimen.draw(c)
                }

                item is MyTeamsAddTeamsModel -> {
                    dividerDimen.setBounds(left, top, right, bottom)
                    dividerDimen.draw(c)
                }

                else -> {}
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        // Skip views that have no adapter position
        val currentPosition = parent.getChildAdapterPosition(view)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return
        }
        // On the last row nextPosition is -1, so nextItem and nextItemType stay null.
        val nextPosition = if (currentPosition < adapter.itemCount - 1) currentPosition + 1 else -1

        val adapter2 = if (adapter is ScoresAdapter) {
            adapter
        } else {
            null
        }

        val currentList = adapter2?.getCurrentList()
        if (currentList == null || currentList.isEmpty()) return
        // The position comes from the adapter and is used directly as an index into the current
        // list.
        val currentItem = currentList[currentPosition]

        val currentItemType = adapter.getItemViewType(currentPosition)
        val isHeaderType = isHeaderType(currentItemType)
        // If resources are unavailable, the header spacing falls back to 0.
        val headerSpacing =
            view.context.resources?.getDimensionPixelSize(R.dimen.spacing_50) ?: 0

        val nextItem = if (nextPosition != -1) currentList[nextPosition] else null
        val nextItemType = nextItem?.let { adapter.getItemViewType(nextPosition) }

        var shouldIgnoreItemOffset = false

                // This flag only skips the final else branch, so an event or golf cup followed by
                // a loaded ad keeps offsets of zero and gets no header spacing.
                if (nextItem != null && (currentItem is BaseScoreboardEvent || currentItem is ScoreboardGolfCup) && nextItem is InlineAdModel && nextItem.isLoaded) {
                    shouldIgnoreItemOffset = true
                }

        // An unloaded isWilliamHillAd ad also skips the final branch and takes no header spacing.
        if (currentItem is InlineAdModel && currentItem.isWilliamHillAd && !currentItem.isLoaded){
                    shouldIgnoreItemOffset = true
                }

                // Draft rows always get spacing_50 above them, and get it below only when followed
                // by the static live video type or an event.
                if (currentItem is BaseDraftModel) {
                    outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
                    if (nextItemType == ScoresStaticLiveVideoHolder.type || nextItem is BaseScoreboardEvent) {
                        outRect.bottom =
                            view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
                    }
                } else if (currentItem is DailyLeaderItems) {
                    // Daily leader rows get spacing_75 below them, and get it above too only when
                    // they directly follow a draft row.
                    outRect.bottom =
                        view.context.resources.getDimensionPixelSize(R.dimen.spacing_75)
                    val previousItem = if (currentPosition > 0) {
                        currentList[currentPosition - 1]
                    } else {
                        null // No previous item for position 0
                    }
                    if (previousItem is BaseDraftModel) {
                        outRect.top =
                            view.context.resources.getDimensionPixelSize(R.dimen.spacing_75)
                    }
                } else if (currentItem is NorthStarModel) {
                    outRect.top = 0
                    // On the last row nextItemType is null and -1 is checked instead, so the
                    // bottom is 0 only when a header type follows.
                    outRect.bottom = if (isHeaderType(nextItemType ?: -1)) {
                        0
                    } else {
                        headerSpacing
                    }
                    outRect.left = 0
                    outRect.right = 0
                } else if (!shouldIgnoreItemOffset) {
                    // Header rows such as date headers and inline ads get headerSpacing above
                    // them; every other row gets zero offsets on all sides.
                    outRect.top = if (isHeaderType) headerSpacing else 0
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                }

    }

    companion object {
        /**
         * An InlineAdViewHolder type counts as a header here, so ads get header spacing and a
         * NorthStarModel row above an ad gets no bottom spacing.
         */
        fun isHeaderType(viewType: Int) = viewType == HomeScoresHeaderHolder.type
                || viewType == InlineAdViewHolder.type
                || viewType == ScoresDateHeaderViewHolder.type
    }
}

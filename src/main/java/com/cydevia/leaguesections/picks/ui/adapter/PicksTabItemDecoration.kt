/*
 * Draws divider lines and sets spacing for rows of the Picks tab list, choosing what to do for
 * each row by its adapter view type. getItemOffsets reserves top space, and side space for two
 * card types, before layout. onDrawOver then walks the visible children and draws a horizontal
 * divider at the bottom of chosen rows, plus a vertical one on the right edge of left-column news
 * rows. The divider drawable and margins are loaded once in init, and one scratch Rect is shared
 * by both draw helpers. Drawing needs a GridLayoutManager and an adapter and does nothing without
 * them.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardLockedPropViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardLockedStandardViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPickCardUnlockedViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksPromoCardViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.GamePromoHasTeamsViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.GamePromoNoTeamsViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.HorizontalPicksScrollerViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabCTAViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabIconHeaderViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksTabLeagueHeaderViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.TopPicksUnlockedCardViewHolder
import com.cysario.sclib.R

import kotlin.math.roundToInt

class PicksTabItemDecoration (val context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private val topMargin: Int
    private val leftRightMargin: Int
    /**
     * Scratch rect filled by getDecoratedBoundsWithMargins in each draw helper and reused for
     * every child instead of being allocated per draw, so its contents only mean something right
     * after that call.
     */
    private val mBounds: Rect

    init {
        val deco = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
        // checkNotNull throws IllegalStateException with this message if the drawable cannot be
        // loaded, so construction fails instead of every later draw.
        divider = checkNotNull(deco) { "Unable to load picks tab item decoration resource" }
        mBounds = Rect()
        // getDimension returns pixels as a float and toInt truncates, e.g. 10.5 becomes 10; the
        // same spacing_50 resource is read again in getItemOffsets for section headers and loaded
        // ads.
        topMargin = context.resources.getDimension(R.dimen.spacing_50).toInt()
        leftRightMargin = context.resources.getDimension(R.dimen.expert_picks_card_margin).toInt()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With a layout manager that is not a GridLayoutManager, or with no adapter attached, no
        // dividers are drawn at all.
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val adapter = parent.adapter ?: return
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // A child that reports no position is skipped before its view type is looked up.
            when (gridLayoutManager.getPosition(child)) {
                RecyclerView.NO_POSITION -> continue
                else -> {
                    when (adapter.getItemViewType(gridLayoutManager.getPosition(child))) {
                        RecyclerView.NO_POSITION -> continue
                        // Section headers, CTA rows and both game promo rows always get a divider
                        // along their bottom edge.
                        SectionHeaderViewHolder.type,
                        PicksTabCTAViewHolder.type,
                        GamePromoNoTeamsViewHolder.type,
                        GamePromoHasTeamsViewHolder.type -> {
                            drawDividerBelowView(parent, child, canvas)
                        }
                        // This view type is a layout resource id, so the branch only matches if
                        // the adapter reports that id for the row.
                        R.layout.news_headline_v2 -> {
                            drawDividerBelowView(parent, child, canvas)
                            // Items in the left column also get a divider on their right edge
                            if (gridLayoutManager.spanCount > 1) {
                                // A child counts as the left column only when its left edge lines
                                // up with the RecyclerView's left content edge.
                                if (child.left == parent.paddingLeft) {
                                    drawVerticalDividerAtEnd(parent, child, canvas)
                                }
                            }
                        }
                        PicksTabLeagueHeaderViewHolder.type -> {
                            // League headers look one position ahead, e.g. a header at 4 checks
                            // item 5 and draws a divider unless item 5 is a horizontal picks
                            // scroller; a header that is the last item gets no divider.
                            val itemPosition = gridLayoutManager.getPosition(child) + 1
                            if (itemPosition < adapter.itemCount) {
                                val nextViewType = adapter.getItemViewType(itemPosition)
                                // NO_POSITION is compared as a view-type value here, so a next
                                // type of -1 also suppresses the divider.
                                if (nextViewType != RecyclerView.NO_POSITION &&
                                        nextViewType != HorizontalPicksScrollerViewHolder.type) {
                                    drawDividerBelowView(parent, child, canvas)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for each child before layout; each branch sets the whole rect, and rows of any other
     * view type keep the rect as it was passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        if (layoutManager != null) {
            val itemPos = layoutManager.getPosition(view)
            // With no adapter, itemCount is -1, which fails the itemCount > 0 check below, so no
            // offset is set.
            val itemCount = parent.adapter?.itemCount ?: -1
            val adapter = parent.adapter
            // Only positions 0 to itemCount - 1 pass, e.g. with 10 items position 10 is rejected.
            if (itemPos != RecyclerView.NO_POSITION && itemCount > 0 && itemPos <= itemCount - 1) {
                // So itemPos is a valid position.
                val viewType = adapter?.getItemViewType(itemPos)
                if (viewType == SectionHeaderViewHolder.type) {
                    // This is a section header, so apply top margin.
                    outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                } else if (viewType == InlineAdViewHolder.type) {
                    // We also apply top margin to the inlined ads
                    val picksListAdapter = adapter as? PicksTabListAdapter
                    // The ad model is read from the adapter's current list at the same position.
                    // If the adapter is not a PicksTabListAdapter or the item is not an
                    // InlineAdModel, no spacing is added, so an unloaded ad takes no extra room.
                    val inlineAdModel = picksListAdapter?.let { adapter ->
                        adapter.currentList?.let { currentList ->
                            currentList[itemPos]
                        }
                    } as? InlineAdModel
                    //only apply spacing above the inline Ads if they are displaying
                    if (inlineAdModel?.isLoaded == true) {
                        // isLoaded is read at layout time; PicksTabListAdapter.onAdLoaded calls
                        // notifyItemChanged on the ad's row, so this runs again after the load and
                        // the spacing appears then.
                        outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                    }
                } else if (viewType == PicksTabIconHeaderViewHolder.type
                        || viewType == PicksTabLeagueHeaderViewHolder.type
                        || viewType == ExpertPickCardUnlockedViewHolder.type
                        || viewType == ExpertPickCardLockedPropViewHolder.type
                        || viewType == ExpertPickCardLockedStandardViewHolder.type
                         ) {
                    // This is a subheader, so apply lower top margin or a card item, so apply a top margin
                    outRect.set(0, topMargin, 0, 0)
                } else if (viewType == ExpertPicksPromoCardViewHolder.type
                        || viewType == TopPicksUnlockedCardViewHolder.type) {
                    // These two card types also get leftRightMargin on both sides, which narrows
                    // them, while the card types in the previous branch keep the full width.
                    outRect.set(leftRightMargin, topMargin, leftRightMargin, 0)
                }
            }
        }
    }

    /**
     * Draws a strip intrinsicWidth wide just inside the child's right edge, from the child's top
     * to its bottom; positions come from the child's own edges, without translationY.
     */
    private fun drawVerticalDividerAtEnd(parent: RecyclerView, child: View, canvas: Canvas) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val dividerLeft: Int = child.right - divider.intrinsicWidth
        val dividerRight: Int = child.right
        val dividerTop = child.top
        val dividerBottom = child.bottom
        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
        divider.draw(canvas)
    }

    /**
     * Bottom is the decorated bottom plus translationY, so the line follows the row while it is
     * translated; e.g. bounds bottom 400, translationY 12.6 and intrinsic height 2 give a strip
     * from 411 to 413, spanning child.left to child.right.
     */
    private fun drawDividerBelowView(parent: RecyclerView, child: View, canvas: Canvas) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
        val top: Int = bottom - divider.intrinsicHeight
        divider.setBounds(child.left, top, child.right, bottom)
        divider.draw(canvas)
    }
}

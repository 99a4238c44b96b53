/*
 * Draws grey dividers over the all-plays football list and adds spacing around some rows, based on
 * each row's adapter view type and, for some rows, the type of the row after or before it.
 * onDrawOver walks the attached children and maps each one to its adapter position. It skips types
 * that get no divider, draws an extra top divider on promo and single-video rows, then draws a
 * bottom divider whose start inset depends on the row and the row after it. getItemOffsets runs
 * per view and reserves the gaps those rows sit in. The divider drawable and one Rect are shared
 * across all calls.
 */
package com.cydevia.eventdetails.v2.football.plays.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AllPlaysListItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Loaded once from the application instance when the decoration is built; construction throws
     * IllegalStateException if the drawable cannot be resolved.
     */
    val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Scratch rect reused for every child and overwritten by each getDecoratedBoundsWithMargins
     * call, so no Rect is allocated while drawing.
     */
    private val mBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        val adapter = parent.adapter ?: return
        val isTabletLayout = Configuration.isTabletLayout()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Children with no layout manager or no bound adapter position resolve to -1 and are
            // skipped.
            val position = parent.layoutManager?.getPosition(child) ?: -1
            if (position == -1) {
                continue
            }

            val currentType = adapter.getItemViewType(position)
            // Some view types should not have a divider at the bottom
            var nextType = -1
            // For the last row nextType stays -1, so it is treated as having no next row.
            if (position + 1 < adapter.itemCount) {
                nextType = adapter.getItemViewType(position + 1)
            }

            // Rows of these types get no divider at all. A single live video is skipped only on
            // phones, and a segment control only when an inline ad follows it.
            if (currentType == -1
                    || currentType == PlaysMultiVideoViewHolder.type
                    || (currentType == LiveSingleVideoViewHolder.getType() && !isTabletLayout)
                    || (MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(currentType) && nextType == InlineAdViewHolder.type)
                    || currentType == GametrackerAttributionViewHolder.type
                    || currentType == InlineAdViewHolder.type) {
                continue
            }

            // Draw a top divider above the promo and single video items
            if (currentType == FuboPromoViewHolder.type || currentType == LiveSingleVideoViewHolder.getType()) {
                val top = child.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(c)
            }

            var start = when(currentType) {
                SectionHeaderViewHolder.getType() -> {
                    Configuration.getDimenAsPx(parent.context, R.dimen.allplays_side_margin)
                }
                R.layout.football_plays_allplays_drive -> {
                    // Example: with 10 items, a drive at position 9 is the last row, so its
                    // divider runs full width. A drive at position 3 followed by a play starts at
                    // the down-and-distance margin.
                    if (position >= adapter.itemCount - 1 || nextType == SectionHeaderViewHolder.getType() || nextType == InlineAdViewHolder.type) {
                        // No inset before a section header, an ad, or at the end of the list
                        0
                    } else {
                        Configuration.getDimenAsPx(parent.context, R.dimen.allplays_down_and_distance_margin)
                    }
                }
                R.layout.football_plays_allplays_play -> {
                    // Same rule as for drives, written with the condition reversed.
                    if (position < adapter.itemCount - 1 && nextType != SectionHeaderViewHolder.getType() && nextType != InlineAdViewHolder.type) {
                        Configuration.getDimenAsPx(parent.context, R.dimen.allplays_down_and_distance_margin)
                    } else {
                        0
                    }
                }
                else -> {
                    0
                }
            }
            // Segment controls get a full-width divider, overriding whatever the when produced.
            if (currentType == MaterialSegmentControlViewHolder.typeThreeSegments || currentType == MaterialSegmentControlViewHolder.typeTwoSegments) {
                start = 0
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // The bottom divider lies inside the decorated bounds and ends at their bottom edge,
            // so it covers the last intrinsicHeight pixels of the row or of its bottom offset.
            val top = mBounds.bottom - divider.intrinsicHeight
            val bottom = mBounds.bottom
            val end = parent.right

            divider.setBounds(parent.left + start, top, end, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        var position: Int = layoutManager.getPosition(view)
        val itemCount = parent?.adapter?.itemCount ?: -1

        // Stale views with no position, or an empty or shrunken adapter, leave outRect as passed
        // in, so those rows get no offsets.
        if (position == -1 || itemCount <= 0 || position > itemCount-1) {
            return
        }

        val type = adapter.getItemViewType(position)
        // Promo rows, and single videos on phones, get a margin_half gap above them. The top
        // divider from onDrawOver is drawn at the view's own top edge, just below that gap.
        if (type == FuboPromoViewHolder.type || (type == LiveSingleVideoViewHolder.getType() && !Configuration.isTabletLayout())) {
            val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
            outRect.set(0, offset, 0, 0)
        } else if (type == PlaysMultiVideoViewHolder.type) {
            val bottomOffset = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
            val sideOffset = view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt()
            outRect.set(0, sideOffset, 0, bottomOffset)
        } else if (type == SectionHeaderViewHolder.getType() && --position >= 0) {
            when (adapter.getItemViewType(position)) {
                R.layout.football_plays_allplays_play, R.layout.football_plays_allplays_drive -> {
                    val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    outRect.set(0, offset, 0, 0)
                }
            }
        }
    }
}

/*
 * Draws dividers over the live football plays list and adds vertical spacing to a few row types,
 * based on each row's view type. onDrawOver draws only when the adapter is a FootballPlaysAdapter.
 * For each attached child it skips types that get no divider, adds a top divider on promo and
 * single-video rows, and draws a bottom divider inset by a keyline chosen from the row and, for
 * plays, from the next row. getItemOffsets works with any adapter and sets only top and bottom
 * gaps, never side ones.
 */
package com.cydevia.eventdetails.v2.football.plays.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LivePlaysListItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Resolved once at construction; a missing drawable throws IllegalStateException.
     */
    val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
    private val mBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        // With any other adapter type no dividers are drawn, although getItemOffsets still applies
        // its spacing.
        val adapter = parent.adapter as? FootballPlaysAdapter ?: return
        val isTabletLayout = Configuration.isTabletLayout()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.layoutManager?.getPosition(child) ?: -1
            if (position == -1) {
                continue
            }

            val type = adapter.getItemViewType(position)

            // Since && binds tighter than ||, a segment control loses its divider only when it is
            // the last row, and a single live video only on phones.
            if (type == -1
                    || type == PlaysMultiVideoViewHolder.type
                    || type == LiveSingleVideoViewHolder.getType() && !isTabletLayout
                    || MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(type) && position == adapter.itemCount - 1
                    || type == GametrackerAttributionViewHolder.type
                    || type == InlineAdViewHolder.type) {
                continue
            }

            if (type == FuboPromoViewHolder.type || type == LiveSingleVideoViewHolder.getType()) {
                val top = child.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(c)
            }

            // Start inset of the bottom divider depends on this item and the one after it
            var start = when(type) {
                R.layout.football_live_play_item -> {
                    var nextType = -1
                    if (position < adapter.itemCount - 1) {
                        nextType = adapter.getItemViewType(position + 1)
                    }
                    // Example: a play followed by another play is inset to the down-distance
                    // keyline, and one followed by an ad runs full width. A play in the last row
                    // keeps nextType -1 and falls to the start keyline.
                    when (nextType) {
                        InlineAdViewHolder.type -> {
                            0
                        }
                        R.layout.football_live_play_item -> {
                            Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_live_down_distance_keyline)
                        }
                        else -> {
                            Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_live_start_keyline)
                        }
                    }
                }
                // Drive summaries and game-state rows both use the start keyline, whatever row
                // comes next.
                R.layout.football_live_drive_summary_item -> {
                    Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_live_start_keyline)
                }
                R.layout.football_live_game_state_item -> {
                    Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_live_start_keyline)
                }
                else -> {
                    0
                }
            }
            // Segment controls get a full-width divider, overriding the keyline chosen above.
            if (type == MaterialSegmentControlViewHolder.typeThreeSegments || type == MaterialSegmentControlViewHolder.typeTwoSegments) {
                start = 0
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // The bottom divider ends at the bottom edge of the decorated bounds, so it covers the
            // last intrinsicHeight pixels there.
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
        val position: Int = layoutManager.getPosition(view)
        val itemCount = parent?.adapter?.itemCount ?: -1

        // Invalid or stale positions leave outRect as passed in.
        if (position == -1 || itemCount <= 0 || position >= itemCount) {
            return
        }

        val itemType = adapter.getItemViewType(position)

        // Drive summaries get margin_half above them here too, which the all-plays list does not
        // do. The tablet check applies only to single videos.
        if (itemType == FuboPromoViewHolder.type || itemType == LiveSingleVideoViewHolder.getType() && !Configuration.isTabletLayout() || itemType == R.layout.football_live_drive_summary_item) {
            val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
            outRect.set(0, offset, 0, 0)
        } else if (itemType == PlaysMultiVideoViewHolder.type) {
            val bottomOffset = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
            val sideOffset = view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt()
            outRect.set(0, sideOffset, 0, bottomOffset)
        }
    }
}

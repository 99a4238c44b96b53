/*
 * Draws dividers over a basketball scoring-plays list and reserves spacing above a few item types,
 * with the same pass order as the live-plays decoration: per-item offsets first, then onDrawOver
 * across the attached children. Unlike that class, it works with any adapter and reads the next
 * item's type before filtering. It picks dividers from both neighbours: a header's top line moves
 * down when the previous item caused getItemOffsets to add space above that header. The
 * promo/video branch and the per-type when are mutually exclusive here.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui

import android.content.Context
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
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ScoringPlaysItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Construction throws if either drawable resolves to null. Both drawables and mBounds are
     * re-bounded for every child before drawing.
     */
    private val divider = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_three_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    private val lightDivider = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_six_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Any adapter type is accepted, so view types are compared only by value.
        val adapter = parent.adapter ?: return
        val tabletView = Configuration.isTabletLayout()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.layoutManager?.getPosition(child) ?: -1
            if (position == -1)
                continue
            val viewType = adapter.getItemViewType(position)

            // Computed before the filters because the segment-control filter below needs it. It is
            // -1 when the child is the last item.
            val viewTypeNext = if(position + 1 < adapter.itemCount) adapter.getItemViewType(position + 1) else -1
            if (viewType == -1) continue
            if (viewType == PlaysMultiVideoViewHolder.type)
                continue
            if (viewType == LiveSingleVideoViewHolder.getType() && !tabletView)
                continue
            // A segment control directly above an inline ad gets no divider at all.
            if (MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType) && viewTypeNext == InlineAdViewHolder.type)
                continue
            if (viewType == GametrackerAttributionViewHolder.type)
                continue
            if (viewType == InlineAdViewHolder.type)
                continue

            if (viewType == FuboPromoViewHolder.type || viewType == LiveSingleVideoViewHolder.getType()) {
                // As in the live-plays decoration, the top line sits at the view's own edge and
                // the bottom line at the decorated edge.
                divider.setBounds(
                    parent.left,
                    child.top,
                    parent.right,
                    child.top + divider.intrinsicHeight
                )
                divider.draw(canvas)

                // draw a fat divider on bottom as well.
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                divider.setBounds(
                    parent.left,
                    mBounds.bottom  - divider.intrinsicHeight,
                    parent.right,
                    mBounds.bottom
                )
                divider.draw(canvas)
            } else {
                when (viewType) {
                    MaterialSegmentControlViewHolder.typeTwoSegments, MaterialSegmentControlViewHolder.typeThreeSegments -> {
                        // fat divider below, unless a header follows
                        val nextItemViewType = viewTypeNext
                        // A following header draws its own fat line at its top, so the segment
                        // control draws nothing below itself in that case.
                        if (nextItemViewType != R.layout.game_details_plays_header_item) {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            divider.setBounds(
                                parent.left,
                                mBounds.bottom - divider.intrinsicHeight,
                                parent.right,
                                mBounds.bottom
                            )
                            divider.draw(canvas)
                        }
                    }
                    R.layout.game_details_plays_header_item -> {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        var dividerTop = mBounds.top
                        // If the previous item was a play or game flow item, add some space above the next header
                        val prevViewType = if (position > 0) adapter.getItemViewType(position -1 ) else -1
                        // This mirrors getItemOffsets, which adds margin_half above a header that
                        // follows a play or game-flow item. The decorated top includes that gap,
                        // so shifting the line by margin_half moves it down to the header itself.
                        // Example: with mBounds.top at 400 and an 8 px margin, the line starts at
                        // y 408.
                        if(prevViewType == R.layout.basketball_plays_play || prevViewType == R.layout.basketball_plays_game_flow) {
                            dividerTop += Configuration.getDimenAsPx(parent.context, R.dimen.margin_half)
                        }
                        divider.setBounds(
                            parent.left,
                            dividerTop,
                            parent.right,
                            dividerTop + divider.intrinsicHeight
                        )
                        divider.draw(canvas)
                        // The light line under a header is inset by the scoring keyline and runs
                        // to parent.right.
                        val keyLine = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
                        lightDivider.setBounds(
                            parent.left + keyLine,
                            mBounds.bottom - lightDivider.intrinsicHeight,
                            parent.right,
                            mBounds.bottom
                        )
                        lightDivider.draw(canvas)
                    }
                    R.layout.basketball_plays_play -> {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        // The light line appears only between a play and a following item that is
                        // neither a header nor an inline ad. The last play, or a play before a
                        // header or an ad, gets the full-width line. Example: position 9 of 10
                        // gets the fat line.
                        if (position != (adapter.itemCount - 1) && viewTypeNext != R.layout.game_details_plays_header_item && viewTypeNext != InlineAdViewHolder.type) {
                            val keyLine = Configuration.getDimenAsPx(parent.context, R.dimen.allplays_play_start_margin)
                            lightDivider.setBounds(
                                parent.left + keyLine,
                                mBounds.bottom - lightDivider.intrinsicHeight,
                                parent.right,
                                mBounds.bottom
                            )
                            lightDivider.draw(canvas)
                        } else {
                            divider.setBounds(
                                parent.left,
                                mBounds.bottom - divider.intrinsicHeight,
                                parent.right,
                                mBounds.bottom
                            )
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlisted types return without touching outRect, keeping the zeroed rect that RecyclerView
     * passes in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.layoutManager?.getPosition(view) ?: return
        val adapter = parent.adapter ?: return
        val itemCount = parent.adapter?.itemCount ?: -1
        if (position == -1)
            return

        // Rejects positions past the last item before asking the adapter for a type.
        if (itemCount <= 0 || position > itemCount - 1)
            return

        val viewType = adapter.getItemViewType(position)

        when (viewType) {
            // Unlike the live-plays decoration, section headers get no offset here.
            FuboPromoViewHolder.type, LiveSingleVideoViewHolder.getType() -> {
                // the single video only gets spacing on tablets
                if (viewType != LiveSingleVideoViewHolder.getType() || Configuration.isTabletLayout())
                    outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
            }
            PlaysMultiVideoViewHolder.type -> {
                val end = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
                outRect.set(0, view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt(), 0, end)
            }
            R.layout.game_details_plays_header_item -> {
                // A header at position 0, or one following any other type, gets no extra space.
                // The header branch in onDrawOver checks the same two previous types to place its
                // line.
                if (position - 1 >= 0) {
                    val prevViewType = adapter.getItemViewType(position - 1)
                    if (prevViewType == R.layout.basketball_plays_play) {
                        outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
                    } else if (prevViewType == R.layout.basketball_plays_game_flow) {
                        outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
                    }
                }
            }
            else -> {
                return
            }
        }
    }
}

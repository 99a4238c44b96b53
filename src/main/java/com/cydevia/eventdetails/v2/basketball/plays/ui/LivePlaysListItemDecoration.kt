/*
 * Draws horizontal divider lines over a basketball live-plays list and reserves top and bottom
 * spacing for a few item types. RecyclerView calls getItemOffsets for each item to reserve space,
 * then calls onDrawOver after the children are drawn. onDrawOver walks the attached children and
 * maps each one to its adapter position and view type. It skips types that get no divider, then
 * draws either a full-width fat divider or a light divider inset by a keyline, often chosen by the
 * next item's type. Both drawables and the scratch rect are fields reused for every child, so
 * every draw is preceded by its own setBounds call.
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
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LivePlaysListItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Loaded once at construction from SportCaster.getInstance() cast to Context, and used for
     * full-width lines. Construction throws IllegalStateException if the drawable resolves to
     * null.
     */
    private val divider = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_three_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Same loading rule as the fat divider. This one is always drawn inset from the left by a
     * keyline dimension.
     */
    private val lightDivider = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_six_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Scratch rect that each getDecoratedBoundsWithMargins call overwrites. It only holds the
     * bounds of the child just measured, so each branch refills it before reading it.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Only a BasketballPlaysAdapter gets dividers. With any other adapter, or with none,
        // nothing is drawn.
        val adapter = parent.adapter as? BasketballPlaysAdapter ?: return
        val tabletView = Configuration.isTabletLayout()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // A missing layout manager maps to -1, so the child is skipped like any view without a
            // position.
            val position = parent.layoutManager?.getPosition(child) ?: -1
            if (position == -1)
                continue

            val viewType = adapter.getItemViewType(position)
            if (viewType == -1) continue
            if (viewType == PlaysMultiVideoViewHolder.type)
                continue
            if (viewType == LiveSingleVideoViewHolder.getType() && !tabletView)
                continue
            // A segment control is skipped only when it is the final adapter item. Anywhere else
            // it falls through to the type checks below.
            if (MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType) && position == adapter.itemCount - 1)
                continue
            if (viewType == GametrackerAttributionViewHolder.type)
                continue
            if (viewType == InlineAdViewHolder.type)
                continue

            // fubo promo card gets a fat divider
            if (viewType == FuboPromoViewHolder.type || viewType == LiveSingleVideoViewHolder.getType()) {
                // The top line uses child.top, the view's own edge, while the bottom line uses the
                // decorated bounds, which include offsets and margins. On phones only the promo
                // type reaches this branch, because the single video was skipped above.
                divider.setBounds(
                    parent.left,
                    child.top,
                    parent.right,
                    child.top + divider.intrinsicHeight
                )
                divider.draw(canvas)
                // Example: with an intrinsic height of 2 and mBounds.bottom at 500, the bottom
                // line covers y 498 to 500.
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                divider.setBounds(
                    parent.left,
                    mBounds.bottom - divider.intrinsicHeight,
                    parent.right,
                    mBounds.bottom
                )
                divider.draw(canvas)
            }

            // what kind of dividers do we need?
            when {
                // Section headers get only a full-width line at their top edge. The gap above it
                // comes from getItemOffsets.
                viewType == SectionHeaderViewHolder.getType() -> {
                    divider.setBounds(
                        parent.left,
                        child.top,
                        parent.right,
                        child.top + divider.intrinsicHeight
                    )
                    divider.draw(canvas)
                }
                viewType == R.layout.basketball_on_court_player -> {
                    // Check NEXT item for on court player or tab button. If it is neither, draw a fat divider
                    val nextItemPosition : Int = position + 1
                    // Past the last item the next type is -1, which matches neither allowed type,
                    // so the final on-court player always gets the fat divider.
                    val nextItemType = if (nextItemPosition < adapter.itemCount) adapter.getItemViewType(nextItemPosition) else -1

                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    if (nextItemType == R.layout.basketball_on_court_player || nextItemType == R.layout.gametracker_tab_button) {
                        // The keyline is in pixels. With parent.left at 0 and a 72 px keyline, the
                        // light line spans x 72 to parent.right.
                        val keyLine = Configuration.getDimenAsPx(parent.context, R.dimen.basketball_oncourt_keyline)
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
                viewType == R.layout.gametracker_tab_button -> {
                    // gametracker tab bar gets a fat divider line below
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    divider.setBounds(
                        parent.left,
                        mBounds.bottom - divider.intrinsicHeight,
                        parent.right,
                        mBounds.bottom
                    )
                    divider.draw(canvas)
                }
                viewType == R.layout.plays_shot_chart -> {
                    // shot chart gets a fat divider above and below
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // This top line uses the decorated top rather than child.top, so it sits above
                    // any top offset and margin of the chart.
                    divider.setBounds(
                        parent.left,
                        mBounds.top,
                        parent.right,
                        mBounds.top + divider.intrinsicHeight
                    )
                    divider.draw(canvas)
                    divider.setBounds(
                        parent.left,
                        mBounds.bottom - divider.intrinsicHeight,
                        parent.right,
                        mBounds.bottom
                    )
                    divider.draw(canvas)
                }
                viewType == R.layout.game_details_plays_header_item -> {
                    // headers get a fat divider on top and a light divider below at the scoring_start_keyLine
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // The line is drawn at child.top, so the margin_half gap that getItemOffsets
                    // reserves above a non-first header stays empty above the line.
                    divider.setBounds(
                        parent.left,
                        child.top,
                        parent.right,
                        child.top + divider.intrinsicHeight
                    )
                    divider.draw(canvas)

                    val keyLine = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
                    lightDivider.setBounds(
                        parent.left + keyLine,
                        mBounds.bottom - lightDivider.intrinsicHeight,
                        parent.right,
                        mBounds.bottom
                    )
                    lightDivider.draw(canvas)
                }
                viewType == R.layout.basketball_plays_play -> {

                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // a light divider when another play or a segment button follows,
                    // a fat divider otherwise (including the last item)

                    var viewTypeNext = -1
                    // viewTypeNext stays -1 for the last item. That already fails the type test
                    // below, so the position check gives the same outcome.
                    if(position + 1 < adapter.itemCount)
                        viewTypeNext = adapter.getItemViewType(position + 1)

                    // Example: a play at position 9 of 10 items takes the else branch and gets the
                    // fat line. A play at position 3 followed by another play gets the light line,
                    // inset by the live-play start margin.
                    if(position != (adapter.itemCount - 1) && (viewTypeNext == R.layout.basketball_plays_play || viewTypeNext == R.layout.gametracker_segment_button)) {
                        val keyLine = Configuration.getDimenAsPx(parent.context, R.dimen.live_play_start_margin)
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
                viewType == R.layout.gametracker_segment_button -> {
                    // segment button gets a fat divider below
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
        }
    }

    /**
     * Reserves spacing only. The dividers are drawn over the content and take no space of their
     * own. Unmatched types keep the rect RecyclerView passes in, which it zeroes before each call.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getPosition reports an unknown view as -1, not null, and the check below handles that
        // case. This return only covers a missing layout manager.
        val position = parent.layoutManager?.getPosition(view) ?: return
        val adapter = parent.adapter ?: return
        val itemCount = parent.adapter?.itemCount ?: -1
        // Rejects any position outside 0 until itemCount before asking the adapter for a type.
        if (position == -1 || itemCount <= 0 || position >= itemCount)
            return

        val viewType = adapter.getItemViewType(position)
        // getDimension returns a float that toInt truncates, so 8.75 px becomes 8.
        val marginHalf = view.context.resources.getDimension(R.dimen.margin_half).toInt()
        when (viewType) {
            // Top-only spacing. A section header gets it even at position 0, unlike the plays
            // header below.
            FuboPromoViewHolder.type, SectionHeaderViewHolder.getType(), LiveSingleVideoViewHolder.getType() -> {
                // the single video only gets spacing on tablets
                if (viewType != LiveSingleVideoViewHolder.getType() || Configuration.isTabletLayout())
                    outRect.set(0, marginHalf, 0, 0)
            }
            PlaysMultiVideoViewHolder.type -> {
                // The top space is the side-padding dimension. The bottom is margin_half on
                // tablets and 0 on phones.
                val end = if (Configuration.isTabletLayout()) marginHalf else 0
                outRect.set(0, view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt(), 0, end)
            }
            R.layout.game_details_plays_header_item -> {
                // only when this isn't the first item
                if (position - 1 >= 0)
                    // Example: a header at position 0 gets no offset, while one at position 4 gets
                    // margin_half above it.
                    outRect.set(0, marginHalf, 0, 0)
            }
        }
    }
}

/*
 * Draws dividers over the football scoring-plays list and spaces out some rows, using two
 * drawables: the standard grey divider and a lighter one for separations inside a group.
 * onDrawOver skips types that get no divider and adds a top divider to headers, promos and single
 * videos. It then draws each row's bottom divider shifted by the row's translationY, choosing the
 * drawable and inset from the row type and the next row's type. getItemOffsets adds margin_half
 * above promo rows, above single videos on phones, and above headers that follow a scoring item.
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
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

class ScoringPlayListItemDecoration : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Both drawables load at construction, and each throws IllegalStateException if it cannot be
     * resolved.
     */
    private val dividerLight = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider) ?: throw IllegalStateException("Unable to load preview item decoration light resource")
    private val mBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        val adapter = parent.adapter ?: return
        // Both insets are resolved once per draw pass rather than once per child.
        val defaultInset = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
        val scoringInset = Configuration.getDimenAsPx(parent.context, R.dimen.football_scoring_margin_start)
        val isTabletLayout = Configuration.isTabletLayout()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            var position = parent.layoutManager?.getPosition(child) ?: -1
            if (position == -1) {
                continue
            }

            val type = adapter.getItemViewType(position)

            // Segment controls and message rows never get dividers in this list, whatever follows
            // them.
            if (type == -1
                    || type == PlaysMultiVideoViewHolder.type
                    || type == LiveSingleVideoViewHolder.getType() && !isTabletLayout
                    || MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(type)
                    || type == R.layout.game_details_message_item
                    || type == GametrackerAttributionViewHolder.type
                    || type == InlineAdViewHolder.type) {
                continue
            }

            if (type == R.layout.game_details_plays_header_item || type == FuboPromoViewHolder.type || type == LiveSingleVideoViewHolder.getType()) {
                val top = child.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(c)
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding the rounded translationY keeps the divider with a row that is being moved.
            // Example: bottom 300, translationY 12.4 and height 2 give top 310 and bottom 312.
            val top = mBounds.bottom + child.translationY.roundToInt() - divider.intrinsicHeight
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            // position is advanced here and stays advanced, so from this point on it refers to the
            // next row.
            val nextType = if (++position < adapter.itemCount) adapter.getItemViewType(position) else -1

            // This is true only when the current row is the last one, which gets a full-width
            // standard divider.
            if (position >= adapter.itemCount) {
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(c)
            } else if (type == R.layout.game_details_plays_header_item) {
                dividerLight.setBounds(parent.left + defaultInset, top, parent.right, bottom)
                dividerLight.draw(c)
            } else if (nextType != -1) {
                // Two consecutive scoring items are separated by the light divider at the scoring
                // inset. Every other pairing gets a full-width standard divider.
                if(type == R.layout.football_scoring_item && nextType == R.layout.football_scoring_item) {
                    dividerLight.setBounds(parent.left + scoringInset, top, parent.right, bottom)
                    dividerLight.draw(c)
                } else if (type == R.layout.football_scoring_item && nextType == R.layout.game_details_plays_header_item) {
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(c)
                } else {
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(c)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        var position: Int = layoutManager.getPosition(view)
        val itemCount = parent?.adapter?.itemCount ?: -1

        if (position == -1 || itemCount <= 0 || position > itemCount-1) {
            return
        }

        val type = adapter.getItemViewType(position)
        if (type == FuboPromoViewHolder.type || type == LiveSingleVideoViewHolder.getType() && !Configuration.isTabletLayout()) {
            val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
            outRect.set(0, offset, 0, 0)
        } else if (type == PlaysMultiVideoViewHolder.type) {
            val bottomOffset = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
            val sideOffset = view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt()
            outRect.set(0, sideOffset, 0, bottomOffset)
        } else if (type == R.layout.game_details_plays_header_item && --position >= 0) {
            when (adapter.getItemViewType(position)) {
                R.layout.football_scoring_item -> {
                    val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    outRect.set(0, offset, 0, 0)
                }
            }
        }
    }
}

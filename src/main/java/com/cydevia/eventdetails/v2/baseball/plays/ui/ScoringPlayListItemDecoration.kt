/*
 * Draws horizontal dividers over a RecyclerView of scoring plays and adds vertical gaps around
 * selected rows. Two divider drawables are loaded once, and one Rect is reused as scratch space
 * for decorated bounds. onDrawOver maps each on-screen child to its adapter position and view
 * type, and that type picks the divider layout. Some types get no divider, and others get a
 * full-width or keyline-indented line on the top, the bottom or both. getItemOffsets reserves the
 * gaps, and getDecoratedBoundsWithMargins folds those gaps into the bounds the drawing code reads.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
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

/**
 * Each comparison below treats the adapter's view type as a layout resource ID or as a holder's
 * type constant, so the adapter's getItemViewType must return those same values.
 */
class ScoringPlayListItemDecoration : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private val dividerLight: Drawable
    private val mBounds: Rect

    init {
        // The drawables come from the SportCaster instance used as a Context, not from a view, so
        // construction needs no RecyclerView; a missing drawable fails construction with
        // IllegalStateException instead of failing later during draw.
        val d = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_three_divider)
        divider = d ?: throw IllegalStateException("Unable to find drawable")

        // light version of divider
        val d2 = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_six_divider)
        dividerLight = d2 ?: throw IllegalStateException("Unable to load preview item decoration light resource")
        // One Rect is shared by every loop iteration; each getDecoratedBoundsWithMargins call
        // overwrites it, and it is read only right after being filled.
        mBounds = Rect()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        val adapter = parent.adapter ?: return
        // Dimensions and the tablet flag are resolved once per draw pass, outside the per-child
        // loop.
        val dimenScoringStartKeyline = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
        val footballScoringMarginStartPx = Configuration.getDimenAsPx(parent.context, R.dimen.football_scoring_margin_start)
        val isTabletLayout = Configuration.isTabletLayout()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Without a layout manager the position falls back to -1, and that child is skipped
            // below.
            val adapterPosition = parent.layoutManager?.getPosition(child) ?: -1

            if (adapterPosition == -1) {
                continue
            }

            val type = adapter.getItemViewType(adapterPosition)

            // No dividers for these view types; single live video only gets them on tablets
            if (type == -1 ||
                    MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(type) ||
                    type == InlineAdViewHolder.type ||
                    type == R.layout.game_details_message_item ||
                    type == PlaysMultiVideoViewHolder.type ||
                    type == GametrackerAttributionViewHolder.type ||
                    (type == LiveSingleVideoViewHolder.getType() && !isTabletLayout)) {
                continue
            }

            // mBounds now holds the child's bounds plus its margins and the offsets from
            // getItemOffsets, so mBounds.bottom can sit below child.bottom.
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            if (type == FuboPromoViewHolder.type || type == LiveSingleVideoViewHolder.getType()) {
                // Use all the space i.e. full left-right width of recyclerview
                // Draw divider on top of view

                val top = child.top
                // The top divider starts at child.top, so it is drawn over the first
                // intrinsicHeight pixels of the view itself.
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(c)
                // Draw divider on the bottom of view to the end space of recyclerview
                parent.getDecoratedBoundsWithMargins(child, mBounds)

                // The bottom line fills the last intrinsicHeight pixels of the decorated area,
                // e.g. mBounds.bottom 500 with height 2 gives 498..500.
                divider.setBounds(parent.left,
                        mBounds.bottom - divider.intrinsicHeight,
                        parent.right,
                        mBounds.bottom)
                divider.draw(c)

            } else if (type == R.layout.game_details_plays_header_item) {
                // Decorated bounds ignore translationY, so it is added here to keep the line with
                // the row while it is animated.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                // Draw divider on top of header view
                divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                divider.draw(c)
                // Draw divider on bottom of view starting at dimenScoringStartKeyline of recyclerview
                dividerLight.setBounds(parent.left + dimenScoringStartKeyline,
                        bottom - dividerLight.intrinsicHeight,
                        parent.right,
                        bottom)
                dividerLight.draw(c)
            } else if (type == R.layout.baseball_scoring_summary_item) {
                // Indent the divider when the next item is another baseball summary
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val nextAdapterPosition = adapterPosition + 1
                // Inside a run of summary rows, each row gets an indented light line; the last row
                // of the run closes it with a full-width line.
                if (adapter.getItemViewType(nextAdapterPosition) == R.layout.baseball_scoring_summary_item) {
                    // Draw indented light divider on BOTTOM of baseball scoring summary
                    dividerLight.setBounds(parent.left + footballScoringMarginStartPx,
                            bottom - dividerLight.intrinsicHeight,
                            parent.right,
                            bottom)
                    dividerLight.draw(c)
                } else {
                    // Draw full-width divider on BOTTOM of the last baseball scoring summary
                    divider.setBounds(parent.left,
                            bottom - divider.intrinsicHeight,
                            parent.right,
                            bottom)
                    divider.draw(c)
                }
            }
        }
    }

    /**
     * RecyclerView passes outRect zeroed, so view types not matched below get no extra space.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.layoutManager?.getPosition(view) ?: -1
        val itemCount = parent.adapter?.itemCount ?: -1
        val adapter = parent.adapter ?: return
        // A view that is no longer in the adapter, or an empty adapter, gets no offsets.
        if (adapterPosition == -1 || itemCount <= 0 || adapterPosition >= itemCount) {
            return
        }

        val type = adapter.getItemViewType(adapterPosition)

        if (type == R.layout.game_details_plays_header_item) {
            val prevAdapterPosition = adapterPosition - 1
            // A half-margin gap is added only when a header directly follows a summary row. A
            // header at position 0, or after any other type, gets no gap.
            if (prevAdapterPosition >= 0 && adapter.getItemViewType(prevAdapterPosition) == R.layout.baseball_scoring_summary_item) {
                val pad = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                outRect.set(0, pad, 0, 0)
            }
        } else if (type == LiveSingleVideoViewHolder.getType()) {
            if (Configuration.isTabletLayout()) {
                val pad = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                outRect.set(0, pad, 0, 0)
            }
        } else if (type == PlaysMultiVideoViewHolder.type) {
            val bottomPadding = if (Configuration.isTabletLayout())
                view.context.resources.getDimension(R.dimen.margin_half).toInt()
            else
                0
            val rightPadding = view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt()
            // rightPadding becomes the top offset and bottomPadding the bottom one; there are no
            // side offsets.
            outRect.set(0, rightPadding, 0, bottomPadding)
        } else if (type == FuboPromoViewHolder.type) {

            // The promo row gets a half-margin top gap in both phone and tablet layouts.
            val pad = view.context.resources.getDimension(R.dimen.margin_half).toInt()
            outRect.set(0, pad, 0, 0)
        }

    }
}

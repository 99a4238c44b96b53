/*
 * Draws dividers over the All Plays list and sets the spacing above some rows. Both depend on the
 * adapter view type of each row and of the rows next to it. onDrawOver walks the visible children
 * and skips video, ad, attribution and some segment-control rows. For the rest it draws a
 * full-width divider or an indented light divider, chosen by row type and the row below.
 * getItemOffsets adds the gaps those dividers are placed against, so both methods must agree on
 * which header rows get the half-margin gap.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui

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

/**
 * Draws the dividers between All Plays items and adds the extra spacing some item types need.
 */
class AllPlaysItemDecoration: RecyclerView.ItemDecoration() {

    /**
     * Full-width divider that opens and closes sections.
     */
    private val divider                     : Drawable
    /**
     * Lighter divider, drawn indented between plays and under headers.
     */
    private val lightDivider                : Drawable
    /**
     * Scratch rect reused by every getDecoratedBoundsWithMargins call, so no rect is allocated per
     * draw.
     */
    private val mBounds                     : Rect

    /**
     * A missing drawable throws here, at construction, not on the first draw.
     */
    init {
        divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to find drawable")
        lightDivider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider)
            ?: throw IllegalStateException("Unable to find drawable")
        mBounds = Rect()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter
        if (adapter != null) {

            val isTabletLayout = Configuration.isTabletLayout()
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                // Children with no layout manager position get -1 and are skipped.
                val adapterPosition = parent.layoutManager?.getPosition(child) ?: -1
                if (adapterPosition != -1) {
                    val viewType = adapter.getItemViewType(adapterPosition)
                    // -1 stands for "no row below" on the last item.
                    val viewTypeBelow = if (adapterPosition + 1 < adapter.itemCount) adapter.getItemViewType(adapterPosition + 1) else -1

                    // Excluded: multi-video rows, single live video on phones, a segment control
                    // directly above an inline ad, attribution rows and inline ads.
                    if (viewType != -1 &&
                            viewType != PlaysMultiVideoViewHolder.type &&
                            (viewType != LiveSingleVideoViewHolder.getType() || isTabletLayout) &&
                            !(MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType) && viewTypeBelow == InlineAdViewHolder.type) &&
                            viewType != GametrackerAttributionViewHolder.type &&
                            viewType != InlineAdViewHolder.type) {
                        // Promo rows and tablet single-video rows get a divider at both edges. The
                        // top edge uses child.top; the bottom edge uses the decorated bounds,
                        // which include margins.
                        if (viewType == FuboPromoViewHolder.type || viewType == LiveSingleVideoViewHolder.getType()) {
                            val top = child.top
                            val bottom = top + divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(c)
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                            divider.draw(c)
                        } else if (viewType == R.layout.plays_shot_chart) {
                            // The shot chart gets only a bottom divider.
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                            divider.draw(c)
                        } else if (viewType == MaterialSegmentControlViewHolder.typeThreeSegments ||
                                viewType == MaterialSegmentControlViewHolder.typeTwoSegments) {
                            // Skipped when a header follows, since the header draws its own
                            // divider at its top.
                            if (viewTypeBelow != R.layout.game_details_plays_header_item) {
                                parent.getDecoratedBoundsWithMargins(child, mBounds)
                                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                                divider.draw(c)
                            }
                        } else if (viewType == R.layout.game_details_plays_header_item) {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)

                            // Type of the previous row, or -1 for the first row.
                            val aboveView = if (adapterPosition > 0) adapter.getItemViewType(adapterPosition - 1) else -1
                            val top: Int =
                                    if (aboveView == R.layout.basketball_plays_play || aboveView == R.layout.plays_shot_chart) {
                                        // mBounds.top includes the margin_half gap that
                                        // getItemOffsets adds after a play or shot chart. Moving
                                        // down by that amount puts the divider on the header
                                        // itself rather than above the gap.
                                        mBounds.top + Configuration.getDimenAsPx(parent.context, R.dimen.margin_half)
                                    } else {
                                        mBounds.top
                                    }

                            divider.setBounds(parent.left, top, parent.right, top + divider.intrinsicHeight)
                            divider.draw(c)

                            // The header's bottom edge gets a light divider, indented by the
                            // scoring start keyline.
                            val dividerOffset = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
                            lightDivider.setBounds(parent.left + dividerOffset, mBounds.bottom - lightDivider.intrinsicHeight, parent.right, mBounds.bottom)
                            lightDivider.draw(c)
                        } else if (viewType == R.layout.basketball_plays_play) {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)

                            // A play followed by another play gets an indented light divider. The
                            // last item, or a play before a header or an inline ad, gets a full
                            // divider that closes the section.
                            if (adapterPosition != adapter.itemCount - 1 && viewTypeBelow != R.layout.game_details_plays_header_item &&
                                    viewTypeBelow != InlineAdViewHolder.type) {
                                val dividerOffset = Configuration.getDimenAsPx(parent.context, R.dimen.allplays_play_start_margin)
                                lightDivider.setBounds(parent.left + dividerOffset, mBounds.bottom - lightDivider.intrinsicHeight, parent.right, mBounds.bottom)
                                lightDivider.draw(c)
                            } else {
                                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                                divider.draw(c)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets outRect only for promo, video and some header rows; all other rows leave it as passed
     * in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager != null) {
            val adapter = parent.adapter
            if (adapter != null) {
                val adapterPosition = layoutManager.getPosition(view)
                val itemCount = parent.adapter?.itemCount ?: -1
                // Skips positions outside the current adapter range.
                if (adapterPosition != -1 && itemCount > 0 && adapterPosition <= itemCount - 1) {
                    val viewType = adapter.getItemViewType(adapterPosition)
                    // Promo rows and single live video on tablets fall to the else branch and get
                    // margin_half above.
                    if (viewType != FuboPromoViewHolder.type && (viewType != LiveSingleVideoViewHolder.getType() || !Configuration.isTabletLayout())) {
                        if (viewType == PlaysMultiVideoViewHolder.type) {
                            // Multi-video rows take their top gap from the side-padding dimen,
                            // with a margin_half bottom gap only on tablets.
                            val bottom = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
                            outRect.set(0, view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt(), 0, bottom)
                        } else if (viewType == R.layout.game_details_plays_header_item) {
                            val aboveViewType = if (adapterPosition > 0) adapter.getItemViewType(adapterPosition - 1) else -1
                            // Must match onDrawOver, which shifts the header's top divider down by
                            // this same margin_half.
                            if (aboveViewType == R.layout.basketball_plays_play || aboveViewType == R.layout.plays_shot_chart) {
                                val top = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                                outRect.set(0, top, 0, 0)
                            }
                        }
                    } else {
                        val top = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                        outRect.set(0, top, 0, 0)
                    }
                }
            }
        }
    }
}

package com.cydevia.eventdetails.v2.hockey.plays.ui.decorations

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
 * Draws full-width and inset dividers between live hockey rows, picked from each row's view type
 * and its neighbours' types. Each divider is drawn inside the row's decorated bounds, so it takes
 * no extra offset space.
 */
class HockeyLiveItemDecoration : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private val lightDivider: Drawable

    /**
     * Scratch rectangle reused for every child so drawing allocates nothing; it is valid only for
     * the child just measured.
     */
    private val mBounds = Rect()

    init {
        // Both drawables are resolved through the application instance; if either is missing,
        // constructing the decoration throws.
        val divDrawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
        divider = divDrawable

        val lightDivDrawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider) ?: throw IllegalStateException("Unable to find drawable")
        lightDivider = lightDivDrawable
    }

    /**
     * Runs after the children draw, so dividers lie over the row content at the row edges.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        val isTabletLayout = Configuration.isTabletLayout()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // With no layout manager the child is treated as unpositioned and skipped.
            val adapterPosition = parent.layoutManager?.getPosition(child) ?: -1
            if (adapterPosition == -1) continue

            val adapterPositionType = adapter.getItemViewType(adapterPosition)
            var nextAdapterPosition = adapterPosition + 1
            // -1 stands for "no next item" when this is the last row.
            val nextViewType = if (nextAdapterPosition < adapter.itemCount) adapter.getItemViewType(nextAdapterPosition) else -1
            // We don't draw dividers below certain views or on certain devices
            when {
                // && binds tighter than ||, so single videos are skipped only on phones. These
                // skip branches come first, so the rows they match never reach the drawing
                // branches below.
                adapterPositionType == -1 || adapterPositionType == PlaysMultiVideoViewHolder.type || adapterPositionType == LiveSingleVideoViewHolder.getType() && !isTabletLayout
                -> continue
                // A segment control followed by an inline ad or shot chart gets no divider, even
                // though the segment control branch below would draw one.
                MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(adapterPositionType) && (nextViewType == InlineAdViewHolder.type || nextViewType == R.layout.plays_shot_chart)
                -> continue
                adapterPositionType == GametrackerAttributionViewHolder.type -> continue
                adapterPositionType == InlineAdViewHolder.type -> continue
                // Draw a divider at the top and bottom of shot chart items
                adapterPositionType == R.layout.plays_shot_chart -> {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    divider.setBounds(parent.left, mBounds.top, parent.right, mBounds.top + divider.intrinsicHeight)
                    divider.draw(canvas)
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                }
                // Draw dividers above and below fubo promos and single videos
                adapterPositionType == FuboPromoViewHolder.type || adapterPositionType == LiveSingleVideoViewHolder.getType() -> {
                    // Uses the view's own top, not its decorated top, so the divider sits below
                    // the half-margin gap that getItemOffsets adds above these rows.
                    var top = child.top
                    var bottom = top + divider.intrinsicHeight
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                }
                // Segment control has a full divider below it,
                // but not if directly followed by a plays header
                adapterPositionType == MaterialSegmentControlViewHolder.typeThreeSegments || adapterPositionType == MaterialSegmentControlViewHolder.typeTwoSegments -> {
                    if (nextViewType != R.layout.game_details_plays_header_item) {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                        divider.draw(canvas)
                    }
                }
                // Full divider above headers, inset divider below them
                adapterPositionType == R.layout.game_details_plays_header_item -> {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // Set top to the child's top, and change if previous views have special bounds
                    var top = mBounds.top
                    var previousAdapterPosition = adapterPosition
                    if (previousAdapterPosition > 0) {
                        previousAdapterPosition--
                        val previousViewType = adapter.getItemViewType(previousAdapterPosition)
                        // After a play or shot chart item the header is offset by half a margin, so the divider moves down with it
                        if (previousViewType == R.layout.hockey_plays_play_item || previousViewType == R.layout.plays_shot_chart) {
                            // mBounds.top includes that same offset from getItemOffsets, so adding
                            // margin_half moves the divider from the top of the gap to the
                            // header's own top edge.
                            top += Configuration.getDimenAsPx(parent.context, R.dimen.margin_half)
                        }
                    }
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)

                    val scoringStartKeyline = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
                    // The inset divider starts at the scoring keyline and runs to the right edge.
                    lightDivider.setBounds(parent.left + scoringStartKeyline, mBounds.bottom - lightDivider.intrinsicHeight, parent.right, mBounds.bottom)
                    lightDivider.draw(canvas)
                }
                // Inset divider below each play item, full width divider when the play ends a section
                adapterPositionType == R.layout.hockey_plays_play_item -> {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // If current item is the last item or the next item is a header or the next item is an inline ad, we don't draw a divider inset, but a full width divider
                    if (adapterPosition == adapter.itemCount - 1 || nextViewType == R.layout.game_details_plays_header_item || nextViewType == InlineAdViewHolder.type) {
                        divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                        divider.draw(canvas)
                    } else {
                        val startMargin = Configuration.getDimenAsPx(parent.context, R.dimen.allplays_play_start_margin)
                        lightDivider.setBounds(parent.left + startMargin, mBounds.bottom - lightDivider.intrinsicHeight, parent.right, mBounds.bottom)
                        lightDivider.draw(canvas)
                    }
                }
                // Segment buttons always get a full-width divider along their bottom edge.
                adapterPositionType == R.layout.gametracker_segment_button -> {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                }
            }
        }
    }

    /**
     * Rows of other view types keep the zero offsets RecyclerView passes in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val adapterPosition = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // Guards getItemViewType against a position outside the adapter's current range.
        if (adapterPosition == -1 || itemCount <= 0 || adapterPosition > itemCount - 1) return

        val adapterPositionType = adapter.getItemViewType(adapterPosition)
        // A top margin on fubo promos, and on single videos on tablets
        if (adapterPositionType == FuboPromoViewHolder.type || adapterPositionType == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout()) {
            // getDimension returns pixels as a float; toInt truncates the fraction.
            outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
        }
        // The multi-video gets a top padding, plus a bottom margin on tablets
        else if (adapterPositionType == PlaysMultiVideoViewHolder.type) {
            val bottom = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
            outRect.set(0, view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt(), 0, bottom)
        } else if (adapterPositionType == R.layout.game_details_plays_header_item) {
            // A header at position 0 has no predecessor and gets no offset.
            val previousInsideAdapterPosition = adapterPosition - 1
            if (previousInsideAdapterPosition >= 0) {
                // If the above view is a play or shot chart, move the top of this view down by half a margin
                val previousViewType = adapter.getItemViewType(previousInsideAdapterPosition)
                // Must stay in step with onDrawOver, which shifts the header's top divider by the
                // same half margin.
                if (previousViewType == R.layout.hockey_plays_play_item || previousViewType == R.layout.plays_shot_chart) {
                    val top = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    outRect.set(0, top, 0, 0)
                }
            }
        }
    }
}

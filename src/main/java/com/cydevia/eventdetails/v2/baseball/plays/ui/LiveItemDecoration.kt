/*
 * Draws horizontal divider lines over the rows of a live baseball plays list and adds spacing
 * around some of those rows. For each visible child, onDrawOver finds its adapter position and
 * view type, then a chain of type checks chooses a divider on top, on the bottom, on both or on
 * neither. Many of these checks look at the previous or next item's type to choose between the
 * full-width dark divider and the inset light one, so a run of similar rows reads as one group.
 * getItemOffsets uses the same view types to add a half margin above or below certain rows,
 * usually at the end of a group. The two drawables are created once and shared, and their bounds
 * are reset right before every draw.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui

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
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LiveItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Full-width dark line whose intrinsic height sets the thickness of every dark stripe;
     * construction throws IllegalStateException if the drawable cannot be resolved from the
     * SportCaster instance.
     */
    private val divider: Drawable = ContextCompat.getDrawable(
        SportCaster.getInstance(),
        R.drawable.grey_three_divider
    ) ?: throw IllegalStateException("Unable to find drawable")

    /**
     * Lighter line used between consecutive rows of the same group, often starting at an inset
     * instead of the parent's left edge.
     */
    private val dividerLight: Drawable = ContextCompat.getDrawable(
        SportCaster.getInstance(),
        R.drawable.grey_six_divider
    ) ?: throw IllegalStateException("Unable to load preview item decoration light resource")

    /**
     * Scratch rectangle reused on every pass so that reading decorated bounds does not allocate
     * during drawing.
     */
    private var mBounds = Rect()

    /**
     * Runs after the children are drawn, so each stripe paints over the row's own content, inside
     * the child's top or bottom edge, rather than in the gap between rows.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter

        if (adapter != null) {
            // Resolved once per pass; it is the left edge of the light dividers between rows of
            // the all-pitches list.
            val keyLine = Configuration.getDimenAsPx(parent.context, R.dimen.baseball_all_keyline)
            val isTablet = Configuration.isTabletLayout()
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Children with no layout manager or no adapter position get NO_POSITION and are
                // skipped, as are rows whose view type is INVALID_TYPE.
                val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
                if (position == RecyclerView.NO_POSITION) continue

                val itemType = adapter.getItemViewType(position)
                if (itemType == RecyclerView.INVALID_TYPE) continue

                // Items drawn without any divider
                if (itemType == PlaysMultiVideoViewHolder.type ||
                    itemType == MaterialSegmentControlViewHolder.typeThreeSegments && position == adapter.itemCount - 1 ||
                    itemType == LiveSingleVideoViewHolder.getType() && !isTablet ||
                    itemType == GametrackerAttributionViewHolder.type ||
                    itemType == InlineAdViewHolder.type) {
                    // Because && binds tighter than ||, the three-segment control is skipped only
                    // when it is the last item, and the single video is skipped only on phones; on
                    // tablets it falls through to the top-and-bottom branch below.
                    continue
                }
                if (itemType == R.layout.baseball_current_matchup) {
                    // Top and bottom
                    divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                    divider.draw(canvas)
                    divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
                    divider.draw(canvas)
                } else if (itemType == FuboPromoViewHolder.type || itemType == LiveSingleVideoViewHolder.getType()) {
                    // Top and bottom
                    var top = child.top
                    var bottom = top + divider.intrinsicHeight
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)

                    // The top stripe starts at child.top, but the bottom stripe ends at the
                    // decorated bounds, which include item offsets and layout margins, so it can
                    // sit below child.bottom.
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    top = mBounds.bottom - divider.intrinsicHeight
                    bottom = mBounds.bottom
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)
                } else if (itemType == MaterialSegmentControlViewHolder.typeThreeSegments) {
                    // The three state control
                    val previous = if (position > 0 && adapter != null)
                        adapter.getItemViewType(position - 1)
                    else
                        RecyclerView.INVALID_TYPE

                    // Position 0 yields INVALID_TYPE here, so only a control that directly follows
                    // another three-segment control or the current matchup gets a top line.
                    if (previous == MaterialSegmentControlViewHolder.typeThreeSegments || previous == R.layout.baseball_current_matchup) {
                        divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                        divider.draw(canvas)
                    }
                } else if (itemType == SectionHeaderViewHolder.getType()) {
                    // Top
                    divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                    divider.draw(canvas)
                } else if (itemType == R.layout.baseball_last_out) {
                    // Bottom
                    divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
                    divider.draw(canvas)
                } else if (itemType == R.layout.baseball_due_up) {
                    // The last item has no next row, so next becomes INVALID_TYPE and the row
                    // falls to the dark divider below.
                    val next = if ((adapter?.itemCount ?: 0) > position + 1 && adapter != null)
                        adapter.getItemViewType(position + 1)
                    else
                        RecyclerView.INVALID_TYPE

                    // Consecutive due-up rows are joined by light lines, and only the last row of
                    // the run gets the dark line. For three due-up rows this draws light, light,
                    // dark. getItemOffsets adds a bottom margin only to that last row. The inset
                    // is used directly as the left coordinate.
                    if (next == R.layout.baseball_due_up) {
                        val inset =
                            Configuration.getDimenAsPx(parent.context, R.dimen.baseball_due_up_divider_margin)
                        dividerLight.setBounds(
                            inset,
                            child.bottom - dividerLight.intrinsicHeight,
                            parent.right,
                            child.bottom
                        )
                        dividerLight.draw(canvas)
                    } else {
                        divider.setBounds(
                            parent.left,
                            child.bottom - divider.intrinsicHeight,
                            parent.right,
                            child.bottom
                        )
                        divider.draw(canvas)
                    }
                } else if (itemType == R.layout.live_baserunner_view) {
                    // Runners
                    divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom) // Bottom line
                    divider.draw(canvas)
                } else if (itemType == R.layout.live_defense_view) {
                    // Defense player list
                    divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom) // Bottom line
                    divider.draw(canvas)
                } else if (itemType == R.layout.live_batter_view) {
                    // Bottom
                    dividerLight.setBounds(parent.left, child.bottom - dividerLight.intrinsicHeight, parent.right, child.bottom)
                    dividerLight.draw(canvas)
                } else if (itemType == R.layout.live_pitches_list) {
                    // Bottom
                    divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
                    divider.draw(canvas)
                } else if (itemType == R.layout.baseball_next_batter) {
                    // Next batter
                    val previous = if (adapter != null && position > 0)
                        adapter.getItemViewType(position - 1)
                    else
                        RecyclerView.INVALID_TYPE

                    val next = if ((adapter?.itemCount ?: 0) > position + 1 && adapter != null)
                        adapter.getItemViewType(position + 1)
                    else
                        RecyclerView.INVALID_TYPE

                    // A run of next-batter rows gets one dark line on top of its first row. For
                    // rows A then B, A gets the dark top line and a light bottom line at the
                    // inset. B's previous row is a next-batter, so it gets no top line; its next
                    // row is not, so it gets the dark bottom line.
                    if (position == 0 || previous != R.layout.baseball_next_batter) {
                        divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                        divider.draw(canvas)
                    }

                    if (next == R.layout.baseball_next_batter) {
                        val inset =
                            Configuration.getDimenAsPx(parent.context, R.dimen.baseball_next_batter_divider_margin)
                        dividerLight.setBounds(
                            inset,
                            child.bottom - dividerLight.intrinsicHeight,
                            parent.right,
                            child.bottom
                        )
                        dividerLight.draw(canvas)
                    } else {
                        divider.setBounds(
                            parent.left,
                            child.bottom - divider.intrinsicHeight,
                            parent.right,
                            child.bottom
                        )
                        divider.draw(canvas)
                    }
                } else if (itemType == R.layout.baseball_all_inning_start_item) {
                    // All pitches Half Inning Start
                    divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                    divider.draw(canvas)
                } else if (itemType == R.layout.baseball_all_inning_summary_item) {
                    // All pitches Half Inning Summary
                    divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
                    divider.draw(canvas)
                } else if (itemType == R.layout.baseball_all_pitcher_item ||
                    itemType == R.layout.baseball_all_at_bat ||
                    itemType == R.layout.baseball_all_runner_item
                ) {
                    // All pitches pitcher, runner, batter, at bat
                    val next = if ((adapter?.itemCount ?: 0) > position + 1 && adapter != null) {
                        adapter.getItemViewType(position + 1)
                    } else {
                        RecyclerView.INVALID_TYPE
                    }
                    if (next == R.layout.baseball_all_pitcher_item ||
                        next == R.layout.baseball_all_at_bat ||
                        next == R.layout.baseball_all_runner_item
                    ) {
                        dividerLight.setBounds(keyLine, child.bottom - dividerLight.intrinsicHeight, parent.right, child.bottom)
                        dividerLight.draw(canvas)
                    } else if (next == R.layout.baseball_all_non_pitch_action ||
                        next == R.layout.baseball_all_pitch_action ||
                        next == R.layout.baseball_all_inning_summary_item ||
                        next == R.layout.baseball_all_runner_item
                    ) {
                        // No divider, top of change list item
                    } else {
                        divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
                        divider.draw(canvas)
                    }
                } else if (itemType == R.layout.baseball_all_non_pitch_action ||
                    itemType == R.layout.baseball_all_pitch_action
                ) {
                    // All pitches pitch and non-pitch actions
                    val next = if ((adapter?.itemCount ?: 0) > position + 1 && adapter != null) {
                        adapter.getItemViewType(position + 1)
                    } else {
                        RecyclerView.INVALID_TYPE
                    }
                    if (next == R.layout.baseball_all_pitcher_item ||
                        next == R.layout.baseball_all_at_bat ||
                        next == R.layout.baseball_all_runner_item
                    ) {
                        dividerLight.setBounds(keyLine, child.bottom - dividerLight.intrinsicHeight, parent.right, child.bottom)
                        dividerLight.draw(canvas)
                    } else if (next == R.layout.baseball_all_non_pitch_action ||
                        next == R.layout.baseball_all_pitch_action ||
                        next == R.layout.baseball_all_inning_summary_item ||
                        next == R.layout.baseball_all_runner_item
                    ) {
                        // No divider
                    } else {
                        divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
                        divider.draw(canvas)
                    }
                }
            }
        }
    }

    /**
     * Row types not matched below leave outRect as it was passed in; the offsets here create the
     * space that several dividers in onDrawOver sit next to.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager?.let { layoutManager ->
            parent.adapter?.let { adapter ->
                val position = layoutManager.getPosition(view)
                // The adapter is already non-null inside this block; the guard also drops
                // positions that are outside the current item count.
                val count = parent.adapter?.itemCount ?: -1

                if (position != RecyclerView.NO_POSITION && count > 0 && position < count) {
                    // The dimension is truncated to whole pixels, and this one value is reused for
                    // most rows below.
                    val margin = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    val itemType = adapter.getItemViewType(position)
                    if (itemType == R.layout.baseball_current_matchup ||
                        itemType == R.layout.baseball_last_out ||
                        itemType == R.layout.live_pitches_list ||
                        itemType == R.layout.live_baserunner_view ||
                        itemType == R.layout.live_defense_view
                    ) {
                        // Each of these row types ends a block, so it gets space below it; the
                        // dividers for these types are drawn inside the row, above this space.
                        outRect.set(0, 0, 0, margin)
                    } else if (itemType == FuboPromoViewHolder.type) {
                        // The promo gets space above it only, which is why its bottom divider is
                        // placed from the decorated bounds.
                        outRect.set(0, margin, 0, 0)
                    } else if (itemType == R.layout.baseball_next_batter) {
                        val isNext = if ((adapter?.itemCount ?: 0) > position + 1 && adapter != null)
                            adapter.getItemViewType(position + 1) == R.layout.baseball_next_batter
                        else
                            false

                        // Only the last row of a next-batter run gets a bottom margin, so the rows
                        // of a run stay flush.
                        if (!isNext) {
                            outRect.set(0, 0, 0, margin)
                        }
                    } else if (itemType == PlaysMultiVideoViewHolder.type) {
                        // The top offset reuses the video list's side padding; the bottom half
                        // margin is added only on tablets.
                        val dimen = view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt()
                        val dimen2 = if (Configuration.isTabletLayout()) {
                            view.context.resources.getDimension(R.dimen.margin_half).toInt()
                        } else {
                            0
                        }
                        outRect.set(0, dimen, 0, dimen2)
                    } else if (itemType == R.layout.baseball_due_up) {
                        // True only when a following row exists and is also due-up, so only the
                        // last due-up row of a run gets space.
                        val next = (adapter?.itemCount ?: 0) > position + 1 && adapter != null && adapter.getItemViewType(position + 1) == R.layout.baseball_due_up

                        if (!next) {
                            outRect.set(0, 0, 0, margin)
                        }
                    } else if (itemType == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout()) {
                        // The single video gets space above it only on tablets; on phones it gets
                        // neither an offset nor a divider.
                        outRect.set(0, margin, 0, 0)
                    }
                }
            }
        }
    }
}

/*
 * Draws dividers over the rows of the hockey plays list and reserves the spacing some of those
 * dividers need. onDrawOver walks the attached child views and maps each one to its adapter
 * position. It reads that row's view type, and the next row's type where one is needed, to choose
 * a divider pattern: full-width lines above and below promo and video rows, a single bottom line
 * under segment controls, a full top line and an inset light bottom line for headers, and light
 * inset or full lines under plays depending on whether the play ends its period. getItemOffsets
 * adds top space above headers that follow plays or empty periods, using the same margin_half
 * dimension that onDrawOver uses to shift the header's top divider. Both drawables are loaded once
 * when the decoration is constructed, and the mBounds rectangle is shared scratch space that is
 * refilled for each child.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.decorations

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

/**
 * Custom item decoration for the BoxScorePlays (Hockey) RecyclerView.  The RecyclerView contains a
 * variety of play types mixed with ads, each of which require slightly different dividers.
 */
class HockeyScoringItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Construction throws IllegalStateException if the drawable cannot be resolved from the
     * application instance, so a missing resource fails when the decoration is created rather than
     * during drawing.
     */
    private val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to find drawable")
    private val lightDivider: Drawable =  ContextCompat.getDrawable(SportCaster.getInstance() as Context, R.drawable.grey_six_divider)
            ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Reused for every child so drawing allocates nothing; each getDecoratedBoundsWithMargins call
     * overwrites it, so its values hold only for the child currently being processed.
     */
    private val mBounds: Rect = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount covers only the attached child views, not every adapter item, so only
        // laid-out rows are decorated.
        val totalItemCount = parent.childCount
        val adapter = parent.adapter ?: return
        val isTabletConfiguration = Configuration.isTabletLayout()

        for (i in 0 until totalItemCount) {
            val childView = parent.getChildAt(i)
            // Children that are being removed or are not yet bound can report NO_POSITION, and
            // these are skipped so getItemViewType is never called with -1.
            val position = childView.let { parent.layoutManager?.getPosition(it) } ?: RecyclerView.NO_POSITION

            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            val viewType = adapter.getItemViewType(position)
            val nextPosition = position + 1
            // -1 marks "no next row" and matches none of the types compared below, so the checks
            // for the last row also test position directly.
            val nextPositionViewType = if (nextPosition < adapter.itemCount) adapter.getItemViewType(nextPosition) else -1

            // Because && binds tighter than ||, a single live video is skipped only on phones. On
            // tablets it falls through to the full top-and-bottom divider branch.
            if (viewType == RecyclerView.INVALID_TYPE ||
                    viewType == PlaysMultiVideoViewHolder.type ||
                    (viewType == LiveSingleVideoViewHolder.getType() && !isTabletConfiguration) ||
                    MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType) && (nextPositionViewType == InlineAdViewHolder.type) ||
                    viewType == GametrackerAttributionViewHolder.type || viewType == InlineAdViewHolder.type) {
                continue
            }

            if (viewType == FuboPromoViewHolder.type || viewType == LiveSingleVideoViewHolder.getType()) {
                val top = childView.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)

                // The bottom line is aligned to the decorated bounds, so it sits at the outer edge
                // of any offsets and margins, while the top line uses the view's own top edge.
                parent.getDecoratedBoundsWithMargins(childView, mBounds)
                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                divider.draw(canvas)
            } else if (viewType == MaterialSegmentControlViewHolder.typeThreeSegments ||
                    viewType == MaterialSegmentControlViewHolder.typeTwoSegments) {
                // No bottom line is drawn when a header follows, because the header draws its own
                // full divider at its top.
                if (nextPositionViewType != R.layout.game_details_plays_header_item) {
                    parent.getDecoratedBoundsWithMargins(childView, mBounds)
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                }
            } else if (viewType == R.layout.game_details_plays_header_item) {
                parent.getDecoratedBoundsWithMargins(childView, mBounds)

                val prevPosition = position - 1
                val prevPositionType = if (prevPosition >= 0) {
                    adapter.getItemViewType(prevPosition)
                } else {
                    -1
                }
                var top = mBounds.top

                // This moves the top divider down by the same margin_half that getItemOffsets
                // reserves above this header. For example, with mBounds.top = 200 and an offset of
                // 8px, the divider spans 208 to 208 plus its intrinsic height. Penalty rows are
                // not in this check, so a header after a penalty keeps its divider at mBounds.top.
                if (prevPositionType == R.layout.gametracker_hockey_empty_period_item || prevPositionType == R.layout.hockey_plays_play_item) {
                    val dividerOffset = Configuration.getDimenAsPx(parent.context, R.dimen.margin_half)
                    top = mBounds.top + dividerOffset
                }

                divider.setBounds(parent.left, top, parent.right, top + divider.intrinsicHeight)
                divider.draw(canvas)

                //Quasi-keyline inset for the light divider below the header
                val startMargin = Configuration.getDimenAsPx(parent.context, R.dimen.gamedetails_scoring_start_keyline)
                lightDivider.setBounds(parent.left + startMargin, mBounds.bottom - lightDivider.intrinsicHeight, parent.right, mBounds.bottom)
                lightDivider.draw(canvas)
            } else if (viewType == R.layout.hockey_plays_play_item || viewType == R.layout.hockey_penalty_play_item) {
                parent.getDecoratedBoundsWithMargins(childView, mBounds)

                //If the play is the last item in the period in the recyclerview or next row is header or ad, then dont show light divider but full divider since this is last item in period
                if (position == (adapter.itemCount - 1) || nextPositionViewType == R.layout.game_details_plays_header_item || nextPositionViewType == InlineAdViewHolder.type ) {
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                } else {
                    // The light divider starts this many pixels in from parent.left. With a 48px
                    // margin it runs from parent.left + 48 to parent.right, which marks a break
                    // between plays inside one period.
                    val startCalc = Configuration.getDimenAsPx(parent.context, R.dimen.allplays_play_start_margin)
                    lightDivider.setBounds(parent.left + startCalc, mBounds.bottom - lightDivider.intrinsicHeight, parent.right, mBounds.bottom)
                    lightDivider.draw(canvas)
                }
            } else if (viewType == R.layout.gametracker_hockey_empty_period_item) {
                parent.getDecoratedBoundsWithMargins(childView, mBounds)

                // An empty-period row gets a full divider only when it closes the period: it is
                // the last item, or a header or ad comes next. Otherwise it gets no line at all,
                // unlike play rows, which fall back to the light divider.
                if (position == (adapter.itemCount - 1) || nextPositionViewType == R.layout.game_details_plays_header_item
                        || nextPositionViewType == InlineAdViewHolder.type) {
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                }
            }
        }
    }

    /**
     * View types not matched in the when block leave outRect untouched, so those rows get no extra
     * space.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val adapterPosition = manager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1

        // This guards against a layout position that is stale or beyond the adapter's current item
        // count before the view type is looked up.
        if (adapterPosition != RecyclerView.NO_POSITION && itemCount > 0 && adapterPosition <= itemCount -1) {
            val viewType = adapter.getItemViewType(adapterPosition)

            when {
                // Here too && binds tighter than ||, so Fubo promos get the top offset on every
                // layout, while the single live video gets it only on tablets.
                viewType == FuboPromoViewHolder.type || viewType == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout() -> outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
                viewType == PlaysMultiVideoViewHolder.type -> {
                    //Extra bottom spacing for the video item on tablet layouts
                    val marginBottom = if(Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
                    outRect.set(0, view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt(), 0, marginBottom)
                }
                viewType == R.layout.game_details_plays_header_item -> {
                    val prevPosition = adapterPosition - 1

                    if (prevPosition >= 0) {
                        val prevPositionType = adapter.getItemViewType(prevPosition)
                        // A header at position 0, or one that follows any other row type,
                        // including penalty rows, gets no top offset. This matches the unshifted
                        // divider drawn for it in onDrawOver.
                        if (prevPositionType == R.layout.gametracker_hockey_empty_period_item
                                || prevPositionType == R.layout.hockey_plays_play_item) {
                            //Same offset as used in onDrawOver so the divider positions align
                            val dividerOffset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                            outRect.set(0, dividerOffset, 0, 0)
                        }
                    }
                }
            }
        }
    }

}

/*
 * Adds spacing and divider lines to the baseball all-plays RecyclerView. getItemOffsets reserves
 * extra top or bottom space for a few row types. onDrawOver paints one shared divider drawable
 * over each visible child, picking the style from the adapter view type at the child's position:
 * no divider, a full-width divider, or a divider at the row top inset from the left by the keyline
 * dimension. The divider and the scratch rect are shared by all rows, so every draw must follow
 * its own setBounds call. Both overrides return early with no adapter, and getItemOffsets also
 * does so with no layout manager.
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
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AllPlaysListItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Resolved once at construction from the application instance; a missing drawable throws
     * IllegalStateException, so the decoration cannot be created without it.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?:
            throw IllegalStateException("Unable to find drawable")
    /**
     * Reused scratch rect filled by getDecoratedBoundsWithMargins; its contents are only valid
     * right after that call.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Left inset in pixels for the keyline dividers; the full-width dividers ignore it.
        val baseballAllKeyline = Configuration.getDimenAsPx(parent.context, R.dimen.baseball_all_keyline)

        val adapter = parent.adapter ?: return
        val tabletLayout = Configuration.isTabletLayout()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // A missing layout manager is treated as NO_POSITION, so the child is skipped.
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION

            if (position != RecyclerView.NO_POSITION) {
                val viewType = adapter.getItemViewType(position)
                when {
                    // These types never get a divider. LiveSingleVideo is only excluded on phones,
                    // so on tablets it reaches the full-width branch below.
                    viewType == RecyclerView.NO_POSITION ||
                        MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType) ||
                        viewType == PlaysMultiVideoViewHolder.type ||
                        // We don't show dividers on the LiveSingleVideo if we are not tablet
                        (viewType == LiveSingleVideoViewHolder.getType() && !tabletLayout) ||
                        viewType == R.layout.baseball_all_inning_summary_item ||
                        viewType == R.layout.baseball_all_pitch_action ||
                        viewType == R.layout.baseball_all_non_pitch_action ||
                        viewType == GametrackerAttributionViewHolder.type ||
                        viewType == InlineAdViewHolder.type -> {
                        // do nothing
                    }

                    else -> {
                        // The full-width dividers are drawn first. Because the pitcher check below
                        // is not an else, the keyline divider step still runs for these types too.
                        when (viewType) {
                            R.layout.baseball_all_inning_start_item -> {
                                // Uses child.top rather than the decorated bounds, so the line
                                // sits on the view's own top edge, below any top offset from
                                // getItemOffsets.
                                divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                            }

                            // Modify bounds to be full width of parent, again we do not want keyline for tops and
                            // bottoms
                            FuboPromoViewHolder.type,
                            LiveSingleVideoViewHolder.getType() -> {
                                divider.setBounds(parent.left, child.top, parent.right, child.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                                // The bottom divider uses the decorated bounds, so it occupies the
                                // last intrinsicHeight pixels of the row's offset area, not the
                                // view's own bottom.
                                parent.getDecoratedBoundsWithMargins(child, mBounds)
                                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                                divider.draw(canvas)
                            }
                        }

                        // Pitcher rows get a keyline divider above them except right after an
                        // inning start row or an unknown previous type. At position 0 there is no
                        // previous row, so it is always drawn.
                        if (viewType == R.layout.baseball_all_pitcher_item) {
                            when (position) {
                                0 -> {
                                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                                    divider.setBounds(
                                        parent.left + baseballAllKeyline, mBounds.top, parent.right,
                                        mBounds.top + divider.intrinsicHeight
                                    )
                                    divider.draw(canvas)
                                }

                                else -> {
                                    // Example: if row 4 is an inning start and row 5 a pitcher,
                                    // row 5 gets no keyline divider. If row 4 were a pitch action,
                                    // it would.
                                    when (adapter.getItemViewType(position - 1)) {
                                        RecyclerView.NO_POSITION,
                                        R.layout.baseball_all_inning_start_item -> {
                                        }

                                        else -> {
                                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                                            divider.setBounds(
                                                parent.left + baseballAllKeyline, mBounds.top, parent.right,
                                                mBounds.top + divider.intrinsicHeight
                                            )
                                            divider.draw(canvas)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Every other type reaching here gets the keyline divider at the top
                            // of its decorated bounds, running to the parent's right edge.
                            parent.getDecoratedBoundsWithMargins(child, mBounds)

                            divider.setBounds(
                                parent.left + baseballAllKeyline, mBounds.top, parent.right,
                                mBounds.top + divider.intrinsicHeight
                            )
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only top and bottom offsets are set, and only for the four types handled below; other rows
     * leave outRect untouched.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: RecyclerView.NO_POSITION
        // Bounds the position to the adapter's range before getItemViewType is called. An empty
        // adapter or an unbound view adds no offset.
        if (position != RecyclerView.NO_POSITION && itemCount > 0 && position < itemCount) {
            val viewType = adapter.getItemViewType(position)

            when (viewType) {
                R.layout.baseball_all_inning_start_item -> {
                    // The position - 1 >= 0 check keeps row 0 from looking up index -1. An inning
                    // start gets margin_half on top only when the row before it is an inning
                    // summary.
                    when {
                        (position - 1) >= 0 -> when (adapter.getItemViewType(position - 1)) {
                            R.layout.baseball_all_inning_summary_item -> {
                                val topMargin = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                                outRect.set(0, topMargin, 0, 0)
                            }
                        }
                    }
                }

                LiveSingleVideoViewHolder.getType() -> {
                    // On phones this case adds nothing, matching the phone rule in onDrawOver that
                    // draws no divider for this type.
                    if (Configuration.isTabletLayout()) {
                        val topMargin = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                        outRect.set(0, topMargin, 0, 0)
                        return
                    }
                }

                // Top space comes from the video side-padding dimension. The bottom gets
                // margin_half on tablets and 0 on phones.
                PlaysMultiVideoViewHolder.type -> {
                    // If we are in a tablet layout we need to add a bit more space to the bottom of the video.
                    // Phone layouts have the keyline item pad the view bottom.
                    val bottomMargin = if (Configuration.isTabletLayout()) {
                        view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    } else {
                        0
                    }

                    // Vertical margin between the video item is contained within the video itself
                    outRect.set(
                        0,
                        view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2)
                            .toInt(),
                        0,
                        bottomMargin
                    )
                    return
                }

                // Always gets margin_half on top, whatever the previous row is. Its full-width top
                // divider is drawn at child.top, below this gap.
                FuboPromoViewHolder.type -> {
                    val topMarginSize = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    outRect.set(0, topMarginSize, 0, 0)
                }
            }
        }

    }
}

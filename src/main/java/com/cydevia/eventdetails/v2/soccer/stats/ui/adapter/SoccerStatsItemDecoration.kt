/*
 * Draws a divider over the soccer stats list after the children are drawn, choosing per visible
 * child from its adapter view type. Header rows get the line along their top edge. Ads,
 * attribution rows, docked positions and horizontally stacked positions get none. Other rows get
 * it along their bottom edge, which includes margins and translation. Segment-control rows are
 * further filtered by the next row's type and by their segmentId. Docking and stacking state come
 * from the SportsTableLayoutManager and the layoutInfoProvider.
 */
package com.cydevia.eventdetails.v2.soccer.stats.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.standings.ui.viewholders.StandingsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R
import kotlin.math.roundToInt

class SoccerStatsItemDecoration(
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider
) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once through SportCaster.getInstance() as the Context. If the drawable is missing,
     * construction throws instead of drawing nothing.
     */
    private val divider: Drawable =
        ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to load stats item decoration resource")
    /**
     * Reused for every child on every frame, so no Rect is allocated per draw.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This is a hard cast, so any other layout manager throws ClassCastException here.
        val layoutManager = parent.layoutManager as SportsTableLayoutManager

        // Without a SoccerStatsAdapter attached, nothing is drawn.
        val adapter = parent.adapter as? SoccerStatsAdapter ?: return

        val childCount = parent.childCount
        val left: Int = parent.left

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = layoutManager.getPosition(child)
            // A child with no adapter position gets no divider.
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            val viewType = adapter.getItemViewType(position)

            var top: Int
            var bottom: Int

            // Header items get the divider along their top edge
            if (viewType == SectionHeaderViewHolder.getType() ||
                viewType == StandingsHeaderViewHolder.type
            ) {
                // The header line spans parent.left to parent.right from the child's top and
                // ignores margins and translation.
                top = child.top
                bottom = top + divider.intrinsicHeight

                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)

                continue
            }

            // Do not draw on certain items, docked items or stacked horizontally items
            if (viewType == RecyclerView.NO_POSITION ||
                viewType == InlineAdViewHolder.type ||
                viewType == GametrackerAttributionViewHolder.type ||
                layoutManager.isPositionDocked(position) ||
                layoutInfoProvider.isStackedHorizontally(position)
            ) {
                continue
            }

            // Segment controls skip the divider before a message, ad or section header,
            // and only the first segment gets one
            if (viewType == R.layout.themed_segment_view_holder) {
                // With itemCount 4, position 3 is the last row and has no next row to check, while
                // position 2 checks row 3.
                val isDrawingForLastItem = position >= (parent.adapter?.itemCount ?: 0) - 1
                if (!isDrawingForLastItem) {
                    val nextViewType =
                        parent.adapter?.getItemViewType(position + 1) ?: RecyclerView.NO_POSITION
                    if (nextViewType == R.layout.game_details_message_item ||
                        nextViewType == InlineAdViewHolder.type ||
                        nextViewType == SectionHeaderViewHolder.getType()
                    ) {
                        continue
                    }
                }
                val item = adapter.getItem(position)
                // Only the segment with id 0 keeps its divider.
                if ((item as ThemedSegmentControlModel).segmentId != 0) {
                    continue
                }
            }

            // Set the dimensions of the divider
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // mBounds covers insets and margins. Adding the rounded translationY makes the line
            // follow a row while it animates; for example, bottom 300 with translationY -20.4
            // gives 280.
            bottom = mBounds.bottom + child.translationY.roundToInt()
            // Rows whose bottom is at or above dockedHeaderBottom get no line.
            if (bottom <= layoutManager.dockedHeaderBottom) {
                continue
            }

            // The divider sits just inside the row's bottom edge: bottom 280 with an intrinsic
            // height of 2 gives a top of 278.
            top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, parent.right, bottom)
            divider.draw(canvas)
        }
    }
}

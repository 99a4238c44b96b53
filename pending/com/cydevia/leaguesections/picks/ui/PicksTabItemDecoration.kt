/*
 * Draws divider lines over the rows of a picks list laid out by a GridLayoutManager, and adds top
 * spacing above some rows. onDrawOver walks the views currently laid out, looks up each one's
 * adapter position and view type, and draws a line below the row, a line at its right edge, or
 * nothing. getItemOffsets gives a fixed top gap to section headers, loaded inline ads and picks
 * tab headers. Both drawing helpers share one Drawable and one scratch Rect, and they set the
 * drawable's bounds again before each draw.
 */
package com.cydevia.leaguesections.picks.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.GamePromoHasTeamsViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.GamePromoNoTeamsViewHolder
import com.cydevia.leaguesections.picks.ui.adapter.PicksTabListAdapter
import com.cydevia.leaguesections.picks.ui.viewholder.HorizontalPicksScrollerViewHolder
import com.cydevia.leaguesections.picks.ui.viewholder.PicksCTAViewHolder
import com.cysario.sclib.R
import kotlin.math.roundToInt

class PicksTabItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once per decoration, so a missing resource fails when the decoration is built rather
     * than during drawing.
     */
    private val divider: Drawable =
        ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
            ?: throw IllegalStateException("Unable to load picks tab item decoration resource")

    /**
     * Reused rectangle that getDecoratedBoundsWithMargins fills, so drawing allocates nothing per
     * child.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dividers are drawn only for grid layouts; with any other layout manager or no adapter,
        // nothing is drawn.
        val manager = parent.layoutManager as? GridLayoutManager
        val adapter = parent.adapter

        if (manager == null || adapter == null) {
            return
        }

        val childCount: Int = parent.childCount

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            // A view with no adapter position gets no divider.
            val position: Int = manager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val viewHolderType = adapter.getItemViewType(position)
            // A view type equal to NO_POSITION is skipped like a missing position.
            if (viewHolderType == RecyclerView.NO_POSITION) {
                continue
            }
            // These row types each get a full-width line along their bottom edge, whatever row
            // follows.
            if (viewHolderType == R.layout.common_section_header ||
                viewHolderType == PicksCTAViewHolder.type ||
                viewHolderType == R.layout.picks_sportsline_early_edge ||
                viewHolderType == GamePromoNoTeamsViewHolder.type ||
                viewHolderType == GamePromoHasTeamsViewHolder.type
            ) {
                drawDividerBelowView(parent, child, canvas)
            } else if (viewHolderType == R.layout.news_headline_v2) {
                drawDividerBelowView(parent, child, canvas)
                // With several spans, only the cell flush with the parent's left content edge draws
                // the divider at its right edge, giving one line between columns.
                if (manager.spanCount > 1 && child.left == parent.paddingLeft) {
                    drawVerticalDividerAtEnd(parent, child, canvas)
                }
            } else if (viewHolderType == R.layout.top_picks_league_header ||
                viewHolderType == R.layout.top_picks_all_leagues_header
            ) {
                // Only draw a divider bar below these if they are not the last item and if the section below is collapsed
                val isNotLastItem = position + 1 < adapter.itemCount
                // The last item has no row after it to inspect, so it gets no divider.
                if (!isNotLastItem) continue
                val viewHolderTypeBelow = adapter.getItemViewType(position + 1)
                // Looks one position ahead in the adapter, not at the next laid-out view. For
                // example, a league header at 4 followed by another header at 5 draws a line; with
                // a horizontal scroller at 5 it does not.
                if (viewHolderTypeBelow != RecyclerView.NO_POSITION &&
                    viewHolderTypeBelow != HorizontalPicksScrollerViewHolder.type
                ) {
                    drawDividerBelowView(parent, child, canvas)
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val childPosition: Int = layoutManager.getPosition(view)
        val totalCount: Int = parent.adapter?.itemCount ?: RecyclerView.NO_POSITION
        val adapter = parent.adapter

        // Skips views without a position and positions past the end. For example, position 10 with
        // 10 items fails 10 > 9, and no offset is set.
        if (childPosition == RecyclerView.NO_POSITION || totalCount <= 0 || childPosition > totalCount - 1 || adapter == null) {
            return
        }
        val viewHolderType = adapter.getItemViewType(childPosition)
        // Section headers and picks tab headers always get spacing_50 above them.
        if (viewHolderType == R.layout.common_section_header) {
            outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
        } else if (viewHolderType == InlineAdViewHolder.type) {
            // The loaded state lives on the model, so it is read from the concrete adapter's list;
            // any other adapter type gives a null list and no offset.
            val items = (adapter as? PicksTabListAdapter)?.currentList
            val item = items?.get(childPosition)
            if (item is InlineAdModel && item.isLoaded) {
                outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
            }
        } else if (viewHolderType == R.layout.picks_tab_header) {
            outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
        }
    }

    private fun drawVerticalDividerAtEnd(
        parent: RecyclerView,
        child: View,
        c: Canvas
    ) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom: Int = child.bottom
        val top: Int = child.top
        val right: Int = child.right
        // The line lies inside the child and ends at its right edge. For example, right 540 with a
        // 2 px wide drawable covers 538 to 540, for the child's full height.
        val left: Int = right - divider.intrinsicWidth

        divider.setBounds(
            left,
            top,
            right,
            bottom
        )
        divider.draw(c)
    }

    private fun drawDividerBelowView(
        parent: RecyclerView,
        child: View,
        c: Canvas
    ) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        // The bottom comes from the decorated bounds, which include offsets and margins, shifted
        // by translationY so the line moves with an animating item. The line is intrinsicHeight
        // tall and ends at that bottom.
        val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
        val top: Int = bottom - divider.intrinsicHeight
        val left: Int = child.left
        val right: Int = child.right
        divider.setBounds(
            left,
            top,
            right,
            bottom
        )
        divider.draw(c)
    }
}

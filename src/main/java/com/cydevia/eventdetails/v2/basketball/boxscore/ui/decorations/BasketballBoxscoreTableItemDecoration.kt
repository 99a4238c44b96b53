/*
 * Draws horizontal dividers over the rows of a table-style RecyclerView and adds top spacing to
 * video rows on tablets. onDrawOver walks the attached children and skips segment controls,
 * attribution and ad rows. A single live video on a tablet gets a divider along both its top and
 * bottom edges. Every other row gets one divider along its bottom edge, unless the row is docked
 * or that edge sits at or above the docked header's bottom. getItemOffsets supplies the top margin
 * for tablet video rows, and `mBounds` is one scratch rect reused for every child.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

import kotlin.math.roundToInt

class BasketballBoxscoreTableItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Scratch rect refilled by getDecoratedBoundsWithMargins for each child, so no Rect is
     * allocated per row per frame.
     */
    private val mBounds = Rect()

    /**
     * Resolved once, when the decoration is constructed, from the SportCaster context;
     * construction fails outright if the drawable cannot be loaded.
     */
    val divider = SportCaster.getInstance().let {
        ContextCompat.getDrawable(it, R.drawable.grey_three_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager
        // Drawing needs the docking queries of SportsTableLayoutManager, so under any other layout
        // manager nothing is drawn.
        val tableLayoutManager = layoutManager as? SportsTableLayoutManager ?: return

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)

            // A null layout manager falls back to -1, which the next line treats like an unknown
            // position and skips.
            val position = parent.layoutManager?.getPosition(view) ?: -1
            if (position == -1) continue
            val viewType = adapter.getItemViewType(position)
            if (viewType == -1) continue
            // Exclude item decoration around those items
            if (MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType)
                    || viewType == GametrackerAttributionViewHolder.type
                    || viewType == InlineAdViewHolder.type) continue

            // Both dividers are drawn inside the view's own edges: the top one covers [top, top +
            // h] and the bottom one covers [bottom - h, bottom], where h is the drawable's
            // intrinsic height.
            if (viewType == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout()) {
                parent.getDecoratedBoundsWithMargins(view, mBounds)

                // Top divider
                val top = view.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)

                // Bottom divider
                divider.setBounds(parent.left, view.bottom - divider.intrinsicHeight, parent.right, view.bottom)
                divider.draw(canvas)
                continue
            }


            // Docked rows are skipped before any bounds are measured.
            if (tableLayoutManager.isPositionDocked(position)) {
                // Don't draw divider for docked items.
                continue
            }

            // Adding translationY extra pixels so that divider stays at item bottom when scrolling
            parent.getDecoratedBoundsWithMargins(view, mBounds)
            // The translation keeps the line glued to a row that is being animated. For example,
            // bounds bottom 400 with translationY -12.4 rounds to 388, and with a 2px drawable the
            // divider spans 386..388.
            val itemSeparatorBottom = mBounds.bottom + view.translationY.roundToInt()
            val itemSeparatorTop = itemSeparatorBottom - divider.intrinsicHeight

            // Don't draw unnecessary separators under docked items.
            if (itemSeparatorBottom > tableLayoutManager.dockedHeaderBottom) {
                // Drawn only when the divider's bottom is strictly below dockedHeaderBottom, so a
                // divider level with the docked header is hidden.
                divider.setBounds(parent.left, itemSeparatorTop, parent.right, itemSeparatorBottom)
                divider.draw(canvas)
            }
        }
    }

    /**
     * Only tablet rows of the two video types get an offset: a top inset of margin_half, truncated
     * to whole pixels. Every other row leaves outRect as it was passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // Accepts only positions from 0 to itemCount - 1. For example, with 5 items, position 4
        // passes, while 5 or -1 is ignored.
        if (position != -1 && itemCount > 0 && position <= itemCount - 1) {
            val viewType = adapter.getItemViewType(position)
            if (viewType == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout()) {
                val margin = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                outRect.set(0, margin, 0, 0)
            }
            if (viewType == ArticleVideosViewHolder.type && Configuration.isTabletLayout()) {
                val margin = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                outRect.set(0, margin, 0, 0)
            }
        }
    }
}

/*
 * Draws a thin divider along the bottom edge of each visible table row, on top of the rows. It
 * runs only when the RecyclerView has an adapter and a SportsTableLayoutManager. It skips
 * segment-control, attribution and inline-ad rows, docked positions, and any divider that would
 * sit above the docked header's bottom edge.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

import kotlin.math.roundToInt

/*** This decoration is used to draw dividers between any two rows in the table layout. */
class HockeyBoxScoreTableItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decoration from the app-wide SportCaster context; a missing drawable throws
     * IllegalStateException at construction rather than failing silently while drawing.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)
        ?: error("Unable to find drawable")

    /**
     * Reused scratch rectangle so the per-frame draw loop allocates nothing; each child's call to
     * getDecoratedBoundsWithMargins overwrites it in full.
     */
    private val mBounds: Rect = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.also { adapter ->
            (parent.layoutManager as? SportsTableLayoutManager)?.also { layoutManager ->
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    // Positions come from the layout manager rather than the adapter; views with
                    // no layout position are skipped below.
                    val position = layoutManager.getPosition(child)
                    if (position != RecyclerView.NO_POSITION) {
                        val viewType = adapter.getItemViewType(position)
                        // NO_ID is -1L, so this compares the view type against -1.
                        if (viewType != RecyclerView.NO_ID.toInt()
                                && !MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(viewType)
                                && viewType != GametrackerAttributionViewHolder.type
                                && viewType != InlineAdViewHolder.type
                                && !layoutManager.isPositionDocked(position)) {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            // Adding translationY keeps the divider with a row while it animates:
                            // a bounds bottom of 200 with translationY -12.4 gives 188.
                            val bottom = mBounds.bottom + child.translationY.roundToInt()
                            // The divider is drawn inside the row's bottom edge, not below it;
                            // with an intrinsic height of 2, a bottom of 188 gives top 186.
                            val top = bottom - divider.getIntrinsicHeight()
                            // Don't add a divider if it's going to be hidden behind the sticky header.
                            if (bottom > layoutManager.dockedHeaderBottom) {
                                // Spans the parent's full width, including any padding, rather
                                // than just the child's width.
                                divider.setBounds(parent.left, top, parent.right, bottom)
                                divider.draw(canvas)
                            }
                        }
                    }
                }
            }
        }
    }
}

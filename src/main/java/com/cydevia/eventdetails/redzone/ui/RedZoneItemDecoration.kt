/*
 * Spaces RecyclerView cells by half a margin on the left, top and bottom, and adds a right half
 * margin only after the last item. It also paints a divider drawable just past the right edge of
 * game and league separator cells. Dividers are drawn over the children, and a cell is skipped
 * when it or the next on-screen child has its own background. The drawable is loaded once from the
 * application instance when the decoration is built.
 */
package com.cydevia.eventdetails.redzone.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBaseballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBasketballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneFootballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneHockeyViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLeagueSeparatorViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Draws the vertical dividers to the right of RedZone game and league separator cells
 */
internal class RedZoneItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Loaded in init; construction throws IllegalStateException when the drawable cannot be found.
     */
    private val divider: Drawable
    /**
     * Reused for every child so no Rect is allocated in each draw pass.
     */
    private val mBounds = Rect()
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter
        if (adapter == null) {
            return
        }
        for (i in 0 until childCount) {
            val currentChild = parent.getChildAt(i)
            val layoutManager = parent.layoutManager
            // Children with no layout manager or no adapter position are skipped.
            val adapterPos = layoutManager?.getPosition(currentChild)
                    ?: RecyclerView.NO_POSITION
            if (adapterPos == RecyclerView.NO_POSITION || adapter.itemCount == 0) {
                continue
            }
            val viewType = adapter.getItemViewType(adapterPos)
            if (viewType == RecyclerView.INVALID_TYPE) {
                continue
            }
            if (viewType == RedZoneFootballViewHolder.type ||
                    viewType == RedZoneBaseballViewHolder.type ||
                    viewType == RedZoneBasketballViewHolder.type ||
                    viewType == RedZoneHockeyViewHolder.type ||
                    viewType == RedZoneLeagueSeparatorViewHolder.type) {
                // The neighbour is the next child in layout order. The last on-screen child has
                // none and counts as having no background.
                val nextChild: View? = if (i < childCount - 1) parent.getChildAt(i + 1) else null
                // Only draw a divider on the right if neither this child nor the next one has a background.
                if (currentChild.background == null && !(nextChild?.background != null)) {
                    parent.getDecoratedBoundsWithMargins(currentChild, mBounds)
                    val margin_1_4 = parent.context.resources.getDimensionPixelSize(R.dimen.margin_quarter)
                    val margin_3_4 = parent.context.resources.getDimensionPixelOffset(R.dimen.margin_three_quarters)
                    // Decorated bounds include the offsets from getItemOffsets. The divider starts
                    // a quarter margin right of that edge and is as wide as the drawable. It runs
                    // from three quarters of a margin below the cell's top to the same distance
                    // above the bottom of the list.
                    divider.setBounds(
                            mBounds.right + margin_1_4,
                            mBounds.top + margin_3_4,
                            mBounds.right + margin_1_4 + divider.intrinsicWidth,
                            parent.height - margin_3_4) // must offset this by entire height of margin on each side
                    divider.draw(canvas)
                }
            }
        }
    }

    /**
     * Example: with a half margin of 8 px, neighbouring cells sit 8 px apart, from the next cell's
     * left offset alone, and the last cell also gets 8 px on its right.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin_1_2 = view.context.resources.getDimension(R.dimen.margin_half).toInt()
        outRect.left = margin_1_2
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.right = margin_1_2 // add extra spacing only for the last item of the recyclerview
        } else {
            outRect.right = 0
        }
        outRect.top = margin_1_2
        outRect.bottom = margin_1_2
    }

    init {
        divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.redzone_cell_vertical_divider) ?: throw IllegalStateException("Unable to find drawable")
    }
}

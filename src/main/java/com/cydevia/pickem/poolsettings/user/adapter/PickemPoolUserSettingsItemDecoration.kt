/*
 * Draws dividers between pool settings rows and adds top spacing above the manager header.
 * onDrawOver visits each attached child and looks up its adapter position and view type. It draws
 * a divider along the child's bottom edge when the next item is an option row and the current row
 * is not the manager header. getItemOffsets adds a top inset only to manager header rows. With a
 * null context there is no divider to draw and the start padding is 0.
 */
package com.cydevia.pickem.poolsettings.user.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.user.viewholder.PickemPoolUserSettingsManagerViewHolder
import com.cydevia.pickem.poolsettings.user.viewholder.PickemPoolUserSettingsOptionViewHolder
import com.cysario.sclib.R

class PickemPoolUserSettingsItemDecoration(val context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * A null context gives a null divider, and the divider steps below are then skipped.
     */
    private val divider = context?.let { ContextCompat.getDrawable(it, R.drawable.arrowhead_app_border_divider) }
    /**
     * Moves the divider's left edge in from the parent's left edge, so the line does not reach the
     * start of the row.
     */
    private val startPadding = context?.resources?.getDimensionPixelSize(R.dimen.spacing_100) ?: 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter there are no view types to compare, so nothing is drawn.
        val adapter = parent.adapter ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            parent.run {
                // If there is no layout manager, or the child has no position, the child is
                // treated as NO_POSITION and skipped.
                val positionInt = this.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
                if (positionInt != RecyclerView.NO_POSITION) {
                    // get the view type at the current index
                    val viewType = adapter.getItemViewType(positionInt)
                    // return@run leaves only this run block, so the loop goes on to the next
                    // child.
                    if (viewType == RecyclerView.INVALID_TYPE) {
                        // no view type was found for this row
                        return@run
                    }

                    // For the last row the next position is past the end, so this is null and no
                    // divider is drawn. Example: for the rows manager, option, option, only row 1
                    // gets a divider.
                    val nextViewType = getNexViewType(parent, positionInt + 1)
                    val optionViewType = PickemPoolUserSettingsOptionViewHolder.type

                    // Add a border under the current view if the next
                    // item is an option view type
                    if (nextViewType != null && nextViewType == optionViewType && viewType != PickemPoolUserSettingsManagerViewHolder.type) {
                        // The divider sits inside the bottom of the child, intrinsicHeight pixels
                        // tall, from the padded left edge to the parent's right edge.
                        divider?.let { itemDivider ->
                            itemDivider.setBounds(
                                parent.left + startPadding,
                                child.bottom - itemDivider.intrinsicHeight,
                                parent.right,
                                child.bottom
                            )
                        }
                        divider?.draw(canvas)
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val positionInt = layoutManager.getPosition(view)

        val itemCount = parent.adapter?.itemCount ?: RecyclerView.NO_POSITION
        val maxItemCount = itemCount - 1

        // Only positions from 0 to itemCount - 1 are looked up.
        if (positionInt != RecyclerView.NO_POSITION
            && itemCount > 0
            && positionInt <= maxItemCount
        ) {
            val viewType = adapter.getItemViewType(positionInt)
            // For the managers header, add a top margin
            if (viewType == PickemPoolUserSettingsManagerViewHolder.type) {
                // toInt cuts off the fraction of the pixel size.
                val top = view.context.resources.getDimension(R.dimen.spacing_50).toInt()
                // This calls Rect.set(0, top, 0, 0), so only the top edge is inset.
                outRect[0, top, 0] = 0
            }
        }
    }

    /**
     * Returns null when there is no adapter or nextPosition is not below itemCount.
     */
    private fun getNexViewType(parent: RecyclerView, nextPosition: Int): Int? {
        val adapter = parent.adapter
        return if (adapter != null && nextPosition < adapter.itemCount) {
            adapter.getItemViewType(nextPosition)
        } else {
            null
        }
    }
}

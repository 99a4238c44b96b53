/*
 * Draws a divider along the bottom edge of each visible row whose next adapter item is a player
 * row. This puts separators only in front of player rows and never after the last item. The
 * drawable is loaded once from the given context. With a null context nothing is drawn. Drawing
 * happens over the children, so the line sits on top of the row content.
 */
package com.cydevia.brackets.manageplayers.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.manageplayers.ui.viewholder.BracketsManagePlayersPlayerViewHolder
import com.cysario.sclib.R

class BracketsManagePlayersItemDecoration(val context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Null when no context is supplied or the drawable cannot be loaded, and then onDrawOver skips
     * every row.
     */
    private val divider = context?.let {
        ContextCompat.getDrawable(it, R.drawable.arrowhead_app_border_divider)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let { adapter ->
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val view: View = parent.getChildAt(i)
                val dividerLeft = parent.left
                val dividerRight = parent.right

                // Rows the layout manager cannot place, or the absence of a layout manager, give
                // -1 and are skipped.
                val childAdapterPosition = parent.layoutManager?.getPosition(view) ?: -1

                if (childAdapterPosition != -1 && adapter.getItemViewType(childAdapterPosition) != -1) {
                    // Draw a divider only above a following player row
                    val nextViewType = getNexViewType(parent, childAdapterPosition + 1)
                    if (nextViewType == BracketsManagePlayersPlayerViewHolder.type) {
                        val divider = divider
                        divider?.let {
                            // The divider fills the row's last intrinsicHeight pixels. Example: a
                            // 2-pixel divider on a row ending at 300 covers 298 to 300.
                            val top = view.bottom - it.intrinsicHeight
                            val bottom = view.bottom
                            it.setBounds(dividerLeft, top, dividerRight, bottom)
                            it.draw(canvas)
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns null past the last item, so the final row never matches the player type and gets no
     * divider.
     */
    private fun getNexViewType(parent: RecyclerView, nextPosition: Int): Int? {
        return parent.adapter?.let {
            if (nextPosition >= it.itemCount) {
                return null
            }
            it.getItemViewType(nextPosition)
        }
    }

}

/*
 * Draws a divider across the bottom edge of each themed segment control row, over the row's
 * content. A row is skipped when the next adapter item is an inline ad. The drawable is loaded
 * once at construction from the application instance, and construction throws
 * IllegalStateException if it is missing.
 */
package com.cydevia.eventdetails.v2.common.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

class ThemedSegmentControlItemDecoration : RecyclerView.ItemDecoration() {

    // TODO: Theme
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")

    /**
     * This rect is reused on every draw to avoid an allocation per child.
     */
    private val mBounds = Rect()

    /**
     * Draw themed segment control dividers
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        // Stops before the last attached child, so no divider is drawn under the bottom-most
        // visible row.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val index = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (index != RecyclerView.NO_POSITION && index < adapter.itemCount) {
                if (index + 1 < adapter.itemCount
                    && adapter.getItemViewType(index + 1) == InlineAdViewHolder.type
                ) {
                    continue
                }
                val viewType = adapter.getItemViewType(index)
                // Row types are compared against a layout id because
                // ThemedSegmentControlViewHolder uses its layout resource as its view type.
                if (viewType != RecyclerView.NO_POSITION && viewType == R.layout.themed_segment_view_holder) {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // Adding translationY makes the divider follow animated rows. Its top is
                    // offset by the drawable's height so the line sits inside the row's bottom
                    // edge.
                    val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
                    val top: Int = bottom - divider.intrinsicHeight
                    divider.setBounds(parent.left, top, parent.right, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}

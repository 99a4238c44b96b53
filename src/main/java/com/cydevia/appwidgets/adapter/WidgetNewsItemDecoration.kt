/*
 * Draws a full-width divider at the bottom of each visible row, on top of the drawn rows. For each
 * attached child it gets the adapter position from the layout manager and looks up that row's view
 * type and the next row's view type. Section headers are skipped. The light drawable is used when
 * a news row follows, and the dark one otherwise. Both drawables are loaded once, from the
 * application instance, when the decoration is constructed.
 */
package com.cydevia.appwidgets.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class WidgetNewsItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Scratch rect that is refilled for every child on each draw pass instead of being allocated
     * per child.
     */
    private val mBounds: Rect = Rect()
    /**
     * Construction throws if either divider drawable cannot be loaded.
     */
    private val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.tv_items_divider_dk) ?: throw IllegalStateException("Unable to find drawable")
    private val lightDivider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.tv_items_divider_lt) ?: throw IllegalStateException("Unable to find drawable")

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter

        if (adapter == null) {
            return
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            var position: Int = if (parent.layoutManager != null) {
                parent.layoutManager?.getPosition(child)!!
            } else {
                -1
            }

            // Children without an adapter position are skipped.
            if (position == -1) {
                continue
            }

            val viewType = adapter.getItemViewType(position)
            // On the last row the pre-increment reaches itemCount, so nextViewType becomes -1 and
            // that row gets the dark divider.
            val nextViewType = if (++position < adapter.itemCount) adapter.getItemViewType(position) else -1

            if (viewType == -1 || viewType == R.layout.section_header_v2) {
                continue
            }
            // Items followed by another news item get the light divider; the rest get the dark one.
            if (nextViewType == R.layout.news_widget_configure_item) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The strip ends at the row's bottom edge, including margins and decoration
                // insets, and is as tall as the dark drawable's intrinsic height.
                lightDivider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                lightDivider.draw(canvas)
            } else {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                divider.draw(canvas)
            }
        }
    }
}

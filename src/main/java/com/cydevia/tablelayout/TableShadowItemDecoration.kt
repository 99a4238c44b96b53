/*
 * Draws a shadow drawable over the children of a RecyclerView laid out by
 * SportsTableLayoutManager. The shadow is placed at the right edge of the most recent child that
 * starts a column. Children that the layout info provider reports as stacked horizontally get a
 * shadow only when the layout manager reports their position as scrolled horizontally, unless
 * alwaysVisible is set.
 */
package com.cydevia.tablelayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cydevia.com.sportstablelayoutmanager.R

class TableShadowItemDecoration(
    context: Context,
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider) :
    RecyclerView.ItemDecoration() {

    var alwaysVisible = false
    private val divider: Drawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.table_shadow)) {
        "Missing drawable"
    }
    private val mBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is SportsTableLayoutManager) {
            val childCount = parent.childCount
            // Holds the right edge of the latest non-stacked child. Children are walked in index
            // order, so each stacked child's shadow begins where its column ended, and it stays at
            // 0 if no such child came first.
            var lastChildEndX = 0
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val position =  layoutManager.getPosition(child)
                if (position == RecyclerView.NO_POSITION || !layoutInfoProvider.isStackedHorizontally(position)) {
                    // New column, use the current childX as our starting point for shadow location
                    lastChildEndX = mBounds.right
                    continue
                }
                val positionScrolledHorizontally = layoutManager.isPositionScrolledHorizontally(position)
                if (!alwaysVisible && !positionScrolledHorizontally) {
                    continue
                }
                // For a child that starts under the docked header and is not docked itself, the
                // top moves down to dockedHeaderBottom. With the header bottom at 120 and a child
                // spanning 80 to 200, the shadow covers 120 to 200.
                val top = if (layoutManager.dockedHeaderBottom == 0) {
                    mBounds.top
                } else if (mBounds.top <= layoutManager.dockedHeaderBottom && !layoutManager.isPositionDocked(position)) {
                    layoutManager.dockedHeaderBottom
                } else {
                    mBounds.top
                }
                // A child lying wholly under the header, such as 80 to 100 with the header bottom
                // at 120, leaves top at or below bottom, so nothing is drawn.
                if (top < mBounds.bottom) {
                    val drawLeft = lastChildEndX
                    divider.setBounds(drawLeft, top, drawLeft + divider.intrinsicWidth, mBounds.bottom)
                    divider.draw(c)
                }
            }
        }
    }

}

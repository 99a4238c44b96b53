/*
 * Draws a divider over the bottom edge of each visible row of a table laid out by
 * SportsTableLayoutManager. It skips rows without a position, docked rows, and rows that the
 * layout info provider reports as stacked horizontally. Lines at or above the docked header's
 * bottom edge are not drawn, so they never paint over the header.
 */
package com.cydevia.common.recyclerview.decorators

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

class SportsTableItemDecoration(private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider) :
    RecyclerView.ItemDecoration() {
    /**
     * Loaded once per instance from the application context. Construction fails with
     * IllegalStateException if the resource is missing.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.instance, R.drawable.grey_three_divider)
        ?: throw IllegalStateException("Unable to load table decoration divider resource")

    /**
     * Reused scratch rect, so drawing a frame allocates nothing.
     */
    private val mBounds = Rect()

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws if the RecyclerView uses any other layout manager.
        val manager = parent.layoutManager as SportsTableLayoutManager

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = manager.getPosition(child)

            // skip items without a position, docked items and horizontally stacked items
            if (pos == RecyclerView.NO_POSITION || manager.isPositionDocked(pos) ||
                layoutInfoProvider.isStackedHorizontally(pos)
            ) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the line attached to rows that are mid-animation.
            val bottom = mBounds.bottom + Math.round(child.translationY)

            if (bottom > manager.getDockedHeaderBottom()) {
                val top: Int = bottom - divider.intrinsicHeight
                divider.setBounds(0, top, parent.width, bottom)
                divider.draw(canvas)
            }
        }
    }
}

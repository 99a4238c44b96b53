/*
 * Draws divider lines over a schedule RecyclerView and adds top spacing to the current event row.
 * onDrawOver walks the visible children, maps each one to its adapter position and draws a divider
 * at the top of each row, skipping ad rows and rows whose previous item is a header.
 * getItemOffsets uses the same previous-row header check to decide when the current event gets
 * extra space. The drawable is loaded once at construction, and a single Rect is reused for every
 * child.
 */
package com.cydevia.teampage.schedule.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.teampage.schedule.ui.viewholders.ScheduleEventViewHolder
import com.cydevia.teampage.schedule.ui.viewholders.ScheduleHeaderViewHolder
import com.cysario.sclib.R

class TeamScheduleItemDecoration(context: Context): RecyclerView.ItemDecoration() {

    /**
     * If the drawable cannot be resolved, construction throws instead of producing a decoration
     * that draws nothing.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line)
                    ?: throw IllegalStateException("Unable to find drawable")

    /**
     * This scratch rect is overwritten for each child by getDecoratedBoundsWithMargins, so nothing
     * is allocated during drawing.
     */
    private val mBounds = Rect()

    // Draws a divider above each row, except ads and rows that directly follow a header
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // Without a layout manager the position is -1, so the child is skipped.
            val position = parent.layoutManager?.getPosition(child) ?: -1
            if (position == -1) continue

            val itemViewType = adapter.getItemViewType(position)
            if (itemViewType == -1 || itemViewType == InlineAdViewHolder.type) continue

            // Position 0 has no previous row, so -1 stands in for "no previous type".
            val lastPosition = if (position > 0) adapter.getItemViewType(position - 1) else -1

            if (lastPosition == ScheduleHeaderViewHolder.getType()) continue

            parent.getDecoratedBoundsWithMargins(child, mBounds)

            // The divider starts at the top of the decorated bounds, margins included; with top
            // 200 and an intrinsic height of 1 it covers 200 to 201.
            val top = mBounds.top
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(parent.left, top, parent.right, bottom)
            divider.draw(canvas)
        }
    }

    // Adds top spacing before the current event unless it directly follows a header
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter as? TeamScheduleAdapter ?: return

        val position = layoutManager.getPosition(view)
        val maxPosition = parent.adapter?.itemCount ?: -1

        // This rejects positions outside the adapter; with itemCount 5, position 5 returns early.
        if (position == -1 || maxPosition <= 0 || position > maxPosition-1) return

        // Spacing needs all four conditions: an event row, the current event, not the first row,
        // and a previous row that is not a header.
        if (adapter.getItemViewType(position) == ScheduleEventViewHolder.type
            && adapter.isItemCurrentEvent(position) && position - 1 >= 0
            && adapter.getItemViewType(position - 1) != ScheduleHeaderViewHolder.getType()) {
            // The dimension in pixels is truncated by toInt, so 7.5 becomes 7.
            outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
        }
    }
}

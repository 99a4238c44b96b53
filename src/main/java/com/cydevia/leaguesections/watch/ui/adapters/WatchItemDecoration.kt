/*
 * Draws a divider across the bottom edge of the last row in each run of live-video or
 * upcoming-events rows in the Watch list. This separates that group from whatever follows it. For
 * every attached child, it checks the view type at that position and at the next one. When the run
 * ends there, it paints the shared drawable across the full list width, on top of the item
 * content.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.watch.ui.viewholders.AutoplayingLiveVideoListViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.UpcomingEventsListViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

class WatchItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * The drawable is loaded once per instance from the app-wide context. A missing drawable makes
     * construction fail instead of silently drawing nothing later.
     */
    private val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.watch_divider)
        ?: throw IllegalStateException("Unable to load Watch item decoration resource")
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        // Only lists backed by WatchRecyclerAdapter are decorated; with any other adapter the
        // canvas is left untouched.
        val adapter = parent.adapter as? WatchRecyclerAdapter ?: return
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = layoutManager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val viewType = adapter.getItemViewType(position)
            if (viewType == RecyclerView.INVALID_TYPE) {
                continue
            }
            // The last item gets -1, which matches neither grouped type, so a run that ends the
            // list still gets its divider.
            val nextType = if (position < adapter.itemCount - 1) adapter.getItemViewType(position + 1) else -1
            if ((viewType == AutoplayingLiveVideoListViewHolder.type || viewType == UpcomingEventsListViewHolder.type) && nextType != AutoplayingLiveVideoListViewHolder.type && nextType != UpcomingEventsListViewHolder.type) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Adding translationY keeps the divider attached to the child while item
                // animations move it.
                val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
                // The divider sits inside the item's decorated bounds, ending at its bottom edge.
                // For example, a bottom of 480 and a 2px drawable paint rows 478 to 480.
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(0, top, parent.width, bottom)
                divider.draw(canvas)
            }
        }
    }
}

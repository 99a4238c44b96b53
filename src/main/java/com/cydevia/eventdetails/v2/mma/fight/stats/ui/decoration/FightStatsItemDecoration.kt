/*
 * Adds spacing around fight stats list items, with top spacing on the first item and equal top and
 * bottom spacing on the live content button row. Offsets are computed only when the list has both
 * an adapter and a layout manager, and other items keep the offsets they were handed.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MMALiveContentButtonViewHolder
import com.cysario.sclib.R

class FightStatsItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let { adapter ->
            parent.layoutManager?.let {
                val position = it.getPosition(view)
                val itemCount = parent.adapter?.itemCount ?: -1

                // Checks that the view has a known position inside the adapter's range before its
                // view type is looked up.
                if (position != RecyclerView.NO_POSITION && itemCount > 0 && position <= itemCount - 1) {
                    val viewType = adapter.getItemViewType(position)
                    // if it's the first item, add padding at the top
                    if (position == 0) {
                        outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                    }
                    // if it's the button view, add vertical padding
                    if (viewType == MMALiveContentButtonViewHolder.type) {
                        // This runs after the first-item check and replaces its offsets, so a
                        // button at position 0 gets both top and bottom spacing.
                        outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, view.context.resources.getDimension(R.dimen.spacing_50).toInt())
                    }
                }
            }
        }
    }
}

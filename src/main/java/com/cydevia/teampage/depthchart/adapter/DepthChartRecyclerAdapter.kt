/*
 * Shows depth chart headers and players in a RecyclerView. Each item's class picks its view type
 * and holder, and player holders get the click listener. The same list is handed to the sticky
 * headers library as adapter data.
 */
package com.cydevia.teampage.depthchart.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.teampage.depthchart.ui.model.DepthHeader
import com.cydevia.teampage.depthchart.ui.model.DepthPlayer
import com.cydevia.teampage.depthchart.ui.model.IDepthChartItem
import com.cydevia.teampage.depthchart.ui.model.OnDepthChartPlayerClickedListener
import com.cydevia.teampage.depthchart.ui.viewholder.DepthChartHeaderViewHolder
import com.cydevia.teampage.depthchart.ui.viewholder.DepthChartPlayerViewHolder

class DepthChartRecyclerAdapter(private val onDepthChartPlayerClickedListener: OnDepthChartPlayerClickedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    /**
     * Assigning when the old or the new value is null redraws everything. Otherwise DiffUtil
     * compares the two lists without move detection and dispatches the changes. Reassigning the
     * same list object, even after changing it in place, compares the list with itself.
     */
    var items: ArrayList<IDepthChartItem>? = null
        set(value) {
            val oldValue = field
            if (oldValue == null || value == null) {
                field = value
                notifyDataSetChanged()
                return
            }
            field = value

            // The previous list is captured before the field is overwritten, so the callback sees
            // both the old and the new list.
            val callback = GenericDiffCallback(oldValue, value)
            val diffResult = DiffUtil.calculateDiff(callback, false)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DepthChartHeaderViewHolder.type) {
            return DepthChartHeaderViewHolder(parent)
        } else if (viewType == DepthChartPlayerViewHolder.type) {
            return DepthChartPlayerViewHolder(parent, onDepthChartPlayerClickedListener)
        }
        // Any view type other than the two holder types is rejected.
        throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if an item's class disagrees with the holder chosen through
        // getItemViewType.
        val item = getItem(position)
        if (holder is DepthChartHeaderViewHolder) {
            holder.bind(item as DepthHeader)
        } else if (holder is DepthChartPlayerViewHolder) {
            holder.bind(item as DepthPlayer)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is DepthHeader -> {
                DepthChartHeaderViewHolder.type
            }
            is DepthPlayer -> {
                DepthChartPlayerViewHolder.type
            }
            else -> {
                // A null item from an out-of-range position also ends up here.
                throw IllegalStateException("Invalid item at $position: $item")
            }
        }
    }

    /**
     * Returns null instead of throwing for negative or out-of-range positions, or when no list is
     * set.
     */
    fun getItem(position: Int): IDepthChartItem? {
        val local = items
        if (position < 0 || local == null || local.size <= position) {
            return null
        }
        return local[position]
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The sticky headers library reads the items through this method. It is null until a list is
     * set.
     */
    override fun getAdapterData(): List<*>? {
        return items
    }
}

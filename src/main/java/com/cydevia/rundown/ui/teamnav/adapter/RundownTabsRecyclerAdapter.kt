/*
 * Feeds the tab strip's RecyclerView from a RundownTabsDataList. Assigning dataList diffs the new
 * items against the previous ones and sends item-level updates. It falls back to a full refresh
 * when there was no previous list or the new value is null. HQLiveTab items use their own view
 * type and holder, and every other position, including out-of-range ones, uses the team holder.
 */
package com.cydevia.rundown.ui.teamnav.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.rundown.ui.teamnav.model.HQLiveTab
import com.cydevia.rundown.ui.teamnav.model.OnRundownTabSelectedListener
import com.cydevia.rundown.ui.teamnav.model.TeamTab
import com.cydevia.rundown.ui.teamnav.viewholder.HQLiveTabViewHolder
import com.cydevia.rundown.ui.teamnav.viewholder.TeamTabViewHolder

/**
 * All content must have the IRundownTab interface
 */
class RundownTabsRecyclerAdapter(private val onRundownTabSelectedListener: OnRundownTabSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataList: RundownTabsDataList? = null
        set(newDataList) {
            newDataList?.let {
                var diffResults: DiffUtil.DiffResult? = null
                dataList?.let {
                    // GenericDiffCallback compares the old and new items with move detection on.
                    // The diff runs on the calling thread.
                    diffResults = DiffUtil.calculateDiff(GenericDiffCallback(it.items, newDataList.items), true)
                }
                // The field must be set before dispatching, so rebinds triggered by the updates
                // read the new items.
                field = newDataList
                // diffResults stays null on the first assignment, so the whole list is refreshed
                // instead.
                diffResults?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
            } ?: run {
                // Assigning null empties the adapter, and getItemCount then returns 0.
                field = newDataList
                notifyDataSetChanged()
            }
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == TeamTabViewHolder.type) {
        TeamTabViewHolder(parent, onRundownTabSelectedListener)
    } else if (viewType == HQLiveTabViewHolder.type) {
        HQLiveTabViewHolder(parent, onRundownTabSelectedListener)
    } else {
        throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TeamTabViewHolder)?.let {
            // The casts cannot fail for valid positions, because getItemViewType gives each holder
            // type only its matching tab type.
            it.bind(getItem(position) as TeamTab)
            return
        }

        (holder as? HQLiveTabViewHolder)?.let {
            it.bind(getItem(position) as HQLiveTab)
            return
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * A null item from getItem is not an HQLiveTab, so it falls back to the team type.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is HQLiveTab) {
        HQLiveTabViewHolder.type
    } else {
        TeamTabViewHolder.type
    }

    /**
     * Returns null for a negative position, a missing list, or a position at or beyond the item
     * count.
     */
    fun getItem(position: Int): IRundownTab? {
        return if (position >= 0 && dataList != null && dataList!!.items.size > position) {
            dataList!!.items[position]
        } else null
    }

    // Attributes every tab must provide
    interface IRundownTab : IDiffCompare {
        /**
         * RundownTabsDataList.getSelectedTabIndex reports the first tab for which this is true.
         */
        fun isTabSelected(): Boolean
        fun setTabSelected(isSelected: Boolean)
        /**
         * The data list builders set this to the opposite of shouldAnimate, so tabs built without
         * animation count as already animated.
         */
        fun hasTabAnimated(): Boolean
        fun setHasTabAnimated(hasAnimated: Boolean)
    }
}

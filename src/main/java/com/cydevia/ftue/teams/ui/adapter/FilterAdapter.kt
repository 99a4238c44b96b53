/*
 * Shows a row of filter chips from a FilterDataList, one FtueFilterViewHolder per FtueFilter, and
 * each holder passes taps to the listener given to the adapter. Content changes only by assigning
 * dataList. Replacing one list with another goes through DiffUtil for per-item updates, while a
 * first assignment or a null triggers a full reload.
 */
package com.cydevia.ftue.teams.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.teams.ui.model.FtueFilter
import com.cydevia.ftue.teams.ui.model.OnFtueFilterClickedListener
import com.cydevia.ftue.teams.ui.viewholder.FtueFilterViewHolder

class FilterAdapter(private val onFtueFilterClickedListener: OnFtueFilterClickedListener) : RecyclerView.Adapter<FtueFilterViewHolder>() {
    /**
     * The new list is stored before dispatchUpdatesTo, so getItemCount and getItem already see the
     * new items when the notifications reach the RecyclerView. Passing true to calculateDiff also
     * lets DiffUtil report moved items.
     */
    var dataList: FilterDataList? = null
        set(dataList) {
            // if there is an existing list and a new list, then can process via diff utils
            val existingDataList = field
            if (existingDataList != null && dataList != null) {
                // save it
                field = dataList

                val oldList: List<IDiffCompare> = existingDataList.items
                val newList: List<IDiffCompare> = dataList.items

                val diffCallback = GenericDiffCallback(oldList, newList)
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                diffResult.dispatchUpdatesTo(this)
            } else {
                // otherwise just set it & invalidate all the views
                field = dataList
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FtueFilterViewHolder {
        return FtueFilterViewHolder(parent, onFtueFilterClickedListener)
    }

    override fun onBindViewHolder(holder: FtueFilterViewHolder, position: Int) {
        // When position is past the end of the list, the method returns early and the holder keeps
        // whatever it showed before.
        val filter: FtueFilter = getItem(position) ?: return
        holder.bind(filter)
    }

    override fun getItemCount(): Int {
        val filters = dataList?.items
        return filters?.size ?: 0
    }

    /**
     * Returns null when no list is set or when position is at or beyond the size, for example
     * position 3 with 3 items.
     */
    fun getItem(position: Int): FtueFilter? {
        val size = dataList?.items?.size ?: 0
        if (size > position) {
            return dataList?.items?.get(position)
        }
        return null
    }
}

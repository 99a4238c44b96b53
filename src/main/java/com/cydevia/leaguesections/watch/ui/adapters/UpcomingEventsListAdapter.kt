/*
 * Shows upcoming events with a single holder type. Assigning dataList refreshes every row when the
 * old or new list is null, and otherwise diffs the old items against the new ones. Each position
 * is mapped to a view type through getItem. Any item that is not an UpcomingEventUiModel makes the
 * type lookup throw, while binding such an item simply returns early.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.watch.ui.model.OnUpcomingEventClickedListener
import com.cydevia.leaguesections.watch.ui.model.UpcomingEventUiModel
import com.cydevia.leaguesections.watch.ui.model.UpcomingEventsListDataList
import com.cydevia.leaguesections.watch.ui.viewholders.UpcomingEventViewHolder

class UpcomingEventsListAdapter(private val onUpcomingEventClickedListener: OnUpcomingEventClickedListener) : RecyclerView.Adapter<UpcomingEventViewHolder>() {

    var dataList: UpcomingEventsListDataList? = null
            set(newVideos) {
                // `it` holds the list from before this assignment, so it is the old side of the
                // diff.
                field.let {
                    if (field == null || newVideos == null) {
                        field = newVideos
                        notifyDataSetChanged()
                    } else {
                        field = newVideos
                        DiffUtil.calculateDiff(GenericDiffCallback(it!!.items, newVideos.items), true).dispatchUpdatesTo(this)
                    }
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingEventViewHolder {
        // Only the type that getItemViewType returns is accepted, and any other viewType throws.
        if (viewType == UpcomingEventViewHolder.type) {
            return UpcomingEventViewHolder(parent, onUpcomingEventClickedListener)
        }

        throw RuntimeException("Unknown view holder type: $viewType")
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        when (item) {
            is UpcomingEventUiModel -> return UpcomingEventViewHolder.type
        }

        // Reached for a null item (a position out of range) or for any other model class.
        throw RuntimeException("Unknown view holder: $position")
    }

    fun getItem(position: Int): IUpcomingEventsListData? {
        // Negative positions, and positions at or past itemCount, give null rather than an index
        // error.
        return if (dataList != null && position >= 0 && position < itemCount) {
            dataList!!.items[position]
        } else null
    }

    override fun onBindViewHolder(holder: UpcomingEventViewHolder, position: Int) {
        val any = dataList?.items?.get(position)
        // An item that is not an UpcomingEventUiModel returns early, leaving the holder as it was.
        val item = any as? UpcomingEventUiModel
                ?: return
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size?: 0
    }
}

/*
 * Shows live video events in a RecyclerView, with one LiveVideoViewHolder per LiveVideoUiModel.
 * Assigning dataList drives updates. Replacing an existing list runs a DiffUtil pass that uses the
 * items' own compare methods, while setting the first list or clearing it redraws everything. Item
 * lookups go through getItem, which returns null past the end instead of throwing. The view-type
 * check then rejects that null and any other item type.
 */
package com.cydevia.common.video.live.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.video.live.model.LiveVideoUiModel
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.live.ui.LiveVideoViewHolder

class LiveVideoListAdapter(private val onLiveVideoClickedListener: OnLiveVideoClickedListener) : RecyclerView.Adapter<LiveVideoViewHolder>() {
    var dataList: LiveVideoListDataList? = null
        set(newVideos) {
            val oldList = field
            // The field is swapped before dispatching so that rebinds triggered by the diff read
            // the new items.
            if (oldList != null && newVideos != null) {
                field = newVideos
                val diffCallback = GenericDiffCallback(oldList.items, newVideos.items)
                // Passing true detects moves, so a reordered event animates as a move instead of a
                // removal plus an insertion.
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                diffResult.dispatchUpdatesTo(this)
            } else {
                // init list or all items are new anyway
                field = newVideos
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        // Any non-LiveVideoUiModel item, or a null from an out-of-range position, throws here.
        return when (getItem(position)) {
            is LiveVideoUiModel -> LiveVideoViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveVideoViewHolder {
        return when (viewType) {
            LiveVideoViewHolder.type -> LiveVideoViewHolder(parent, onLiveVideoClickedListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: LiveVideoViewHolder, position: Int) {
        val item = getItem(position)
        if (item is LiveVideoUiModel) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    private fun getItem(position: Int): ILiveVideoListData? {
        val size = dataList?.items?.size ?: 0
        return if (size > position) {
            dataList?.items?.get(position)
        } else {
            null
        }
    }
}

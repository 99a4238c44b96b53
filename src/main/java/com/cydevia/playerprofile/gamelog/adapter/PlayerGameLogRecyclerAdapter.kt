/*
 * Shows game log header and stat rows in a RecyclerView, and exposes the same list to
 * StickyHeaderHandler so that header rows can stick. Assigning dataList drives every update: the
 * first or a cleared list triggers a full refresh, and any other change is diffed against the
 * previous list. getItemViewType, onCreateViewHolder and onBindViewHolder agree on the model
 * types: GameLogHeaderUiModel pairs with GameLogHeaderViewHolder, and GameLogStatUiModel pairs
 * with GameLogStatViewHolder.
 */
package com.cydevia.playerprofile.gamelog.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.gamelog.model.GameLogHeaderUiModel
import com.cydevia.playerprofile.gamelog.model.GameLogStatUiModel
import com.cydevia.playerprofile.gamelog.viewholder.GameLogHeaderViewHolder
import com.cydevia.playerprofile.gamelog.viewholder.GameLogStatViewHolder

class PlayerGameLogRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    interface IPlayerGameLogItem : IDiffCompare

    /**
     * An item of any other type throws, and so does a position outside the list, because getItem
     * returns null there.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is GameLogHeaderUiModel -> GameLogHeaderViewHolder.type
            is GameLogStatUiModel -> GameLogStatViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GameLogHeaderViewHolder.type -> GameLogHeaderViewHolder(parent)
            GameLogStatViewHolder.type -> GameLogStatViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The unchecked casts are safe only because getItemViewType chose this holder type from
        // the same item.
        when (holder) {
            is GameLogHeaderViewHolder -> holder.bind(item as GameLogHeaderUiModel)
            is GameLogStatViewHolder -> holder.bind(item as GameLogStatUiModel)
        }
    }

    override fun getItemCount(): Int = dataList?.dataItems?.size ?: 0

    /**
     * itemCount here is this adapter's getItemCount, so an index past the end, or a null list,
     * yields null instead of throwing.
     */
    private fun getItem(position: Int): IPlayerGameLogItem? {
        return dataList?.run {
            if (position in 0 until itemCount) {
                dataItems[position]
            } else {
                null
            }
        }
    }

    var dataList: PlayerGameLogDataList? = null
        set(newValue) {
            val oldData = field
            // DiffUtil needs two lists, so setting the first list or clearing the list falls back
            // to a full refresh.
            if (oldData == null || newValue == null) {
                field = newValue
                notifyDataSetChanged()
            } else {
                // The field is assigned before the updates are dispatched, so any rebinding they
                // cause reads the new items.
                field = newValue
                // The diff runs on the calling thread, with move detection off, so moved rows are
                // reported as removals and insertions.
                val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(
                    oldData.dataItems,
                    newValue.dataItems
                ), false)
                diffResult.dispatchUpdatesTo(this)
            }
        }

    /**
     * StickyHeaderHandler reads this same list to find header rows, and it is null when no data
     * has been set.
     */
    override fun getAdapterData(): List<*>? {
        return dataList?.dataItems
    }
}

/*
 * Shows each LiveVideoMappedItem as one LiveVideoSiteItemViewholder row, using a single view type.
 * Rows read from a LiveVideoMappingList that is set through setItemList. Every bound row receives
 * the activity's listener so it can report edits.
 */
package com.cydevia.settings.debug.livevideo.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class LiveVideoSiteAdapter(private val mappingUpdatedListener: LiveVideoSiteActivity.LiveVideoMappingsUpdated) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemList: LiveVideoMappingList? = null

    fun getItemList(): LiveVideoMappingList? {
        return itemList
    }

    fun setItemList(itemList: LiveVideoMappingList?) {
        // Once a list is set, a second non-null list is ignored. Passing null clears the current
        // list, and after that a new list can be set again.
        if (this.itemList != null && itemList != null) {
            return
        }
        this.itemList = itemList
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return LiveVideoSiteItemViewholder.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveVideoSiteItemViewholder(parent)
    }

    override fun getItemCount(): Int {
        // Returns 0 until a list is set, so the empty view draws no rows.
        return itemList?.liveVideoItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is LiveVideoSiteItemViewholder) {
            // Binds only holders of this adapter's own row type and passes the listener along with
            // the item.
            holder.bind(item as LiveVideoMappedItem, mappingUpdatedListener)
        }
    }

    private fun getItem(position: Int): LiveVideoMappedItem? {
        // Returns null when no list is set or the position is outside 0 until itemCount.
        if (itemList == null || position < 0 || position >= itemCount) {
            return null
        }

        return itemList!!.liveVideoItems[position]
    }

}

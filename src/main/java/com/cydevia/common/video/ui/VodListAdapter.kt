/*
 * Feeds a RecyclerView of single video rows from a VodList, with DiffUtil working out row changes
 * through each item model's own identity and content checks.
 */
package com.cydevia.common.video.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.common.video.ui.model.VodListItemModel
import com.cydevia.common.video.ui.viewholders.VodViewHolder

private val diffItemCallback = object : DiffUtil.ItemCallback<VodListItemModel>() {
    override fun areItemsTheSame(oldItem: VodListItemModel, newItem: VodListItemModel) = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: VodListItemModel, newItem: VodListItemModel) = oldItem.areContentsSame(newItem)
}

class VodListAdapter(
        private val onVodClickedListener: OnVodClickedListener
) : ListAdapter<VodListItemModel, VodViewHolder>(diffItemCallback) {

    fun setVodList(videoList: VodList?) {
        // A null list clears the shown rows, since submitList(null) empties a ListAdapter.
        submitList(videoList?.items)
    }

    //
    // RecyclerView calls
    //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VodViewHolder(parent, onVodClickedListener)

    override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
        // Only the wrapped video reaches the holder, and clicks from every row go to the one
        // listener passed in at construction.
        getItem(position)?.video?.let(holder::bind)
    }
}

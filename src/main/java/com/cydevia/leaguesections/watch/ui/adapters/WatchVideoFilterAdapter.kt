/*
 * Shows a list of WatchLiveFilterUiModel filter entries that all share the single
 * WatchVideoFilterViewHolder view type. DiffUtil updates are driven by the models' own comparison
 * methods. The click listener given to the constructor is passed to each holder as it is created,
 * and the holder reports taps to it.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.leaguesections.watch.ui.model.OnWatchVideoFilterClickedListener
import com.cydevia.leaguesections.watch.ui.model.WatchLiveFilterUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.WatchVideoFilterViewHolder

/**
 * A private top-level value is visible only inside its own file, so it does not clash with the
 * callback of the same name in the watch-section adapter.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<WatchLiveFilterUiModel>() {

    override fun areItemsTheSame(oldItem: WatchLiveFilterUiModel, newItem: WatchLiveFilterUiModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: WatchLiveFilterUiModel, newItem: WatchLiveFilterUiModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

class WatchVideoFilterAdapter(private val onWatchVideoFilterClickedListener: OnWatchVideoFilterClickedListener): ListAdapter<WatchLiveFilterUiModel, WatchVideoFilterViewHolder>(diffItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // Every non-null item gets the same view type. A null item at the position falls to the
        // elvis branch and throws IllegalStateException.
        return getItem(position)?.run {
            WatchVideoFilterViewHolder.type
        } ?: run { throw IllegalStateException("Not supported viewType") }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchVideoFilterViewHolder {
        return when (viewType) {
            WatchVideoFilterViewHolder.type -> WatchVideoFilterViewHolder(parent, onWatchVideoFilterClickedListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: WatchVideoFilterViewHolder, position: Int) {
        // A null item is skipped, so the recycled holder keeps showing whatever it last bound.
        getItem(position)?.run {
            holder.bind(this)
        }
    }
}

/*
 * Shows watch promos with one holder type, and each holder gets the shared click listener.
 * setItems hands the promo list to ListAdapter. ListAdapter diffs it against the current list
 * using diffItemCallback and updates the rows. Binding and the item count both come from
 * ListAdapter's own list.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.common.video.live.model.OnWatchPromoClickedListener
import com.cydevia.leaguesections.watch.ui.model.WatchPromoUiModel
import com.cydevia.leaguesections.watch.ui.model.WatchPromosListUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.WatchPromoVideoViewHolder
import androidx.recyclerview.widget.DiffUtil

class WatchPromosVideoListAdapter(private val onWatchPromoClickedListener: OnWatchPromoClickedListener): ListAdapter<WatchPromoUiModel, WatchPromoVideoViewHolder>(diffItemCallback) {

    fun setItems(watchPromosListUiModel: WatchPromosListUiModel?) {
        // A null model submits null, which clears the list.
        submitList(watchPromosListUiModel?.items)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is WatchPromoUiModel -> WatchPromoVideoViewHolder.type
            else -> {
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchPromoVideoViewHolder {
        // The only accepted view type is the one getItemViewType returns.
        return when (viewType) {
            WatchPromoVideoViewHolder.type -> WatchPromoVideoViewHolder(parent, onWatchPromoClickedListener)
            else -> {
                throw IllegalStateException("Not supported ViewHolder")
            }
        }
    }

    override fun onBindViewHolder(holder: WatchPromoVideoViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }
}

/**
 * This callback is file-private. It compares through the model's areItemsSame and areContentsSame,
 * which decide whether two entries are the same row and whether that row needs rebinding.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<WatchPromoUiModel>() {

    override fun areItemsTheSame(oldItem: WatchPromoUiModel, newItem: WatchPromoUiModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: WatchPromoUiModel, newItem: WatchPromoUiModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

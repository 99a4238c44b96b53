/*
 * Shows trending videos with one holder type. The class extends ListAdapter with diffItemCallback,
 * but it keeps its own list in videos. Both the item count and binding read that field. Assigning
 * it refreshes every row when the old or new list is null, and otherwise diffs old against new
 * with GenericDiffCallback and move detection.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.watch.ui.WatchTrendingClickListener
import com.cydevia.leaguesections.watch.ui.model.TrendingVideoUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.WatchTrendingVideoViewholder

class TrendingVideoListAdapter(private val watchTrendingClickListener: WatchTrendingClickListener): ListAdapter<TrendingVideoUiModel, WatchTrendingVideoViewholder>(diffItemCallback) {

    var videos: List<TrendingVideoUiModel>? = null
            set(newVideos) {
                // `it` is the list from before the assignment, which gives the diff its old side.
                field.let {
                    if (field == null || newVideos == null) {
                        field = newVideos
                        notifyDataSetChanged()
                    } else {
                        field = newVideos
                        DiffUtil.calculateDiff(GenericDiffCallback(it!!, newVideos), true).dispatchUpdatesTo(this)
                    }
                }
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchTrendingVideoViewholder {
        return  WatchTrendingVideoViewholder(parent, watchTrendingClickListener)
    }

    override fun onBindViewHolder(holder: WatchTrendingVideoViewholder, position: Int) {
        // A position past the end of videos binds nothing.
        if ((videos?.size ?: 0) > position) holder.bind(videos!![position])
    }

    override fun getItemCount(): Int {
        return videos?.size ?: 0
    }
}

/**
 * This callback is private to this file, so the same-named callback in the promos adapter file
 * does not clash. Both checks defer to the model's own comparison methods.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<TrendingVideoUiModel>() {
    override fun areItemsTheSame(oldItem: TrendingVideoUiModel, newItem: TrendingVideoUiModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: TrendingVideoUiModel, newItem: TrendingVideoUiModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

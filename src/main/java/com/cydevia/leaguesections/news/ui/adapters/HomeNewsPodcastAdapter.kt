/*
 * Shows podcast models in a RecyclerView, one HomeNewsPodcastViewHolder per row, all sharing one
 * nullable click listener. Assigning items is the only way to change the data: its setter tells
 * the view what changed, and binding reads that list by position.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.news.ui.OnNewsPodcastsPromoClickedListener
import com.cydevia.leaguesections.news.ui.viewholders.HomeNewsPodcastViewHolder
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel

class HomeNewsPodcastAdapter(private val onPodcastClickedListener: OnNewsPodcastsPromoClickedListener?):RecyclerView.Adapter<HomeNewsPodcastViewHolder>() {
    var items = listOf<PodcastModel>()
        set(newItems) {
            // An empty current list has nothing to compare against, so it gets a full refresh.
            // Later assignments, even of an empty list, are diffed.
            if(field.isEmpty()){
                field = newItems
                notifyDataSetChanged()
            }
            else {
                val oldList = field
                field = newItems
                // The diff runs on the calling thread with move detection off, so a reordered item
                // is reported as a removal plus an insertion.
                DiffUtil.calculateDiff(GenericDiffCallback(oldList, field), false).dispatchUpdatesTo(this)
            }
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNewsPodcastViewHolder {
        return HomeNewsPodcastViewHolder(parent, onPodcastClickedListener)
    }

    override fun onBindViewHolder(holder: HomeNewsPodcastViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

/*
 * Shows a list of podcasts in a RecyclerView and reports taps through a listener. Callers replace
 * the whole list through items, and the setter chooses between a full refresh and a computed diff.
 * Each bind reads the row at its position from that list. The listener given at construction is
 * passed to every view holder the adapter creates.
 */
package com.cydevia.leaguesections.podcasts.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.leaguesections.podcasts.ui.viewholders.PodcastViewHolder

class PodcastsRecyclerAdapter(private val onPodcastClickedListener: OnPodcastClickedListener)
    : RecyclerView.Adapter<PodcastViewHolder>() {

    ////////////////////////////////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////////////////////////////////

    var items = arrayListOf<PodcastModel>()
        set(value) {
            // When the current list is empty, as on the first assignment, there is nothing to diff
            // against, so the new list is stored as it is and every row is redrawn.
            if (field.isEmpty()) {
                field = value
                notifyDataSetChanged()
                return
            }

            val oldData = field
            field = value

            // The diff runs on the calling thread with move detection off, so a reordered row
            // shows up as a removal plus an insertion.
            DiffUtil.calculateDiff(GenericDiffCallback(oldData, field), false).dispatchUpdatesTo(this)
        }

    ////////////////////////////////////////////////////////////////////////////////////////
    // Callback interfaces
    ////////////////////////////////////////////////////////////////////////////////////////

    interface OnPodcastClickedListener {
        fun onPodcastClicked(podcast: PodcastModel)
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // RecyclerView.Adapter
    ////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        return PodcastViewHolder(parent, onPodcastClickedListener)
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val podcastModel = items[position]
        holder.bind(podcastModel)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

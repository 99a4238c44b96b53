/*
 * Displays a podcast's episode list, which mixes a header row with episode rows, in a
 * RecyclerView. getItemViewType maps each item's model class to a layout resource id, and
 * onCreateViewHolder turns that id back into the matching view holder. onBindViewHolder then fills
 * only episode holders with their model. The items setter swaps in a new list and either refreshes
 * every row or dispatches a diff.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.models.IEpisodeListItem
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.models.PodcastDetailsEpisodeModel
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.models.PodcastDetailsHeaderModel
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewholders.EpisodeHeaderViewHolder
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewholders.EpisodeViewHolder
import com.cysario.sclib.R

class PodcastsEpisodeRecyclerAdapter()
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    ////////////////////////////////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////////////////////////////////

    var items = arrayListOf<IEpisodeListItem>()
        set(value) {
            if (field.isEmpty()) {
                field = value
                notifyDataSetChanged()
                return
            }

            val oldData = field
            field = value

            // The old and new lists are compared with move detection off, so reordered rows appear
            // as removals and insertions. The diff is computed on the calling thread before the
            // updates reach the adapter.
            DiffUtil.calculateDiff(GenericDiffCallback(oldData, field), false).dispatchUpdatesTo(this)
        }

    ////////////////////////////////////////////////////////////////////////////////////////
    // RecyclerView.Adapter
    ////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.podcast_episode -> EpisodeViewHolder(parent)
            R.layout.podcast_episode_header -> EpisodeHeaderViewHolder(parent)
            else -> throw IllegalArgumentException("Illegal type specified for podcast details episode viewholder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]

        (holder as? EpisodeViewHolder)?.let{
            // This cast holds because an EpisodeViewHolder is only created for the episode layout,
            // and getItemViewType returns that layout only for PodcastDetailsEpisodeModel items.
            val model = listItem as PodcastDetailsEpisodeModel
            it.bind(model)
        }

    }

    override fun getItemViewType(position: Int): Int {
        val listItem = items[position]

        // Layout ids double as view types, so each type stays a distinct int. An item of any other
        // class gets -1, which onCreateViewHolder rejects with an IllegalArgumentException.
        return when(listItem) {
            is PodcastDetailsHeaderModel -> R.layout.podcast_episode_header
            is PodcastDetailsEpisodeModel -> R.layout.podcast_episode
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

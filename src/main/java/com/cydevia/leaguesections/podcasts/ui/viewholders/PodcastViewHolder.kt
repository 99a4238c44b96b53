/*
 * Inflates a podcast cell and fills its title, category and image from a PodcastModel. Taps on the
 * cell go to the adapter's click listener with whichever model was bound last.
 */
package com.cydevia.leaguesections.podcasts.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.podcasts.adapters.PodcastsRecyclerAdapter
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PodcastCellBinding

class PodcastViewHolder(
    parent: ViewGroup,
    onPodcastClickedListener: PodcastsRecyclerAdapter.OnPodcastClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    companion object {
        val layout get() = R.layout.podcast_cell
        /**
         * Returns the layout id as well, so the view type and the layout share one value.
         */
        val type get() = R.layout.podcast_cell
    }

    private val binding = PodcastCellBinding.bind(itemView).apply {
        // The model is read at click time, so a recycled holder reports its current podcast, and
        // taps before the first bind do nothing.
        itemView.setOnClickListener { podcast?.let { onPodcastClickedListener.onPodcastClicked(it) } }
    }

    private var podcast: PodcastModel? = null

    fun bind(podcastModel: PodcastModel) {
        this.podcast = podcastModel

        binding.podcastTitle.text = podcastModel.title
        binding.podcastCategory.text = podcastModel.category
        // Clears the recycled cell's old image so it isn't shown while the new one loads, or when
        // imageUrl is null.
        binding.podcastImage.setImageDrawable(null)

        podcastModel.imageUrl?.let { imageUrl ->
            GlideWrapper.loadInto(
                itemView.context,
                ImageHelper.getImageUrlLimitingSize(binding.root.context, imageUrl),
                binding.podcastImage
            )
        }
    }
}

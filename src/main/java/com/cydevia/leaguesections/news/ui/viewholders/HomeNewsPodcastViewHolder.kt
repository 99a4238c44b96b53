/*
 * Displays a podcast promo cell in the news list. bind() stores the PodcastModel and loads its
 * artwork through Glide at a size-limited URL. Clicks pass the stored model to the optional
 * listener.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.OnNewsPodcastsPromoClickedListener
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeNewsPodcastCellBinding

class HomeNewsPodcastViewHolder(
    parent: ViewGroup,
    onNewsPodcastsPromoClickedListener: OnNewsPodcastsPromoClickedListener?
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false))
{
    private var podcast: PodcastModel? = null
    private val binding: HomeNewsPodcastCellBinding = HomeNewsPodcastCellBinding.bind(itemView)

    init {
        // The click is ignored until bind has stored a podcast, and also when no listener was
        // supplied.
        itemView.setOnClickListener {
            podcast?.let {
                onNewsPodcastsPromoClickedListener?.onPodcastItemClicked(it)
            }
        }
    }

    fun bind(podcastModel: PodcastModel) {
        this.podcast = podcastModel
        binding.apply {
            // The old image is cleared first, so a recycled cell shows no stale artwork while
            // loading or when imageUrl is null.
            homeNewsPodcastListItemImage.setImageDrawable(null)
            podcastModel.imageUrl?.let { imageUrl ->
                GlideWrapper.loadInto(itemView.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, imageUrl), binding.homeNewsPodcastListItemImage)
            }
        }
    }

    companion object {
        val layout = R.layout.home_news_podcast_cell
        val type = layout
    }
}

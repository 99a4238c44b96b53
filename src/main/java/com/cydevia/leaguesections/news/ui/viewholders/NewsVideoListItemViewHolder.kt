/*
 * Shows one video of a horizontal video list, with its thumbnail, title and duration. Taps pass
 * the bound video to the selection listener only if that object also implements INewsListItem.
 * Other VideoOnDemandInterface implementations, and a holder that was never bound, ignore taps.
 * The companion exposes the layout resource id as the view type.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsVideoListItemV2Binding

class NewsVideoListItemViewHolder(parent: ViewGroup, private val onClickListener: INewsListItemSelectionListener) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        )
        .inflate(layout, parent, false)) {

    private val binding = NewsVideoListItemV2Binding.bind(itemView)
    /**
     * Set by bind; the click handler casts it with as?, so a video that is not an INewsListItem is
     * silently not reported.
     */
    private var video: VideoOnDemandInterface? = null

    init {
        itemView.setOnClickListener {
            (video as? INewsListItem)?.let { item ->
                onClickListener.onNewsListItemSelected(itemView.context, item, null)
            }
        }
    }

    fun bind(video: VideoOnDemandInterface) {
        this.video = video
        // Clearing first removes the previous row's image while the new thumbnail is still
        // loading.
        binding.newsVideoListVideoImage.setImageDrawable(null)
        val videoThumbnailUrl = video.videoThumbnailUrl
        if (videoThumbnailUrl != null) {
            GlideWrapper.loadWith(itemView.context, ImageHelper.getImageUrlLimitingSize(itemView.context, videoThumbnailUrl)).into(binding.newsVideoListVideoImage)
        } else {
            binding.newsVideoListVideoImage.setImageDrawable(null)
        }
        binding.newsVideoListItemVideoTitle.text = video.title
        // The duration label shows the result of toString() on whatever getVideoDuration returns.
        binding.newsVideoListItemVideoDuration.text = video.getVideoDuration().toString()

    }

    companion object {
        private const val layout = R.layout.news_video_list_item_v2
        /**
         * The view type is the layout resource id itself.
         */
        const val type = layout
    }

}

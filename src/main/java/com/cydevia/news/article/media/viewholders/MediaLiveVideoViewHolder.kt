/*
 * Binds a MediaLiveVideoItem to a live item view: the thumbnail is loaded through GlideWrapper,
 * the title fills the description and the call sign id goes to the station flag. The click
 * listener is attached once in init and reads the bound model when clicked, so a recycled holder
 * reports the event data bound last.
 */
package com.cydevia.news.article.media.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.news.article.media.model.MediaLiveVideoItem
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ArticleMediaLiveItemBinding

class MediaLiveVideoViewHolder(parent: ViewGroup, private val liveVideoClickedListener: OnLiveVideoClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = ArticleMediaLiveItemBinding.bind(itemView)
    private var model: MediaLiveVideoItem? = null

    init {
        binding.articleLiveImageview.setOnClickListener {
            // Before the first bind the model is null and clicks do nothing.
            model?.let {
                liveVideoClickedListener.onLiveVideoClicked(it.eventData)
            }
        }
    }

    fun bind(liveVideo: MediaLiveVideoItem) {
        model = liveVideo
        liveVideo.eventData.videoThumbnailUrl?.let {
            binding.articleLiveImageview.contentDescription = liveVideo.title
            GlideWrapper.loadWith(itemView.context, ImageHelper.getImageUrlLimitingSize(itemView.context, it)).into(binding.articleLiveImageview) ?: run {
                binding.articleLiveImageview.setImageBitmap(null)
            }
        }?: run {
            binding.articleLiveImageview.setImageBitmap(null)
        }
        binding.articleVideoDescription.text = liveVideo.title
        binding.articleLiveStationFlag.setTextOrGone(liveVideo.eventData.callSignId)
    }

    companion object {
        private val layout = R.layout.article_media_live_item
        val type = R.layout.article_media_live_item
    }
}

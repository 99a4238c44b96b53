/*
 * Binds a MediaVodItem to a video-on-demand item view, loading its thumbnail and showing its
 * duration and title. The image's click listener is set once in init and reads model when clicked,
 * so it reports the vod bound last and ignores clicks before the first bind.
 */
package com.cydevia.news.article.media.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.news.article.media.model.MediaVodItem
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ArticleMediaVodItemBinding

class MediaVodViewHolder(parent: ViewGroup, private val vodClickedListener: OnVodClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = ArticleMediaVodItemBinding.bind(itemView)
    private var model: MediaVodItem? = null

    init {
        binding.articleVodImageview.setOnClickListener {
            model?.let {
                vodClickedListener.onVodClicked(it.vod)
            }
        }
    }

    fun bind(mediaVod: MediaVodItem) {
        model = mediaVod
        mediaVod.vod.videoThumbnailUrl?.let {
            binding.articleVodImageview.contentDescription = mediaVod.vod.title
            GlideWrapper.loadWith(itemView.context, ImageHelper.getImageUrlLimitingSize(itemView.context, it)).into(binding.articleVodImageview) ?: run {
                binding.articleVodImageview.setImageBitmap(null)
            }
        }?: run {
            binding.articleVodImageview.setImageBitmap(null)
        }
        binding.duration.text = mediaVod.vod.getVideoDuration().toString()
        binding.articleVideoDescription.text = mediaVod.vod.title
    }

    companion object {
        private val layout = R.layout.article_media_vod_item
        val type = R.layout.article_media_vod_item
    }
}

/*
 * Shows an inline video entry in the news list. bind stores the item for the click listener and
 * fills the title, thumbnail, duration and age. Each view is reset first, so a recycled row keeps
 * nothing from its last item. A click before any bind, or on an item that is not an INewsListItem,
 * is ignored.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsListInlineVideoV2Binding

class NewsInlineVideoViewHolder(
    parent: ViewGroup,
    listItemSelectionListener: INewsListItemSelectionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.news_list_inline_video_v2
        const val type = layout
    }

    private var newsVideo: NewsInlineVideo? = null
    private lateinit var binding: NewsListInlineVideoV2Binding

    init {
        itemView.setOnClickListener { view ->
            (newsVideo as? INewsListItem)?.let {
                listItemSelectionListener.onNewsListItemSelected(view.context, it, null)
            }
        }
        binding = NewsListInlineVideoV2Binding.bind(itemView)
    }

    fun bind(newsVideo: NewsInlineVideo) {
        this.newsVideo = newsVideo

        // The title is parsed as HTML in legacy mode, so markup in it renders as styled text
        // rather than raw tags.
        binding.title.text = Html.fromHtml(newsVideo.title, Html.FROM_HTML_MODE_LEGACY)

        // The earlier request on this view is cleared before the image is emptied. The view stays
        // visible even when the thumbnail URL is null or empty.
        GlideWrapper.clear(binding.image.context, binding.image)
        binding.image.setImageBitmap(null)
        binding.image.visibility = View.VISIBLE
        newsVideo.videoThumbnailUrl?.takeIf { it.isNotEmpty() }?.let {
            GlideWrapper.loadWith(binding.image.context, ImageHelper.getImageUrlLimitingSize(itemView.context, it)).into(binding.image)
        }

        // Duration and age stay hidden unless present. A non-null but empty age string still makes
        // the age view visible.
        binding.duration.visibility = View.GONE
        newsVideo.video?.getVideoDuration()?.let {
            val duration = it.toString()
            binding.duration.visibility = View.VISIBLE
            binding.duration.text = duration
        }

        binding.age.visibility = View.GONE
        newsVideo.age?.let{
            binding.age.visibility = View.VISIBLE
            binding.age.text = it
        }
    }
}

/*
 * Shows one news row as a thumbnail, an optional duration badge, a title and an elapsed time,
 * filled from either a headline or a relatable video. Each bind call stores its item in the view's
 * tag. The click listener installed by setItemSelectionListener reads that tag at tap time to
 * choose which listener callback to fire.
 */
package com.cydevia.leaguesections.news.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydevia.common.news.IHeadline
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.Utils
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.databinding.NewsHeadlineVideoViewV2Binding

/**
 * View to show a headline with video
 */
class NewsHeadlineVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NewsHeadlineVideoViewV2Binding.inflate(LayoutInflater.from(this.context), this, true)
    private var listItemSelectionListener: INewsListItemSelectionListener? = null

    fun setItemSelectionListener(listener: INewsListItemSelectionListener) {
        this.listItemSelectionListener = listener
        // The tag is read on each click, so a view rebound to a new item reports the new one. A
        // tag that is not an INewsListItem produces no callback, and a redzone-eligible headline
        // goes to its dedicated callback.
        setOnClickListener {
            (tag as? INewsListItem)?.let { selectedItem ->
                when ((tag as? IHeadline)?.isRedzoneEligibleNewsItem()) {
                    true -> listItemSelectionListener?.onRedzoneEligibleArticleSelected(context, selectedItem)
                    else -> listItemSelectionListener?.onNewsListItemSelected(context, selectedItem, null)
                }
            }
        }
    }

    fun bind(headline: IHeadline) {
        tag = headline
        populateThumbnail(headline.getThumbnailUrl(), headline.getVideo()?.getVideoDuration()?.toString())
        binding.headlineTitle.text = headline.getTitle()
        binding.headlineElapsedtime.text = headline.getElapsedTime()
    }

    fun bind(video: RelatableVideo) {
        tag = video
        populateThumbnail(video.videoThumbnailUrl, video.getVideoDuration().toString())
        binding.headlineTitle.text = video.title
        binding.headlineElapsedtime.text = ""
        video.getVideoDate()?.let {
            // videoDate is in milliseconds and getElapsedTime takes seconds, so 90,000 ms becomes
            // 90. When videoDate is null, the elapsed-time text is left empty.
            binding.headlineElapsedtime.text = Utils.getElapsedTime(it.time / 1000L, true)
        }
    }

    private fun populateThumbnail(thumbnailUrl: String?, duration: String?) {
        // Both views are hidden first so a recycled view never keeps the image or duration of its
        // previous item. The duration badge is shown only when a thumbnail URL is also present.
        binding.headlineImage.visibility = View.GONE
        binding.headlineVideoDuration.visibility = View.GONE

        if (!thumbnailUrl.isNullOrEmpty()) {
            binding.headlineImage.visibility = View.VISIBLE
            GlideWrapper.loadWith(context, ImageHelper.getImageUrlLimitingSize(context, thumbnailUrl)).into(binding.headlineImage)
            if (duration != null) {
                binding.headlineVideoDuration.visibility = View.VISIBLE
                binding.headlineVideoDuration.text = duration
            }
        }
    }

}

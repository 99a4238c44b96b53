/*
 * Renders one video row with its duration, title and thumbnail, and reports taps on the row. The
 * click listener set in init reads currentVideo when the tap happens, so a recycled holder reports
 * the video it was last bound to.
 */
package com.cydevia.common.video.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoItem169Binding

class VodViewHolder(
        parent: ViewGroup,
        private val onVodClickedListener: OnVodClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    init {
        // Before the first bind, currentVideo is null and a tap does nothing.
        itemView.setOnClickListener { currentVideo?.let(onVodClickedListener::onVodClicked) }
    }

    private var currentVideo: VideoOnDemandInterface? = null

    private val binding = VideoItem169Binding.bind(itemView)

    fun bind(model: VideoOnDemandInterface) {
        currentVideo = model

        with(binding) {
            videoDuration.text = model.getVideoDuration().toString()
            videoTitle.text = model.title

            // The image load runs only when a thumbnail URL exists. A null URL makes the whole
            // expression null, so the image is cleared and a recycled row does not keep the
            // previous video's picture.
            if (model.videoThumbnailUrl?.let { url ->
                        GlideWrapper.loadWith(
                                context = itemView.context,
                                url = ImageHelper.getImageUrlLimitingSize(itemView.context, url)
                        ).into(videoThumbnail)
                    } == null) {

                videoThumbnail.setImageDrawable(null)
            }
        }
    }

    companion object {
        @JvmStatic
        val type = R.layout.video_item_16_9
        private val layout = type
    }
}

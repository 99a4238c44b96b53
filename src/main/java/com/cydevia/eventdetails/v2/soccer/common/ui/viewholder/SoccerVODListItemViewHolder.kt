/*
 * Binds a video-on-demand row with a thumbnail, title and duration, and reports taps to a required
 * VideoItemSelectionListener. As in the live row, the click listener is set once and reads
 * boundVideo, which is null only before the first bind.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerVideoListItemBinding

class SoccerVODListItemViewHolder(
    parent: ViewGroup,
    videoItemSelectionListener: VideoItemSelectionListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(layout, parent, false)
) {
    private val binding = SoccerVideoListItemBinding.bind(itemView)
    private var boundVideo: VideoOnDemandInterface? = null

    init {
        itemView.setOnClickListener {
            boundVideo?.let { video -> videoItemSelectionListener.onVideoClicked(video) }
        }
    }

    fun bind(video: VideoOnDemandInterface) {
        boundVideo = video

        // Emptied first, because otherwise a recycled row would keep the previous video's image
        // while Glide loads, or keep it for good when there is no URL.
        binding.videoThumbnail.setImageDrawable(null)
        if (video.videoThumbnailUrl != null) {
            GlideWrapper.loadWith(
                itemView.context,
                video.videoThumbnailUrl
            ).into(binding.videoThumbnail)
        }

        binding.videoTitle.text = video.title
        binding.videoDuration.text = video.getVideoDuration().toString()
    }

    companion object {
        private val layout: Int
            get() = R.layout.soccer_video_list_item

        /**
         * type is the layout resource id, used as this row's view type.
         */
        val type: Int
            get() = layout
    }
}

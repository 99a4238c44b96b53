/*
 * Shows one video-on-demand item as a single row with thumbnail, title and duration, and forwards
 * taps to a VideoItemSelectionListener. The tap listener is registered once in init and reads
 * boundVideo, which each bind replaces, so taps on a recycled row report the video it currently
 * displays.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PreviewRecapSingleVodItemBinding

class PreviewRecapSingleVODViewHolder(parent: ViewGroup, videoItemSelectionListener: VideoItemSelectionListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.preview_recap_single_vod_item
        val type = layout
    }

    /**
     * Null before the first bind, when taps are ignored.
     */
    private var boundVideo: VideoOnDemandInterface? = null
    private val binding = PreviewRecapSingleVodItemBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            boundVideo?.let { videoItemSelectionListener.onVideoClicked(it) }
        }
    }

    fun bind(video: VideoOnDemandInterface) {
        boundVideo = video
        // Clears the previous image first, so a recycled row shows no stale thumbnail while
        // loading or when the new video has no URL.
        binding.previewRecapSingleVideoThumbnail.setImageDrawable(null)

        // thumbnail url
        video.videoThumbnailUrl?.let { url ->
            binding.run {
                // Runs only for a non-null URL; otherwise the thumbnail stays empty from the clear
                // above.
                GlideWrapper.loadWith(itemView.context, url).into(previewRecapSingleVideoThumbnail)
            }
        }

        // video title
        binding.previewRecapSingleVideoItemVideoTitle.setText(video.title)

        // video duration
        binding.previewRecapSingleVideoItemVideoDuration.setText(video.getVideoDuration().toString())
    }
}

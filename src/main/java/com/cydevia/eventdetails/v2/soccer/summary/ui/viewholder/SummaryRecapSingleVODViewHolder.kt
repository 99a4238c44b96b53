/*
 * Shows one on-demand recap video. bind puts the thumbnail, title and duration into the inflated
 * layout and stores the video. The click listener registered in init forwards that stored video to
 * the selection listener. The companion exposes the layout id as the view type.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SummaryRecapSingleVodItemBinding

class SummaryRecapSingleVODViewHolder(parent: ViewGroup, videoItemSelectionListener: VideoItemSelectionListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = SummaryRecapSingleVodItemBinding.bind(itemView)
    private var boundVideo: VideoOnDemandInterface? = null
    init {
        itemView.setOnClickListener {
            boundVideo?.let { video ->
                videoItemSelectionListener.onVideoClicked(video)
            }
        }
    }

    fun bind(video: VideoOnDemandInterface) {
        boundVideo = video
        // This clears any image left on a recycled row. With no URL, the thumbnail stays empty.
        binding.videoThumbnail.setImageDrawable(null)
        if (video.videoThumbnailUrl != null) {
            GlideWrapper.loadWith(itemView.context, video.videoThumbnailUrl).into(binding.videoThumbnail)
        }
        binding.videoTitle.text = video.title
        // The duration is shown as the plain toString form of whatever getVideoDuration returns.
        binding.vodDurationTitle.text = video.getVideoDuration().toString()
    }

    companion object {
            private val layout: Int
                get() = R.layout.summary_recap_single_vod_item

            val type: Int
                get() = layout
        }
}

/*
 * Shows one video-on-demand row: a thumbnail, title and duration. bind records the video for the
 * click handler, which is installed once in init and passes the recorded video to the selection
 * listener. The thumbnail is cleared first and loaded only when a URL exists.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerVideoListItemBinding

class MmaSingleVodViewholder(
    parent: ViewGroup,
    videoItemSelectionListener: VideoItemSelectionListener
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    private val vodBinding = SoccerVideoListItemBinding.bind(itemView)

    /**
     * Null until the first bind, so an early tap is ignored.
     */
    private var boundVideo: VideoOnDemandInterface ?= null

    init {
        // The whole row is clickable; reading boundVideo at click time means a recycled row
        // reports its current video.
        itemView.setOnClickListener{
            boundVideo?.let {
                videoItemSelectionListener.onVideoClicked(it)
            }
        }
    }


    fun bind(video: VideoOnDemandInterface) {
        with(vodBinding) {
            this@MmaSingleVodViewholder.boundVideo = video
            videoThumbnail.setImageDrawable(null) //Clear up glide image currently done (for recycler view items) to avoid ghosts
            // With no URL, the image stays empty because of the clear above.
            video.videoThumbnailUrl?.let {
                // The URL is passed through ImageHelper's size limit before Glide loads it.
                GlideWrapper.loadWith(
                    itemView.context, ImageHelper.getImageUrlLimitingSize(
                        itemView.context,
                        it
                    )
                ).into(videoThumbnail)
            }
            videoTitle.text = video.title
            // The duration text is whatever getVideoDuration's toString returns.
            videoDuration.text = video.getVideoDuration().toString()

        }
    }

    companion object {
        private val layout = R.layout.mma_single_vod_layout
        /**
         * Typed explicitly as Int; the value is the layout id.
         */
        val type:Int = layout
    }
}

/*
 * Binds one live video row from a GameTrackerLiveItem: a thumbnail loaded through Glide, the
 * title, a subtitle built from a prefix and the network name, and a station flag from the call
 * sign. The click listener is installed once in init and reads boundVideo when tapped, so each
 * bind only has to swap the stored EventData. Taps do nothing on a row bound to null eventData, or
 * when there is no selection listener.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerLiveItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.soccer.common.ui.SoccerHelper
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerLiveVideoListItemBinding

class SoccerLiveMultiVideoViewHolder(
    parent: ViewGroup,
    liveVideoItemSelectionListener: LiveVideoItemSelectionListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(layout, parent, false)
) {
    private val binding = SoccerLiveVideoListItemBinding.bind(itemView)
    private var boundVideo: EventData? = null

    init {
        // boundVideo is read when the row is tapped, not captured here, so the listener always
        // reports the video from the latest bind.
        itemView.setOnClickListener { boundVideo?.let { video -> liveVideoItemSelectionListener?.onVideoClicked(video) } }
    }

    fun bind(liveItem: GameTrackerLiveItem) {
        liveItem.eventData.also { video ->
            boundVideo = video
            // With null eventData, boundVideo and the views are cleared, so nothing from the last
            // bind is shown.
            // Cleared first so a recycled row never shows the previous thumbnail while loading
            // or when there is no URL.
            binding.videoThumbnail.setImageDrawable(null)
            if (video != null) {
                // With no thumbnail URL, the image stays cleared.
                if (video.videoThumbnailUrl != null) {
                    GlideWrapper.loadWith(
                        itemView.context,
                        video.videoThumbnailUrl
                    ).into(binding.videoThumbnail)
                }

                binding.videoTitle.text = video.title
                // The deeplink's about prefix is preferred; the video's about prefix is used when
                // the deeplink, its about or its prefix is null.
                binding.videoSubtitle.setTextOrGone(
                    SoccerHelper.buildSoccerPrefixTitleWithNetwork(
                        video.deeplink?.about?.prefix ?: video.video?.about?.prefix,
                        video.networkName
                    )
                )

                video.callSignId.also { callSignId ->
                    binding.soccerGametrackerSingleLiveStationFlag.setTextOrGone(callSignId)
                }
            } else {
                binding.videoTitle.text = null
                binding.videoSubtitle.setTextOrGone(null)
                binding.soccerGametrackerSingleLiveStationFlag.setTextOrGone(null)
            }
        }
    }

    companion object {
        private val layout: Int
            get() = R.layout.soccer_live_video_list_item

        val type: Int
            get() = layout
    }
}

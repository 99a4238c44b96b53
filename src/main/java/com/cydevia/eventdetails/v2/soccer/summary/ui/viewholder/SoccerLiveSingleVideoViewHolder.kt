/*
 * Shows one live video inside a live soccer game list. bind copies the video's thumbnail, title,
 * league and network labels and call sign into the inflated layout, and it stores the video in
 * boundVideo. The click listener is set once at construction and forwards whatever video was last
 * stored. The companion's layout id doubles as the adapter view type.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.ui.viewholders.VideoTitleHelper
import com.cydevia.leaguesections.watch.ui.viewholders.isLeagueEvent
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerLiveSingleVideoBinding

/**
 * Soccer specific view holder for a live single video within a live soccer game
 */
class SoccerLiveSingleVideoViewHolder(parent: ViewGroup, videoItemSelectionListener: LiveVideoItemSelectionListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = SoccerLiveSingleVideoBinding.bind(itemView)

    // instance var to hold what video we click on, to pass to the click listener
    private var boundVideo: EventData? = null

    init {

        // The listener reads boundVideo only when a click happens, so each rebind changes which
        // video is reported. After a bind with a null video, clicks do nothing.
        itemView.setOnClickListener {
            // Pass this along to the listener
            boundVideo?.let { video ->
                videoItemSelectionListener.onVideoClicked(video)
            }
        }
    }

    fun bind(model: SingleLiveVideoItem) {
        boundVideo = model.video
        model.video?.let { video ->
            binding.videoThumbnail.setImageDrawable(null)
            // The image was cleared just above, so a recycled row never keeps the previous video's
            // picture while loading or when this video has no URL.
            if (video.videoThumbnailUrl != null) {
                GlideWrapper.loadWith(itemView.context, video.videoThumbnailUrl).into(binding.videoThumbnail)
            }
            binding.videoTitle.text = video.title

            // League events fill the plain first and second labels, and other events fill the
            // NonGame pair. In each case the unused label of the pair is blanked, so text from an
            // earlier bind on a recycled row does not linger.
            isLeagueEvent(video).let { isLeagueEvent ->
                val liveVideoSection = if (isLeagueEvent) {
                    binding.watchLeagueAndNetworkLabel.watchLiveFirstLabelNonGame.text = ""
                    binding.watchLeagueAndNetworkLabel.watchLiveFirstLabel
                } else {
                    binding.watchLeagueAndNetworkLabel.watchLiveFirstLabel.text = ""
                    binding.watchLeagueAndNetworkLabel.watchLiveFirstLabelNonGame
                }

                val liveVideoNetwork = if (isLeagueEvent) {
                    binding.watchLeagueAndNetworkLabel.watchLiveSecondLabelNonGame.text = ""
                    binding.watchLeagueAndNetworkLabel.watchLiveSecondLabel
                } else {
                    binding.watchLeagueAndNetworkLabel.watchLiveSecondLabel.text = ""
                    binding.watchLeagueAndNetworkLabel.watchLiveSecondLabelNonGame
                }
                // Only the labels chosen above are passed on, together with the league display
                // name and the network name.
                VideoTitleHelper.setLiveVideoTitle(model.leagueDisplayName, video.networkName, liveVideoSection, liveVideoNetwork, itemView.context)

                val callSignId = video.callSignId
                // The call sign may be null and is passed as is to setTextOrGone.
                binding.soccerGametrackerSingleLiveStationFlag.setTextOrGone(callSignId)
            }
        }
    }

    companion object {
        private val layout: Int
            get() {
               return R.layout.soccer_live_single_video
            }

        /**
         * The layout resource id is unique per layout, so it can serve directly as this row's view
         * type.
         */
        val type: Int
            get() {
                return layout
            }
    }
}

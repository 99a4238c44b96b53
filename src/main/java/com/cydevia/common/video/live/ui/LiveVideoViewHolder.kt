/*
 * Binds one upcoming live video into a RecyclerView row. The constructor inflates the row layout.
 * bind fills in the title, thumbnail, network logo and station flag from a LiveVideoUiModel. The
 * click listener is set once at construction and reports whichever EventData bind stored last. For
 * the network logo, the row prefers a bundled station drawable, then a remote logo URL, and hides
 * the view when neither exists.
 */
package com.cydevia.common.video.live.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.live.model.LiveVideoUiModel
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.data.video.model.EventData
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.UpcomingLiveVideoBinding

class LiveVideoViewHolder(parent: ViewGroup, private val onLiveVideoClickedListener: OnLiveVideoClickedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * Every holder inflates this same layout id, and it is also published as type, so an
         * adapter can use it as this row's view type.
         */
        private val layout = R.layout.upcoming_live_video
        @JvmStatic
        val type = layout
    }

    private val binding : UpcomingLiveVideoBinding = UpcomingLiveVideoBinding.bind(itemView)
    /**
     * Stays null until the first bind, so a click before then does nothing.
     */
    private var currentVideo: EventData? = null

    init {
        itemView.setOnClickListener {
            currentVideo?.let { video ->
                onLiveVideoClickedListener.onLiveVideoClicked(video)
            }
        }
    }

    fun bind(model: LiveVideoUiModel) {
        val videoData = model.eventData.also { currentVideo = it }

        binding.upcomingLiveVideoTitle.text = model.eventData.titleWithPrefix

        with(itemView.context) {
            GlideWrapper.loadWith(this, videoData.videoThumbnailUrl).into(binding.upcomingLiveVideoThumbnail)
            // Holders are recycled, so the previous item's Glide request and drawable are cleared
            // before a new logo is chosen; otherwise a late load could show another item's
            // network.
            GlideWrapper.clear(this, binding.upcomingLiveVideoNetwork)
            binding.upcomingLiveVideoNetwork.setImageResource(0)

            // A missing abbreviation is looked up as an empty string.
            val networkAbbr = model.eventData.networkAbbreviation ?: ""
            val networkDrawable = ChannelUtils.getTVStationLogo(networkAbbr)
            if (networkDrawable != null) {
                binding.upcomingLiveVideoNetwork.visibility = View.VISIBLE
                binding.upcomingLiveVideoNetwork.setImageResource(networkDrawable)
            } else {
                // Fall back to the remote network logo when there is no bundled station logo
                val logoUrl = model.eventData.networkLogoUrlMediumFixed
                if (logoUrl != null) {
                    GlideWrapper.loadWith(this, logoUrl).into(binding.upcomingLiveVideoNetwork)
                    binding.upcomingLiveVideoNetwork.visibility = View.VISIBLE
                } else {
                    binding.upcomingLiveVideoNetwork.visibility = View.GONE
                }
            }
        }

        binding.upcomingLiveStationFlag.setTextOrGone(model.eventData.callSignId)
    }

}

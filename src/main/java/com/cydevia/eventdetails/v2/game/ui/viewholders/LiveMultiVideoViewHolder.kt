/*
 * Shows one live video card in a list. It loads the thumbnail, title and station flag, and handles
 * taps and an optional close button. The item click handler is installed once in the constructor
 * and reads the video stored by the latest bind. The close button and its handler are reset on
 * every bind.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerLiveItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerLiveMultiVideoBinding

/**
 * This card represents one item in a list of live video cards. The close button is shown when a close
 * listener is provided.
 */
class LiveMultiVideoViewHolder(
    parent: ViewGroup,
    liveVideoItemSelectionListener: LiveVideoItemSelectionListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    /**
     * Written by bind and read by the click handler, so a tap reaches the listener for whichever
     * video was bound last. It is null until the first bind, and taps before then are ignored.
     */
    private var boundVideo: EventData? = null
    private val binding: GametrackerLiveMultiVideoBinding

    init {
        binding = GametrackerLiveMultiVideoBinding.bind(itemView)

        // Nothing happens when no selection listener was passed in.
        itemView.setOnClickListener { v: View ->
            if (boundVideo != null && liveVideoItemSelectionListener != null) {
                liveVideoItemSelectionListener.onVideoClicked(boundVideo!!)
            }
        }
    }

    fun bind(
        liveItem: GameTrackerLiveItem,
        videoItemCloseListener: LiveVideoItemCloseListener?
    ) {
        boundVideo = liveItem.eventData
        // The old image is cleared first so a recycled card with no thumbnail URL does not keep
        // showing the previous video's image.
        binding.gametrackerLiveMultiVideoThumbnail.setImageDrawable(null)

        if (liveItem.eventData.videoThumbnailUrl != null) {
            GlideWrapper
                .loadWith(itemView.context, liveItem.eventData.videoThumbnailUrl)
                .into(binding.gametrackerLiveMultiVideoThumbnail)
        }
        binding.gametrackerLiveMultiVideoTitle.setText(liveItem.eventData.title)

        val callSignId: String? = liveItem.eventData.callSignId
        binding.gametrackerMultiVideoLiveStationFlag.setTextOrGone(callSignId)

        binding.apply {
            // Both branches set the visibility and the click handler. This keeps a recycled card
            // from keeping a close button or handler left over from an earlier bind.
            if (videoItemCloseListener != null) {
                gametrackerLiveMultiVideoClose.visibility = View.VISIBLE
                gametrackerLiveMultiVideoClose.setOnClickListener { _ ->
                    videoItemCloseListener.onCloseLiveVideo()
                }
            } else {
                gametrackerLiveMultiVideoClose.visibility = View.GONE
                gametrackerLiveMultiVideoClose.setOnClickListener(null)
            }
        }
    }

    companion object {
        private val layout: Int = R.layout.gametracker_live_multi_video
        fun getType(): Int {
            return layout
        }
    }
}

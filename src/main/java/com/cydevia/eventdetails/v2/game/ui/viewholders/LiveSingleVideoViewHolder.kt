/*
 * Shows a single live video card with its thumbnail, title and station flag. Both the selection
 * handler and the optional close button are wired once in the constructor. bind only updates the
 * content and the video that a tap reports.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerLiveSingleVideoBinding

/**
 * There is a close callback that can be provided to show the close button.
 */
class LiveSingleVideoViewHolder(
    parent: ViewGroup,
    videoItemSelectionListener: LiveVideoItemSelectionListener,
    videoItemCloseListener: LiveVideoItemCloseListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    /**
     * Set by bind and read by the item click handler. Taps are ignored while it is null, before
     * the first bind.
     */
    private var boundVideo: EventData? = null
    private val binding: GametrackerLiveSingleVideoBinding

    init {
        binding = GametrackerLiveSingleVideoBinding.bind(itemView)

        itemView.setOnClickListener { v: View? ->
            if (boundVideo != null) {
                videoItemSelectionListener.onVideoClicked(boundVideo!!)
            }
        }

        // The close button is decided for the lifetime of the holder. With no close listener, its
        // visibility is left as the layout defines it, and bind never changes it.
        binding.apply {
            if (videoItemCloseListener != null) {
                gametrackerLiveSingleVideoClose.visibility = View.VISIBLE
                gametrackerLiveSingleVideoClose.setOnClickListener { _ ->
                            videoItemCloseListener.onCloseLiveVideo()
                        }
            }
        }
    }

    fun bind(model: SingleLiveVideoItem) {
        boundVideo = model.video
        binding?.run {
            // Clears the previous image so a recycled card without a thumbnail URL shows nothing
            // rather than stale content.
            gametrackerLiveSingleVideoThumbnail.setImageDrawable(null)

            if (model.video.videoThumbnailUrl != null) {
                GlideWrapper
                    .loadWith(itemView.context, model.video.videoThumbnailUrl)
                    .into(gametrackerLiveSingleVideoThumbnail)
            }
            gametrackerLiveSingleVideoTitle.text = model.video.title

            val callSignId: String? = model.video.callSignId
            gametrackerSingleLiveStationFlag.setTextOrGone(callSignId)
        }
    }

    companion object {
        private val layout: Int = R.layout.gametracker_live_single_video
        fun getType(): Int {
            return layout
        }
    }
}

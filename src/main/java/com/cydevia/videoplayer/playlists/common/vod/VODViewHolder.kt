/*
 * Inflates and fills one playlist row with a thumbnail, a title, an optional duration and an
 * up-next label. The adapter creates each holder with a click listener that reports the row's
 * position. It calls bind with the video and its up-next flag every time a row is reused, so bind
 * has to set every view it touches.
 */
package com.cydevia.videoplayer.playlists.common.vod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.glide.GlideWrapper
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NonLivePlaylistVideoItemBinding

class VODViewHolder(
        parent: ViewGroup,
        private val listener: PlaylistItemSelectedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.non_live_playlist_video_item
        /**
         * The layout id also serves as the view type, which gives this row kind its own distinct
         * value.
         */
        val type: Int = R.layout.non_live_playlist_video_item
    }

    init {
        itemView.setOnClickListener {
            //Return the position of the selected item.
            listener.onVideoPlaylistPositionSelected(adapterPosition)
        }
    }

    private val binding = NonLivePlaylistVideoItemBinding.bind(itemView)

    fun bind(video: VideoOnDemandInterface, isUpNext: Boolean) {
        binding.nonLivePlaylistItemUpNextLabel.isVisible = isUpNext

        GlideWrapper.loadWith(itemView.context, video.videoThumbnailUrl)
                .into(binding.nonLivePlaylistItemVideoThumbnail)

        // When there is a description, a format string shows the title together with it; otherwise
        // the title is shown alone.
        if (!video.videoDescription.isNullOrEmpty()) {
            binding.nonLivePlaylistItemVideoTitle.text = itemView.context.getString(R.string.video_playlist_live_title_format, video.title, video.videoDescription)
        } else {
            binding.nonLivePlaylistItemVideoTitle.text = video.title
        }

        // The duration is hidden first because a recycled row may still show an earlier one, and
        // it is shown again only for a non-empty string.
        binding.nonLivePlaylistItemVideoDuration.isGone = true
        video.getVideoDuration().toString().let { duration ->
            if (duration.isNotEmpty()) {
                binding.nonLivePlaylistItemVideoDuration.text = duration
                binding.nonLivePlaylistItemVideoDuration.isVisible = true
            }
        }
    }
}

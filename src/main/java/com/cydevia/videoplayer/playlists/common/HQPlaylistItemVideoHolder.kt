package com.cydevia.videoplayer.playlists.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HqLiveVideoBinding

/**
 * This will show live video with information in the playlist bar on video player
 */
class HQPlaylistItemVideoHolder(parent: ViewGroup, private val listener: PlaylistItemSelectedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = HqLiveVideoBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // adapterPosition can be NO_POSITION (-1) during a layout change. It is passed on
            // unchanged.
            listener.onVideoPlaylistPositionSelected(adapterPosition)
        }
    }

    /**
     * This bind function will pass information to the view
     *
     * @param video [LiveVideoInterface]
     */
    fun bind(video: LiveVideoInterface) {
        itemView.context.let {
            GlideWrapper.loadWith(it, video.videoThumbnailUrl)
                    .into(binding.hqVideoThumbnail)

            // Shows the title alone when there is no description. Otherwise title and description
            // are combined through the format string.
            if(video.videoDescription.isNullOrEmpty()) {
                binding.hqVideoTitle.text = video.title
            } else {
                binding.hqVideoTitle.text = itemView.context.getString(R.string.video_playlist_live_title_format, video.title, video.videoDescription)
            }
        }
    }

    /**
    * Define static values for this class
    */
    companion object {
        /**
         * The view type equals the layout id, so an adapter can map the type back to this holder.
         */
        val type = R.layout.hq_live_video
        private val layout = R.layout.hq_live_video
    }
}

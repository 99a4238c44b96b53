/*
 * Renders one on-demand playlist row: its thumbnail, title, duration tag, active-row highlight and
 * an animated audio waveform. bind does a full refresh. The adapter calls bindAnimatingWaveForm on
 * its own for payload updates, when only the pause or active state changes. A click passes the
 * holder's current adapter position to the listener.
 */
package com.cydevia.videoplayer.playlists.vod

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.glide.GlideWrapper
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlaylistVodItemBinding
import com.cysario.sclib.databinding.VideoPlaylistCommonIncludeBinding


class VODViewHolder(parent: ViewGroup, private val listener: PlaylistItemSelectedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
     {

    private val binding = VideoPlaylistVodItemBinding.bind(itemView)

    /**
     * Both bindings wrap the same inflated view, and common reaches the views of the included
     * layout.
     */
    private val common = VideoPlaylistCommonIncludeBinding.bind(itemView)

    companion object {
        private val layout = R.layout.video_playlist_vod_item
        // The layout resource id also serves as the view type, which gives a value that differs
        // from holders built on other layouts.
        val type = layout
    }

    init {
        itemView.setOnClickListener {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
            // or is not yet laid out.
            listener.onVideoPlaylistPositionSelected(adapterPosition)
        }
    }

    fun bind(video: VideoOnDemandInterface, isVideoPaused: Boolean, isActive: Boolean) {
        // Active rows get the gradient background and lose the fade overlay. Inactive rows clear
        // the background, so a recycled view does not keep an old highlight.
        binding.videoPlaylistItemRoot.background = if (isActive) ContextCompat.getDrawable(itemView.context, R.drawable.video_playlist_item_active_background_gradient) else null
        common.videoPlaylistItemFade.visibility = when  {
            isActive -> View.GONE
            else -> View.VISIBLE
        }
        GlideWrapper.loadWith(itemView.context, video.videoThumbnailUrl).into(common.videoPlaylistItemThumbnail)
        // A non-empty description formats the title together with the description. A null or empty
        // description falls back to the bare title.
        if (video.videoDescription?.isNotEmpty() == true) {
            common.videoPlaylistItemTitle.text = itemView.context.getString(R.string.video_playlist_live_title_format, video.title, video.videoDescription)
        } else {
            common.videoPlaylistItemTitle.text = video.title
        }
        // The tag is hidden first, so a recycled view never shows an older duration. It reappears
        // only when the duration text is non-empty, and its colour follows the active state.
        common.videoPlaylistItemTag.visibility = View.GONE
        common.videoPlaylistItemTag.setBackgroundResource(when (isActive) {
            true -> R.drawable.rounded_corners_blue_background
            else -> R.drawable.rounded_corners_grey_background
        })

        val duration = video.getVideoDuration().toString()
        if (duration.isNotEmpty()) {
            common.videoPlaylistItemTag.text = duration
            common.videoPlaylistItemTag.visibility = View.VISIBLE
        }
        // Playlist item animation
        bindAnimatingWaveForm(isVideoPaused, isActive)
    }

    /**
     * Does nothing unless the indicator's drawable is an AnimationDrawable. The active row shows
     * the indicator, which animates while playing and freezes while paused. Other rows hide it and
     * stop the animation, so hidden rows do not keep running.
     */
    fun bindAnimatingWaveForm(isVideoPaused: Boolean, isActive: Boolean) {
        if (common.videoPlaylistItemAudioIndicator.drawable is AnimationDrawable) {
            if (isActive) {
                common.videoPlaylistItemAudioIndicator.visibility = View.VISIBLE
                if (isVideoPaused) {
                    (common.videoPlaylistItemAudioIndicator.drawable as AnimationDrawable).stop()
                } else {
                    (common.videoPlaylistItemAudioIndicator.drawable as AnimationDrawable).start()
                }
            } else {
                common.videoPlaylistItemAudioIndicator.visibility = View.GONE
                (common.videoPlaylistItemAudioIndicator.drawable as AnimationDrawable).stop()
            }
        }

    }
}

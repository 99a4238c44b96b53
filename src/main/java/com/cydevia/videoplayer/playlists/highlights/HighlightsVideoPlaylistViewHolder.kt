/*
 * Builds and fills one highlight row of a playlist. bind draws the selected look, the thumbnail,
 * the title and an optional duration tag, then the waveform state. It also hooks clicks on the row
 * root to onClick, which reports the adapter position to the listener. The adapter calls
 * bindAnimatingWaveForm alone for payload binds when playback starts or stops.
 */
package com.cydevia.videoplayer.playlists.highlights

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.glide.GlideWrapper
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlaylistItemBinding

class HighlightsVideoPlaylistViewHolder(parent: ViewGroup, val listener: PlaylistItemSelectedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)), View.OnClickListener {

    /**
     * The layout id doubles as the view type that the adapter compares in onCreateViewHolder.
     */
    companion object {
        private val layout: Int = R.layout.video_playlist_item

        val type: Int = R.layout.video_playlist_item
    }

    private val binding = VideoPlaylistItemBinding.bind(itemView)

    /**
     * adapterPosition is read at click time; it can be RecyclerView.NO_POSITION (-1) while the row
     * is being removed.
     */
    override fun onClick(v: View?) {
        listener.onVideoPlaylistPositionSelected(adapterPosition)
    }

    fun bind(video: CommonVideoInterface, isVideoPaused: Boolean, isActive: Boolean) {
        binding.run {
            // Only the active row gets the gradient and loses the fade. Both are reset for other
            // rows because holders are reused.
            binding.videoPlaylistItemRoot.background = if (isActive) ContextCompat.getDrawable(itemView.context, R.drawable.video_playlist_item_active_background_gradient) else null
            binding.videoPlaylistItemFade.visibility = if (isActive) View.GONE else View.VISIBLE

            GlideWrapper.loadWith(itemView.context, video.videoThumbnailUrl)
                .into(binding.videoPlaylistItemThumbnail)
            binding.videoPlaylistItemTitle.text = video.title

            // The tag is hidden first and shown again only when a duration is set, so a reused
            // holder does not keep another item's duration.
            binding.videoPlaylistItemTag.visibility = View.GONE
            binding.videoPlaylistItemTag.setBackgroundResource(if (isActive) R.drawable.rounded_corners_blue_background else R.drawable.rounded_corners_grey_background)

            // Only on-demand videos carry a duration. The emptiness check runs on its string form,
            // and that same string is shown.
            if (video is VideoOnDemandInterface && !TextUtils.isEmpty(video.getVideoDuration().toString())) {
                binding.videoPlaylistItemTag.text = video.getVideoDuration().toString()
                binding.videoPlaylistItemTag.visibility = View.VISIBLE
            }
            // Animate the waveform
            bindAnimatingWaveForm(isVideoPaused, isActive)

            // The click listener is set on the root view on each bind, not once in the
            // constructor.
            binding.videoPlaylistItemRoot.setOnClickListener(this@HighlightsVideoPlaylistViewHolder)
        }

    }

    /**
     * Acts only when the indicator's drawable is an AnimationDrawable. An active row shows the
     * indicator and animates it only while the video is not paused.
     */
    fun bindAnimatingWaveForm(isVideoPaused: Boolean, isActive: Boolean) {
        binding.run {
            if (binding.videoPlaylistItemAudioIndicator.drawable is AnimationDrawable) {
                if (isActive) {
                    binding.videoPlaylistItemAudioIndicator.visibility = View.VISIBLE
                    if (!isVideoPaused) {
                        (binding.videoPlaylistItemAudioIndicator.drawable as AnimationDrawable).start()
                    } else {
                        (binding.videoPlaylistItemAudioIndicator.drawable as AnimationDrawable).stop()
                    }
                } else {
                    // Stopping as well as hiding keeps reused, inactive holders from running the
                    // animation.
                    binding.videoPlaylistItemAudioIndicator.visibility = View.GONE
                    (binding.videoPlaylistItemAudioIndicator.drawable as AnimationDrawable).stop()
                }
            }
        }
    }

}

/*
 * Builds and fills one live-video row of a playlist. The constructor inflates the row and sends
 * clicks to the listener with the row's adapter position. bind draws the selected or unselected
 * look, the thumbnail, the title and the live tag. bindAnimatingWaveForm can also be called alone
 * to start or stop the audio indicator without a full rebind. Two bindings wrap the same itemView:
 * one for the live layout and one for the shared include views.
 */
package com.cydevia.videoplayer.playlists.common

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlaylistLiveItemBinding
import com.cysario.sclib.databinding.VideoPlaylistCommonIncludeBinding

class LiveVideoViewHolder(parent: ViewGroup, private val listener: PlaylistItemSelectedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The layout id doubles as the view type, so getItemViewType and onCreateViewHolder agree by
     * using this same value.
     */
    companion object {
        private val layout: Int = R.layout.video_playlist_live_item

        val type: Int = R.layout.video_playlist_live_item
    }

    init {
        // adapterPosition is read at click time; it can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed.
        itemView.setOnClickListener { listener.onVideoPlaylistPositionSelected(adapterPosition) }
    }

    private val binding = VideoPlaylistLiveItemBinding.bind(itemView)

    /**
     * Gives access to the shared thumbnail, title, tag, fade and audio indicator views inside the
     * same itemView.
     */
    private val common = VideoPlaylistCommonIncludeBinding.bind(itemView)

    fun bind(video: LiveVideoInterface, isVideoPaused: Boolean, isSelected: Boolean) {

        binding.run {

            // Only the selected row gets the gradient and loses the fade. Both are also reset for
            // unselected rows because holders are reused.
            binding.videoPlaylistItemRoot.background = if (isSelected) ContextCompat.getDrawable(itemView.context, R.drawable.video_playlist_item_active_background_gradient) else null
            common.videoPlaylistItemFade.visibility = if (isSelected) View.GONE else View.VISIBLE

            GlideWrapper.loadWith(itemView.context, video.videoThumbnailUrl)
                .into(common.videoPlaylistItemThumbnail)

            // With a description, the title comes from a format string filled with the title and
            // the description; otherwise only the title is shown.
            if (!TextUtils.isEmpty(video.videoDescription)) {
                common.videoPlaylistItemTitle.text = itemView.context.getString(R.string.video_playlist_live_title_format, video.title, video.videoDescription)
            } else {
                common.videoPlaylistItemTitle.text = video.title
            }
            // The tag always reads the live string; only its background marks selection.
            common.videoPlaylistItemTag.setBackgroundResource(if (isSelected) R.drawable.rounded_corners_live_background else R.drawable.rounded_corners_grey_background)
            common.videoPlaylistItemTag.text = itemView.context.getString(R.string.live)
            bindAnimatingWaveForm(isVideoPaused, isSelected)
        }
    }

    /**
     * Does nothing unless the indicator's drawable is an AnimationDrawable. A selected row shows
     * the indicator and runs it only while playing. An unselected row hides it and stops it, so a
     * reused holder does not keep animating.
     */
    fun bindAnimatingWaveForm(isVideoPaused: Boolean, isSelected: Boolean) {
        binding.run {
            if (common.videoPlaylistItemAudioIndicator.drawable is AnimationDrawable) {
                if (isSelected) {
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

}

/*
 * Inflates one playlist row and fills its title, first-row label and duration from an
 * HQPlaylistUiModel, and drives the audio indicator's frame animation. The selected row swaps the
 * plain duration view for the active one and shows the indicator, running it only while playing;
 * other rows hide it. Clicks report the holder's adapter position to the listener, and the
 * adapter's selectItem bounds-checks it.
 */
package com.cydevia.videoplayer.playlists.hq

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlaylistHqItemBinding

class HQViewHolder(
        parent: ViewGroup,
        private val listener: PlaylistItemSelectedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = VideoPlaylistHqItemBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // adapterPosition can be -1 while the row is being removed or rebound;
            // HQPlaylistAdapter.selectItem turns that into no selection.
            listener.onVideoPlaylistPositionSelected(adapterPosition)
        }
    }

    fun bind(model: HQPlaylistUiModel, isPlaying: Boolean) {
        binding.hqPlaylistItemTitle.text = model.segmentItem.title
        binding.hqPlaylistItemPreviouslyOnHq.visibility = if (model.isFirstSegment) View.VISIBLE else View.GONE

        // With a null duration, both duration views are cleared.
        binding.hqPlaylistItemDuration.text = model.segmentDuration
        binding.hqPlaylistActiveItemDuration.text = model.segmentDuration
        binding.hqPlaylistActiveItemDuration.visibility = if (model.isSelected) View.VISIBLE else View.GONE
        binding.hqPlaylistItemDuration.visibility = if (model.isSelected) View.GONE else View.VISIBLE

        bindAnimatingWaveForm(isPlaying, model.isSelected)
    }

    fun bindAnimatingWaveForm(isPlaying: Boolean, isSelected: Boolean) {
        // Does nothing when the indicator's drawable is not an AnimationDrawable.
        if (binding.hqPlaylistItemAudioIndicator.drawable is AnimationDrawable) {
            if (isSelected) {
                binding.hqPlaylistItemAudioIndicator.visibility = View.VISIBLE
                if (!isPlaying) {
                    (binding.hqPlaylistItemAudioIndicator.drawable as AnimationDrawable).stop()
                } else {
                    (binding.hqPlaylistItemAudioIndicator.drawable as AnimationDrawable).start()
                }
            } else {
                // INVISIBLE rather than GONE keeps the indicator's layout space on unselected
                // rows.
                binding.hqPlaylistItemAudioIndicator.visibility = View.INVISIBLE
                (binding.hqPlaylistItemAudioIndicator.drawable as AnimationDrawable).stop()
            }
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.video_playlist_hq_item

        /**
         * The layout resource id doubles as the view type that HQPlaylistAdapter checks in
         * getItemViewType and onCreateViewHolder.
         */
        val type = layout
    }
}

/*
 * Shows HQPlaylistUiModel rows through a ListAdapter that diffs rows by segment id and rebinds a
 * row when its selection, marker string, first-row flag or duration text changes. Each model's
 * payload holds one of two private marker strings. The fragment gets that marker from
 * getPlaybackStateChangePayload, and onBindViewHolder turns it back into the waveform's playing
 * flag. Taps arrive from HQViewHolder through the listener, and selectItem filters them.
 */
package com.cydevia.videoplayer.playlists.hq

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.common.video.model.IHqVideoSegment
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener

/** Rows are the same segment by id; a change of selection, marker or labels rebinds the row. */
private val diffItemCallback = object : DiffUtil.ItemCallback<HQPlaylistUiModel>() {
    override fun areItemsTheSame(oldItem: HQPlaylistUiModel, newItem: HQPlaylistUiModel) =
        oldItem.segmentItem.segmentId == newItem.segmentItem.segmentId

    override fun areContentsTheSame(oldItem: HQPlaylistUiModel, newItem: HQPlaylistUiModel) =
        oldItem.isSelected == newItem.isSelected && oldItem.payload == newItem.payload &&
            oldItem.isFirstSegment == newItem.isFirstSegment && oldItem.segmentDuration == newItem.segmentDuration
}

class HQPlaylistAdapter(private val listener: PlaylistItemSelectedListener) :
    ListAdapter<HQPlaylistUiModel, HQViewHolder>(diffItemCallback) {

    private val animatingWaveFormPlayingConstant = "UPDATE_ANIMATING_WAVE_FORM_ALONE_PLAYING"
    private val animatingWaveFormPausedConstant = "UPDATE_ANIMATING_WAVE_FORM_ALONE_PAUSED"

    /**
     * Only the selected row carries one of these markers. Every other row's payload is null, which
     * binds as not playing.
     */
    fun getPlaybackStateChangePayload(isPlaying: Boolean) =
            if (isPlaying) animatingWaveFormPlayingConstant else animatingWaveFormPausedConstant

    val items: MutableList<HQPlaylistUiModel> get() = currentList
    fun setList(items: List<HQPlaylistUiModel>) = submitList(items)

    /**
     * Returns null for an out-of-range position or for the row that is already selected. Tapping
     * the current row, or a stale position such as -1 during a layout change, therefore starts
     * nothing.
     */
    fun selectItem(position: Int): IHqVideoSegment? {
        if (position in items.indices) {
            return if (!items[position].isSelected) items[position].segmentItem else null
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HQViewHolder {
        // getItemViewType only ever yields HQViewHolder.type or -1, and anything other than that
        // type ends in IllegalArgumentException.
        return if (viewType == HQViewHolder.type) HQViewHolder(parent, listener)
        else throw IllegalArgumentException("Invalid view type")
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) != null) HQViewHolder.type else -1
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HQViewHolder, position: Int) {
        getItem(position)?.let { item ->
            val isAnimateWaveForm = item.payload == animatingWaveFormPlayingConstant
            holder.bind(item, isAnimateWaveForm)
        }
    }
}

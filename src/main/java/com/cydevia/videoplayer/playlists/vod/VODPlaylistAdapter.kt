/*
 * Feeds a RecyclerView playlist that mixes on-demand and live videos, picking a holder type for
 * each item from the interface it implements and tracking which row is selected. Assigning items
 * redraws every row. selectItem and selectNext move the selection, mark playback paused and notify
 * the old and new rows so they rebind with their new active state. Rebinds that carry a payload
 * only refresh the waveform indicator, and leave the rest of the row as it is.
 */
package com.cydevia.videoplayer.playlists.vod

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.videoplayer.playlists.common.LiveVideoViewHolder
import com.cydevia.videoplayer.playlists.common.PlaylistAdapter
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener

class VODPlaylistAdapter(private val listener: PlaylistItemSelectedListener) : PlaylistAdapter() {

    /**
     * Replacing the list redraws every row, but selectedIndex is not reset here.
     */
    var items: List<CommonVideoInterface> = mutableListOf<CommonVideoInterface>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            LiveVideoViewHolder.type -> LiveVideoViewHolder(parent, listener)
            VODViewHolder.type -> VODViewHolder(parent, listener)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The interface checks run in order, so an item that implements both interfaces counts as
     * on-demand. Any other item yields -1, which matches no holder type, so onCreateViewHolder
     * throws IllegalArgumentException for it.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VideoOnDemandInterface -> VODViewHolder.type
        is LiveVideoInterface -> LiveVideoViewHolder.type
        else -> -1
    }

    /**
     * Returns null for any index outside 0 until itemCount. For example, position 5 with 5 items
     * gives null, and binding that position then does nothing.
     */
    private fun getItem(position: Int): CommonVideoInterface? {
        val size = itemCount
        return when {
            (position < 0 || size <= position) -> null
            else -> items[position]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            if (it is LiveVideoInterface) {
                (holder as LiveVideoViewHolder).bind(it, isVideoPaused, position == selectedIndex)
            } else if (it is VideoOnDemandInterface) {
                (holder as VODViewHolder).bind(it, isVideoPaused, position == selectedIndex)
            }
        }
    }

    /**
     * A non-empty payload means only the playback or active state changed, so the thumbnail and
     * text are not reloaded.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
            // Playlist item animation
            if (holder is VODViewHolder) {
                holder.bindAnimatingWaveForm(isVideoPaused, position == selectedIndex)
            } else if (holder is LiveVideoViewHolder) {
                holder.bindAnimatingWaveForm(isVideoPaused, position == selectedIndex)
            }
    }

    /**
     * Returns null when the position is already selected or out of range, such as the -1 a
     * detached holder reports. Otherwise it redraws the new row, and also the previous row unless
     * nothing was selected (-1), and marks playback paused.
     */
    fun selectItem(position: Int): CommonVideoInterface? {
        if (position != selectedIndex
                && position >= 0
                && position < items.size) {
            val previousIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(selectedIndex)
            isVideoPaused = true
            if (previousIndex != -1) {
                notifyItemChanged(previousIndex)
            }
            return items[selectedIndex]
        }
        return null
    }

    fun selectNext(): CommonVideoInterface? {
        // At the last item this returns null and changes no state.
        if (selectedIndex < items.size - 1) {
            selectedIndex++
            isVideoPaused = true
            // The selection moves one step forward, so a range of two starting at the old index
            // covers both rows. For example, index 2 becomes 3, and rows 2 and 3 rebind.
            notifyItemRangeChanged(selectedIndex - 1, 2)
            return items[selectedIndex]
        }
        return null
    }
}

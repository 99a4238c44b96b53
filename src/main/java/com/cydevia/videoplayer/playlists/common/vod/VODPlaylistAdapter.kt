/*
 * Shows VODPlaylistUiModel rows in a RecyclerView, each drawn by a VODViewHolder of a single view
 * type. A new list is handed over through items, and ListAdapter diffs it with diffItemCallback,
 * so a row is redrawn when its selected flag or its video contents change. fetchItem, selectNext
 * and selectedIndex all read the list the adapter currently holds.
 */
package com.cydevia.videoplayer.playlists.common.vod

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener

class VODPlaylistAdapter(
        private val listener: PlaylistItemSelectedListener
): ListAdapter<VODPlaylistUiModel, RecyclerView.ViewHolder>(diffItemCallback) {

    var items: List<VODPlaylistUiModel>
        get() = currentList
        set(value) {
            // submitList diffs off the main thread, so reading items right after this setter may
            // still return the old list.
            submitList(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            VODViewHolder(parent, listener)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = VODViewHolder.type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item ?: return
        (holder as VODViewHolder).bind(item.videoItem.video, item.isSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    fun fetchItem(position: Int): VODPlaylistUiModel? {
        // Out-of-range positions such as -1 or items.size give null instead of throwing.
        return if (position in items.indices) {
            items[position]
        } else {
            null
        }
    }

    fun selectNext(): VODPlaylistUiModel? {
        // Returns the row currently flagged as selected, or null when no row is.
        val index = selectedIndex
        if (index != null && index < items.size) {
            return items[index]
        }
        return null
    }

    /**
     * Finds the index of the selected video within the internal list of videos.
     * @return the index of the selected video, or null if no item is selected.
     */
    val selectedIndex: Int?
        get() {
            // indexOfFirst gives -1 when no row is flagged, and that becomes null; if several rows
            // are flagged, only the first counts.
            val index = currentList.indexOfFirst { it.isSelected }
            return if (index == -1) null
            else index
        }
}

internal val diffItemCallback = object : DiffUtil.ItemCallback<VODPlaylistUiModel>() {

    // Rows count as the same item when areItemsSame matches their videos; the contents check also
    // compares the selected flag, so moving the flag redraws the affected rows.
    override fun areItemsTheSame(oldItem: VODPlaylistUiModel, newItem: VODPlaylistUiModel): Boolean =
            oldItem.videoItem.areItemsSame(newItem.videoItem)

    override fun areContentsTheSame(oldItem: VODPlaylistUiModel, newItem: VODPlaylistUiModel): Boolean =
            oldItem.isSelected == newItem.isSelected && oldItem.videoItem.areContentsSame(newItem.videoItem)

}

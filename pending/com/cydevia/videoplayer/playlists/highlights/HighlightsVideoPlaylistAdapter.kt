/*
 * Shows a playlist that mixes highlight clips and live videos in a RecyclerView, picking each
 * row's layout from the item's runtime type. One selected row is tracked through the inherited
 * selectedIndex. selectItem and selectNext move that selection, mark playback as paused and redraw
 * only the rows whose look changed. Playback start and stop calls from the base class arrive as
 * payload binds, which refresh only the waveform on highlight rows.
 */
package com.cydevia.videoplayer.playlists.highlights

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.data.livevideo.model.LiveVideoData
import com.cydevia.videoplayer.playlists.common.LiveVideoViewHolder
import com.cydevia.videoplayer.playlists.common.PlaylistAdapter
import com.cydevia.videoplayer.playlists.common.PlaylistItemSelectedListener
import com.google.android.gms.common.util.CollectionUtils

/**
 * The given playlist is copied into the adapter's own list, so later adds or removes on the
 * caller's list are not seen here.
 */
class HighlightsVideoPlaylistAdapter(val listener: PlaylistItemSelectedListener, playlist: ArrayList<CommonVideoInterface>) : PlaylistAdapter() {

    private var items = ArrayList<CommonVideoInterface>()

    /**
     * A non-empty playlist starts with its first item selected; an empty one keeps the base value
     * of -1, so no row is drawn as selected.
     */
    init {
        items.addAll(playlist)
        if (items.isNotEmpty()) {
            selectedIndex = 0
        }
    }

    /**
     * viewType is whatever getItemViewType returned, which is one of the holders' layout ids; any
     * other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HighlightsVideoPlaylistViewHolder.type -> {
            HighlightsVideoPlaylistViewHolder(parent, listener)
        }
        LiveVideoViewHolder.type -> {
            LiveVideoViewHolder(parent, listener)
        }
        else -> {
            throw IllegalStateException("Invalid type in the list of items")
        }
    }

    /**
     * The live branch casts the item to LiveVideoData, which holds because getItemViewType gives
     * the live holder only to items of that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // when onBindViewHolder is invoked without the payload, bind the whole view holder and not just the animating waveform.
        when (holder) {
            is HighlightsVideoPlaylistViewHolder -> holder.bind(items[position], isVideoPaused, position == selectedIndex)
            is LiveVideoViewHolder -> holder.bind(items[position] as LiveVideoData, isVideoPaused, position == selectedIndex)
        }
    }

    /**
     * A non-empty payload list means a payload notify, such as the base class's playback calls, so
     * highlight rows only start or stop their waveform; live rows always do a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is HighlightsVideoPlaylistViewHolder -> {
                if (!CollectionUtils.isEmpty(payloads)) {
                    holder.bindAnimatingWaveForm(isVideoPaused, position == selectedIndex)
                } else {
                    onBindViewHolder(holder, position)
                }
            }
            is LiveVideoViewHolder -> {
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Items that are neither LiveVideoData nor HighlightModel throw while the list is laid out.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is LiveVideoData -> LiveVideoViewHolder.type
        is HighlightModel -> HighlightsVideoPlaylistViewHolder.type
        else -> throw IllegalStateException("Invalid view type in the list of items")
    }

    override fun getItemCount() = items.size

    /**
     * Returns the next item, or null when the selection is already on the last item or the list is
     * empty. Example: with 3 items and selectedIndex 1, the index becomes 2 and the range notify
     * redraws rows 1 and 2.
     */
    fun selectNext(): CommonVideoInterface? {
        return if (selectedIndex < items.size - 1) {
            selectedIndex++
            isVideoPaused = true
            notifyItemRangeChanged(selectedIndex - 1, 2)
            items[selectedIndex]
        } else {
            null
        }
    }

    /**
     * Returns null both when position is already selected and when it falls outside 0 to size - 1,
     * so a repeat tap also gives null.
     */
    fun selectItem(position: Int): CommonVideoInterface? {
        // Highlight a video by updating the adapter
        return if (position != selectedIndex && position in 0..(items.size - 1)) {
            val prevIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(selectedIndex)
            isVideoPaused = true
            // -1 means nothing was selected before, so there is no old row to clear.
            if (prevIndex != -1) {
                notifyItemChanged(prevIndex)
            }
            items[selectedIndex]
        } else {
            null
        }
    }

}

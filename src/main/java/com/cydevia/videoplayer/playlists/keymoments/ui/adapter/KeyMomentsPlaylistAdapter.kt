/*
 * Shows the key moments playlist in a RecyclerView by mapping each IKeyMomentsItem to one of four
 * view holders. Diffing is handed to each item's own areItemsSame and areContentsSame through a
 * shared callback. getItemViewType turns an item's class into a view type id. onCreateViewHolder
 * turns that id back into a holder wired with the matching click listener, and onBindViewHolder
 * casts the item to the model that holder expects. The three mappings must stay in step: a new
 * item type needs a branch in each, or getItemViewType or onCreateViewHolder throws.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.eventdetails.v2.soccer.common.ui.model.KeyMomentsSectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.KeyMomentsSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.videoplayer.playlists.keymoments.ui.OnKeyMomentClickedListener
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel
import com.cydevia.videoplayer.playlists.keymoments.ui.model.WatchLiveButtonModel
import com.cydevia.videoplayer.playlists.keymoments.ui.viewholder.KeyMomentListVideoViewHolder
import com.cydevia.videoplayer.playlists.keymoments.ui.viewholder.WatchLiveButtonViewHolder
import com.cysario.sclib.R

/**
 * One callback is shared by every adapter instance, and since it holds no state, ListAdapter's
 * background diffing can reuse it.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IKeyMomentsItem>() {
    override fun areItemsTheSame(oldItem: IKeyMomentsItem, newItem: IKeyMomentsItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IKeyMomentsItem, newItem: IKeyMomentsItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * Adapter for the key moments playlist.
 *
 * This adapter houses the following view holders:
 * * [WatchLiveButtonViewHolder]
 * * [KeyMomentsSectionHeaderViewHolder]
 * * [SectionHeaderViewHolder]
 * * [KeyMomentListVideoViewHolder]
 *
 * @param onKeyMomentClickedListener Listener for clicks on key moment videos
 * @param liveVideoClickedListener Listener for clicks on the watch live button
 */
class KeyMomentsPlaylistAdapter(private val onKeyMomentClickedListener: OnKeyMomentClickedListener, private val liveVideoClickedListener: OnLiveVideoClickedListener) :
    ListAdapter<IKeyMomentsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Key moment videos and the watch live button use their layout resource ids as view types,
     * while the headers use their holders' type constants. These values must not collide, because
     * onCreateViewHolder matches on the number alone.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is KeyMomentsSectionHeaderModel -> KeyMomentsSectionHeaderViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is KeyMomentListVideoModel -> R.layout.key_moment_video_list_item
            is WatchLiveButtonModel -> R.layout.watch_live_button_item
            else -> {
                // An item of any class outside the four handled here fails fast with
                // IllegalStateException instead of being shown with the wrong holder.
                error("Invalid item at $position: $item")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        KeyMomentsSectionHeaderViewHolder.type -> KeyMomentsSectionHeaderViewHolder(parent)
        SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
        R.layout.key_moment_video_list_item -> KeyMomentListVideoViewHolder(
            parent,
            onKeyMomentClickedListener
        )
        R.layout.watch_live_button_item -> WatchLiveButtonViewHolder(parent, liveVideoClickedListener)
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    /**
     * The holder's class picks the cast, so an item whose class does not match the holder at that
     * position throws ClassCastException. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is KeyMomentsSectionHeaderViewHolder -> holder.bind(item as KeyMomentsSectionHeaderModel)
            is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
            is KeyMomentListVideoViewHolder -> holder.bind(item as KeyMomentListVideoModel)
            is WatchLiveButtonViewHolder -> holder.bind(item as WatchLiveButtonModel)
        }
    }
}

/*
 * Shows a mixed list of soccer videos in a RecyclerView, with one row type for on-demand items and
 * one for live items. ListAdapter diffs each submitted list through diffItemCallback, which leaves
 * the decision to each item. getItemViewType picks the row type from the item's class,
 * onCreateViewHolder builds the matching holder with its listener, and onBindViewHolder casts the
 * item back to the class that chose that holder.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.GameTrackerVODItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerLiveItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerVideoItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SoccerLiveMultiVideoViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SoccerVODListItemViewHolder

/**
 * Identity and content checks are delegated to the old item, so each GameTrackerVideoItem subclass
 * decides what counts as the same row and what needs a rebind.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<GameTrackerVideoItem>() {
    override fun areItemsTheSame(oldItem: GameTrackerVideoItem, newItem: GameTrackerVideoItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: GameTrackerVideoItem, newItem: GameTrackerVideoItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

class SoccerVideoAdapter (
    private val videoItemSelectionListener : VideoItemSelectionListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener?) : ListAdapter<GameTrackerVideoItem, RecyclerView.ViewHolder>(diffItemCallback) {

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType values come from getItemViewType, so only these two types occur for lists it
        // accepts; any other value throws.
        return when (viewType) {
            SoccerVODListItemViewHolder.type -> {
                SoccerVODListItemViewHolder(
                    parent = parent,
                    videoItemSelectionListener = videoItemSelectionListener
                )
            }
            SoccerLiveMultiVideoViewHolder.type -> {
                // The live listener is nullable and is passed through as is, unlike the required
                // on-demand listener.
                SoccerLiveMultiVideoViewHolder(
                    parent = parent,
                    liveVideoItemSelectionListener = liveVideoItemSelectionListener
                )
            }
            else -> { throw RuntimeException("UnKnown view type in SoccerVideoAdapter $viewType") }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound, though onCreateViewHolder creates only
        // these two.
        when (holder) {
            is SoccerVODListItemViewHolder -> {
                // The cast holds because getItemViewType mapped this position to this holder from
                // the item's class. The on-demand holder receives only videoInterface, while the
                // live holder gets the whole item.
                val item = currentList[position] as GameTrackerVODItem
                holder.bind(item.videoInterface)
            }
            is SoccerLiveMultiVideoViewHolder -> {
                val item = currentList[position] as GameTrackerLiveItem
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A list may hold only on-demand and live items; any other GameTrackerVideoItem throws
        // here when RecyclerView asks for its row type.
        return when (val item = currentList[position]) {
            is GameTrackerVODItem -> SoccerVODListItemViewHolder.type
            is GameTrackerLiveItem -> SoccerLiveMultiVideoViewHolder.type
            else -> throw IllegalStateException("Missing viewHolder for $item")
        }
    }
}

/*
 * Lists the live video items of a PlaysLiveVideosItem, each shown in a LiveMultiVideoViewHolder
 * that shares one selection listener. Only the row at position 0 receives the close listener.
 * Assigning videosModel diffs the old and new item lists when both models exist, and otherwise
 * refreshes the whole list.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveMultiVideoViewHolder

class PlaysVideosAdapter(
    videos: PlaysLiveVideosItem?,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val videoItemCloseListener: LiveVideoItemCloseListener?
): RecyclerView.Adapter<LiveMultiVideoViewHolder> () {

    var videosModel: PlaysLiveVideosItem? = videos
        set(newList) {
            // A null model on either side leaves nothing to diff, so that case falls back to
            // notifyDataSetChanged. With detectMoves set to false, moved items are reported as a
            // removal plus an insertion.
            if (field != null && newList != null) {
                val oldList = field
                // The field is replaced before dispatching, so getItemCount and onBindViewHolder
                // already see the new list while the updates are applied.
                field = newList
                DiffUtil.calculateDiff(GenericDiffCallback(oldList?.liveVideoItems, newList?.liveVideoItems), false).dispatchUpdatesTo(this)
            } else {
                field = newList
                notifyDataSetChanged()
            }
        }

    fun getItem(position: Int): IDiffCompare? {
        // Out-of-range positions return null instead of throwing, and so does a null model, since
        // itemCount is then 0.
        return if (position in 0 until itemCount) {
            videosModel?.liveVideoItems?.get(position)
        } else {
            null
        }
    }

    override fun getItemViewType(position: Int) = LiveMultiVideoViewHolder.getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveMultiVideoViewHolder {
        return LiveMultiVideoViewHolder(parent, liveVideoItemSelectionListener)
    }

    override fun onBindViewHolder(holder: LiveMultiVideoViewHolder, position: Int) {
        val item = videosModel?.liveVideoItems?.get(position)
        if (item != null) {
            // The close listener goes only to position 0. An item that moves to or from the top
            // gains or loses it only when it is bound again.
            holder.bind(item, if(position == 0) videoItemCloseListener else null)
        }
    }

    override fun getItemCount() = videosModel?.liveVideoItems?.size ?: 0
}

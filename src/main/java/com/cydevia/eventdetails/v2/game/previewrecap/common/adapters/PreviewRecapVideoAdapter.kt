/*
 * Drives a RecyclerView of game videos from the gameVideoItems list inside an ArticleVideosItem.
 * Each entry is a GameTrackerVODItem, shown by PreviewRecapVODListItemViewHolder, or a
 * GameTrackerLiveItem, shown by LiveMultiVideoViewHolder. The item type picks the view type, the
 * view type picks the holder, and binding casts the entry back to that type. Assigning videosModel
 * is the only way to change the data, and the setter chooses between a diffed update and a full
 * refresh.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.GameTrackerVODItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapVODListItemViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerLiveItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerVideoItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveMultiVideoViewHolder

class PreviewRecapVideoAdapter(
    videoModel: ArticleVideosItem?,
    private val videoItemSelectionListener: VideoItemSelectionListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener?,
    private val videoItemCloseListener: LiveVideoItemCloseListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the whole video list; every count, lookup and bind reads through this property.
     */
    var videosModel: ArticleVideosItem? = videoModel
        set(newList) {
            val old = field
            val new = newList
            // A diff needs both lists, so going from null to a model, or back to null, forces a
            // full refresh.
            if (!(old == null || new == null)) {
                // Assigned before the updates are dispatched, so that the item count and later
                // binds already see the new list when the adapter notifications are processed.
                field = new
                // Compares the old and new lists through GenericDiffCallback without move
                // detection and sends only the resulting insert, remove and change events.
                DiffUtil.calculateDiff(GenericDiffCallback(old.gameVideoItems, new.gameVideoItems), false)
                        .dispatchUpdatesTo(this)
            } else {
                field = new
                notifyDataSetChanged()
            }
        }

    /**
     * View types come from getItemViewType, so only the two holder types defined there can reach
     * this method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PreviewRecapVODListItemViewHolder.type -> PreviewRecapVODListItemViewHolder(parent, videoItemSelectionListener)
            LiveMultiVideoViewHolder.getType() -> LiveMultiVideoViewHolder(parent, liveVideoItemSelectionListener)
            else -> throw RuntimeException("UnKnown view type in PreviewRecapVideoAdapter $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry's runtime type matches the holder chosen for this position, which makes the
        // casts below hold.
        val item = videosModel?.gameVideoItems?.get(position)

        when (holder) {
            is PreviewRecapVODListItemViewHolder -> {
                // The VOD holder receives only the wrapped video interface, not the list item
                // itself.
                holder.bind((item as GameTrackerVODItem).videoInterface)
            }
            is LiveMultiVideoViewHolder -> {
                // Only the first item gets the close listener
                holder.bind(item as GameTrackerLiveItem, if (position == 0) videoItemCloseListener else null)
            }
        }
    }

    override fun getItemCount(): Int {
        return videosModel?.gameVideoItems?.size ?: 0
    }

    /**
     * Example: a list of [live, live, VOD] yields the live type at positions 0 and 1 and the VOD
     * type at position 2.
     */
    override fun getItemViewType(position: Int): Int {

        return when (getItem(position)) {
            is GameTrackerVODItem -> PreviewRecapVODListItemViewHolder.type
            is GameTrackerLiveItem -> LiveMultiVideoViewHolder.getType()
            else -> {
                // Also reached for an out-of-range position, because getItem returns null there.
                throw IllegalStateException("Missing viewHolder for ${getItem(position)}")
            }
        }
    }

    /**
     * Returns null instead of throwing when the position is negative or not below itemCount.
     */
    fun getItem(position: Int): IDiffCompare? {
        return if ((position >= 0) && (position < itemCount)) {
            videosModel?.gameVideoItems?.get(position)
        } else {
            null
        }
    }
}

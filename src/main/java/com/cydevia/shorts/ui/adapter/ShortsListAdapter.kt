/*
 * Shows a list of ShortVideo items in a RecyclerView and diffs each submitted list using
 * ShortVideo's own sameness checks. Every bound ShortViewHolder gets the same bound-listener,
 * which tracks one live IVideoPlayer and destroys it when the video stops or a player with a
 * different mpxRefId takes its place. While attached to a RecyclerView, the adapter observes the
 * provider's autoplay config and re-binds the rows of both the new and the previous autoplay
 * video.
 */
package com.cydevia.shorts.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.ui.IVideoPlayerBoundListener
import com.cydevia.shorts.ui.OnShortClickedListener
import com.cydevia.shorts.ui.model.ShortAutoplayConfig
import com.cydevia.shorts.ui.model.ShortPlayerProvider
import com.cydevia.shorts.ui.viewholder.ShortViewHolder
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.OmnitureData
import com.cydevia.uvpvideowrapper.IVideoPlayer

/**
 * DiffUtil decides which rows are the same item and which need rebinding by delegating to
 * ShortVideo's areItemsSame and areContentsSame.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ShortVideo>() {
    override fun areItemsTheSame(oldItem: ShortVideo, newItem: ShortVideo) =
        oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: ShortVideo, newItem: ShortVideo) =
        oldItem.areContentsSame(newItem)
}

class ShortsListAdapter(
    private val listener: OnShortClickedListener?,
    private val lifecycleOwner: LifecycleOwner,
    private val shortPlayerProvider: ShortPlayerProvider,
    private val omnitureData: OmnitureData
) : ListAdapter<ShortVideo, ShortViewHolder>(diffItemCallback) {

    private var shortVideoPlayerBoundListener: IVideoPlayerBoundListener? = null
    /**
     * The one player currently bound by any row, changed only through the listener built in
     * getShortVideoPlayerBoundListener.
     */
    private var shortVideoPlayer: IVideoPlayer? = null

    fun setList(items: List<ShortVideo>) { submitList(items) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortViewHolder =
        ShortViewHolder(parent, listener, shortPlayerProvider, omnitureData)

    override fun onBindViewHolder(holder: ShortViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item, getShortVideoPlayerBoundListener(), lifecycleOwner)
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Built on first use and then reused, so every row shares one listener and therefore the
     * single shortVideoPlayer slot.
     */
    private fun getShortVideoPlayerBoundListener(): IVideoPlayerBoundListener {
        if (shortVideoPlayerBoundListener == null) {
            shortVideoPlayerBoundListener = object : IVideoPlayerBoundListener {
                override fun onVideoStopped() {
                    shortVideoPlayer?.destroy(true)
                    shortVideoPlayer = null
                }

                override fun onVideoBound(videoPlayer: IVideoPlayer?) {
                    // If the old player's mpxRefId is A and the new one's is B, A's player is
                    // destroyed; if both are A, nothing is destroyed and the field is just
                    // overwritten.
                    if (shortVideoPlayer != null &&
                        shortVideoPlayer?.getConfig()?.mpxRefId != videoPlayer?.getConfig()?.mpxRefId) {
                        shortVideoPlayer?.destroy(true)
                    }
                    shortVideoPlayer = videoPlayer
                }

                override fun onVideoPlayerReplaced(videoPlayer: IVideoPlayer?) {
                    // Same rule as onVideoBound: a replacement with a different mpxRefId destroys
                    // the old player first.
                    if (shortVideoPlayer != null &&
                        shortVideoPlayer?.getConfig()?.mpxRefId != videoPlayer?.getConfig()?.mpxRefId) {
                        shortVideoPlayer?.destroy(true)
                    }
                    shortVideoPlayer = videoPlayer
                }
            }
        }
        return shortVideoPlayerBoundListener!!
    }

    private val configObserver = Observer<ShortAutoplayConfig> {
        // When a change is made to where the video player is to be attached
        // Update positions of both videos, to ensure correct visibility states
        val nextPos = currentList.indexOfFirst { short -> short.id == it.autoplayVideoId }
        // indexOfFirst gives -1 when the autoplay id is not in the current list, so no row is
        // notified.
        if (nextPos > -1) {
            notifyItemChanged(nextPos)
        }
        // Rebinding the previous row as well lets it update its visibility state after losing the
        // player.
        it.previousAutoplayVideoId?.let { previousId ->
            val previousPos = currentList.indexOfFirst { short -> short.id == previousId }
            if (previousPos > -1) {
                notifyItemChanged(previousPos)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // observeForever is not tied to a lifecycle, so the removal in onDetachedFromRecyclerView
        // is the only thing that stops these updates.
        shortPlayerProvider.shortAutoplayConfigLiveData?.observeForever(configObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        shortPlayerProvider.shortAutoplayConfigLiveData?.removeObserver(configObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }
}

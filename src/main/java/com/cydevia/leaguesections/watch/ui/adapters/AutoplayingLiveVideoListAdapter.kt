/*
 * Feeds a RecyclerView a list of live videos. Each item is shown by either an autoplaying holder
 * or a plain live holder, chosen from the item's model class. Assigning dataList either refreshes
 * every row or diffs the old items against the new ones. All autoplaying holders get one shared
 * bound listener, which keeps the adapter's single current player and destroys a previous player
 * whose mpxRefId differs. The held player is also destroyed when the video stops or the adapter is
 * detached from its RecyclerView. Items flagged isHq are bound with hqTitleUpdater, and all others
 * get null.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.ui.IVideoPlayerBoundListener
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.AutoplayingLiveVideoListDataList
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.leaguesections.watch.ui.model.LiveAutoPlayingVideoUiModel
import com.cydevia.leaguesections.watch.ui.model.LiveVideoUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.LiveAutoPlayingVideoViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.LiveVideoViewHolder
import com.cydevia.uvpvideowrapper.IVideoPlayer

class AutoplayingLiveVideoListAdapter
constructor(private val onLiveVideoClickedListener: OnLiveVideoClickedListener,
            private val lifecycleOwner: LifecycleOwner,
            private val hqTitleUpdater: IVideoDescriptionViewUpdater,
            private val videoPlayerProvider: VideoPlayerProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A full refresh runs when either the old or the new list is null. Otherwise DiffUtil, with
    // move detection, dispatches item-level changes.
    var dataList: AutoplayingLiveVideoListDataList? = null
            set(newVideos) {
                // `it` is the list held before this assignment, so it remains the old side of the
                // diff after field is overwritten below.
                field.let {
                    if (field == null || newVideos == null) {
                        field = newVideos
                        notifyDataSetChanged()
                    } else {
                        field = newVideos
                        DiffUtil.calculateDiff(GenericDiffCallback(it!!.items, newVideos.items), true).dispatchUpdatesTo(this)
                    }
                }
            }

    private var liveVideoPlayer: IVideoPlayer? = null
    private var playerBoundProvider: IVideoPlayerBoundListener? = null

    override fun getItemViewType(position: Int): Int {
        // A null item (a position at or past the end) or an unknown model class falls to the else
        // branch and throws.
        return when (getItem(position)) {
            is LiveAutoPlayingVideoUiModel -> LiveAutoPlayingVideoViewHolder.type
            is LiveVideoUiModel -> LiveVideoViewHolder.type
            else -> {
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LiveAutoPlayingVideoViewHolder.type -> LiveAutoPlayingVideoViewHolder(parent, onLiveVideoClickedListener, videoPlayerProvider)
            LiveVideoViewHolder.type -> LiveVideoViewHolder(parent, onLiveVideoClickedListener)
            else -> {
                throw IllegalStateException("Not supported ViewHolder")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveAutoPlayingVideoViewHolder -> {
                // This unchecked cast relies on getItemViewType having chosen this holder type for
                // the same position.
                val autoPlayingLiveVideo = getItem(position) as LiveAutoPlayingVideoUiModel
                holder.bind(autoPlayingLiveVideo, getLiveVideoPlayerProvider(), lifecycleOwner,
                        if (autoPlayingLiveVideo.liveVideoInterface.isHq) hqTitleUpdater else null)
            }
            is LiveVideoViewHolder -> {
                // An item that is not a LiveVideoUiModel is left unbound here rather than causing
                // a throw.
                getItem(position)?.let {
                    (it as? LiveVideoUiModel)?.let { liveVideoUiModel ->
                        holder.bind(liveVideoUiModel, if (liveVideoUiModel.eventData.isHq) hqTitleUpdater else null)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    private fun getItem(position: Int): IAutoplayingLiveVideoListData? {
        // A null list, or a position at or past the item count, gives null instead of an index
        // error.
        val size = dataList?.items?.size?: 0
        return if (size > position) dataList?.items?.get(position) else null
    }

    // The listener is created once and kept, so every bound holder reports to the same player tracking
    private fun getLiveVideoPlayerProvider(): IVideoPlayerBoundListener = playerBoundProvider?: object : IVideoPlayerBoundListener {
        override fun onVideoStopped() {
            Diagnostics.i("liveautoplayingvideoviewholder", "adapter - onVideoStopped")
            // The field is cleared after destroying, so a later onVideoBound finds no previous
            // player and just stores the new one.
            liveVideoPlayer?.destroy(true)
            liveVideoPlayer = null
        }

        override fun onVideoBound(videoPlayer: IVideoPlayer?) {
            // For example, if the held player has ref A, binding a player with ref B destroys A
            // and keeps B. Binding ref A again destroys nothing and only swaps the stored
            // reference.
            if (liveVideoPlayer != null && liveVideoPlayer?.getConfig()?.mpxRefId != videoPlayer?.getConfig()?.mpxRefId) {
                val ref1 = liveVideoPlayer?.getConfig()?.mpxRefId
                val ref2 = videoPlayer?.getConfig()?.mpxRefId
                Diagnostics.i("liveautoplayingvideoviewholder", "adapter - onVideoBound ($ref1 vs $ref2")
                liveVideoPlayer?.destroy(true)
            }
            this@AutoplayingLiveVideoListAdapter.liveVideoPlayer = videoPlayer
        }

        // Unlike onVideoBound, this does not destroy the previous player. It only changes the
        // reference.
        override fun onVideoPlayerReplaced(videoPlayer: IVideoPlayer?) {
            this@AutoplayingLiveVideoListAdapter.liveVideoPlayer = videoPlayer
        }
    }.also { playerBoundProvider = it }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        Diagnostics.i("liveautoplayingvideoviewholder", "adapter - onDetachedFromRecyclerView")
        // The held player is destroyed and dropped, so a later attach starts with no player.
        liveVideoPlayer?.destroy(true)
        liveVideoPlayer = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}

/*
 * Tracks which feed item's video is autoplaying and owns the single active player. The
 * RecyclerView, list, adapter and mute state come from lambdas that are read again on every call.
 * When the active id changes, the old item is found by the previous id and the new one by its
 * index. Then the id is updated and both rows are refreshed. SprinklrMixedMediaUiModel rows are
 * rebound through their attached view holder; other rows are refreshed with notifyItemChanged and
 * their autoplay payload, deferred while the list is laying out or scrolling.
 */
package com.cydevia.leaguesections.home.common.ui.model

import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrMixedMediaViewHolder
import com.cydevia.uvpvideowrapper.IVideoPlayer

/**
 * Configuration provider for autoplaying videos in homefeeds
 */
class HomeFeedAutoplayingVideoConfigProvider<T>(
    private val recyclerViewProvider: () -> RecyclerView?,
    private val currentListProvider: () -> List<T>?,
    private val adapterProvider: () -> RecyclerView.Adapter<*>?,
    private val isMutedProvider: () -> Boolean
) : AutoplayingVideoConfigProvider {

    /**
     * This is the only selection state, and getCurrentAutoplayingItem matches list items against
     * it.
     */
    private var currentVideoId: String? = null
    private var currentVideoPlayer: IVideoPlayer? = null

    /**
     * Finds the autoplaying item in the current list that matches the current video id
     */
    private fun getCurrentAutoplayingItem(): T? {
        // Returns the first matching item in list order, or null when there is no id, no list or
        // no match.
        currentVideoId?.let { videoId ->
            currentListProvider()?.let { list ->
                list.forEach { item ->
                    // Check if this item is autoplaying and has the matching video id
                    if ((item is IAutoplayingVideo && item.autoplayingVideoId != null && item.autoplayingVideoId == videoId) ||
                        (item is SprinklrMixedMediaUiModel && item.hasVideoId(videoId))) {
                        return item
                    }
                }
            }
        }
        return null
    }

    override fun getActiveVideoId(): String? {
        return currentVideoId
    }

    /**
     * Assigning a player destroys the one held before, so only one player stays alive at a time.
     */
    override var activeVideoPlayer: IVideoPlayer?
        get() = currentVideoPlayer
        set(videoPlayer) {
            // Destroy the previous player before replacing it
            currentVideoPlayer?.destroy(true)
            currentVideoPlayer = videoPlayer
        }

    /**
     * Does nothing when the id is unchanged. The newly selected row is taken from
     * activeVideoIndex, not from videoId.
     */
    override fun setActiveVideoId(videoId: String?, activeVideoIndex: Int) {
        if (this.currentVideoId != videoId) {
            currentListProvider()?.let { list ->
                // Find the autoplaying item to deselect in the current list
                val deselectedAutoplayItem = getCurrentAutoplayingItem()
                val deselectedAutoplayItemAdapterPosition = deselectedAutoplayItem?.let { list.indexOf(it) } ?: -1

                // Find the autoplaying item to select in the current list
                val selectedAutoplayItem = list.getOrNull(activeVideoIndex)
                // An index outside the list, such as 5 in a three-item list, yields -1, and then
                // no selected row is refreshed.
                val selectedAutoplayItemAdapterPosition = if (selectedAutoplayItem != null) activeVideoIndex else -1

                // At this point the item at the deselected adapter position has the old autoplaying video id.
                currentVideoId = videoId

                if (deselectedAutoplayItemAdapterPosition >= 0 && deselectedAutoplayItemAdapterPosition < list.size) {
                    // If the view holder is not currently attached, nothing is rebound for this
                    // row.
                    if (deselectedAutoplayItem is SprinklrMixedMediaUiModel) {
                        (recyclerViewProvider()?.findViewHolderForAdapterPosition(deselectedAutoplayItemAdapterPosition) as? SprinklrMixedMediaViewHolder)
                            ?.forceRebindForAutoPlay()
                    } else {
                        // When the item has no autoplay payload, a null is passed and the whole
                        // row is notified.
                        safeNotifyItemChanged(deselectedAutoplayItemAdapterPosition, (deselectedAutoplayItem as? IAutoplayingVideo)?.autoplayDiffPayload)
                    }
                }

                if (selectedAutoplayItemAdapterPosition >= 0 && selectedAutoplayItemAdapterPosition < list.size) {
                    if (selectedAutoplayItem is SprinklrMixedMediaUiModel) {
                        (recyclerViewProvider()?.findViewHolderForAdapterPosition(selectedAutoplayItemAdapterPosition) as? SprinklrMixedMediaViewHolder)
                            ?.forceRebindForAutoPlay()
                    } else {
                        safeNotifyItemChanged(selectedAutoplayItemAdapterPosition, (selectedAutoplayItem as? IAutoplayingVideo)?.autoplayDiffPayload)
                    }
                }
            }
        }
    }


    override fun clearActiveAutoplayingVideo() {
        if (currentVideoId != null) {
            currentListProvider()?.let { list ->

                val autoplayItem = getCurrentAutoplayingItem()
                // The position is resolved while the old id is still set, because the lookup
                // matches on it.
                val autoplayItemAdapteroPosition = autoplayItem?.let { list.indexOf(it) } ?: -1

                currentVideoId = null

                currentVideoPlayer?.destroy(true)
                currentVideoPlayer = null

                if (autoplayItemAdapteroPosition >= 0 && autoplayItemAdapteroPosition < list.size) {
                    if (autoplayItem is SprinklrMixedMediaUiModel) {
                        (recyclerViewProvider()?.findViewHolderForAdapterPosition(autoplayItemAdapteroPosition) as? SprinklrMixedMediaViewHolder)
                            ?.forceRebindForAutoPlay()
                    } else {
                        safeNotifyItemChanged(autoplayItemAdapteroPosition, (autoplayItem as? IAutoplayingVideo)?.autoplayDiffPayload)
                    }
                }
            }
        }
        // Release any remaining player reference
        currentVideoPlayer?.destroy(true)
        currentVideoPlayer = null
    }

    /**
     * The RecyclerView is read once, when the call is made, while the adapter is read when the
     * notification actually runs. With no RecyclerView, the notification runs at once.
     */
    private fun safeNotifyItemChanged(position: Int, payload: Any? = null) {
        val recyclerView = recyclerViewProvider()
        val notifyAction = {
            if (payload != null) {
                adapterProvider()?.notifyItemChanged(position, payload)
            } else {
                adapterProvider()?.notifyItemChanged(position)
            }
        }

        // Defer the notification while a layout pass or scroll is in progress
        val runAction = {
            if (recyclerView != null && (recyclerView.isComputingLayout || recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE)) {
                // Posting delays the change until the current layout pass or scroll frame has
                // finished.
                recyclerView.post { notifyAction() }
            } else {
                notifyAction()
            }
        }

        runAction()
    }

    /**
     * This is read through the provider on each access, so it always reflects the caller's current
     * mute state.
     */
    override val isMuted: Boolean
        get() = isMutedProvider()
}

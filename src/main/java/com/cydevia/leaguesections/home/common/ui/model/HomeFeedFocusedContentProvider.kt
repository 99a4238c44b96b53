/*
 * Decides which home feed row currently holds focus and drives video autoplay from that choice.
 * calculateFocusedContent reads the list and RecyclerView through the supplied lambdas at call
 * time. It searches first for fully visible rows and then for rows at least half visible, reports
 * the chosen adapter position through onFocusedPositionChanged, and then sets or clears the active
 * video on autoplayingVideoConfigProvider. Scroll direction decides which end of the visible range
 * wins. Only a LinearLayoutManager yields a focused row; any other layout manager gives no focus
 * and clears the active video.
 */
package com.cydevia.leaguesections.home.common.ui.model

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.getItemVisibilityPercentageLocal
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrMixedMediaViewHolder
import com.cydevia.utils.Preferences

/**
 * A provider of focused content for any home feed
 */
class HomeFeedFocusedContentProvider<T>(
        private val recyclerViewProvider: () -> RecyclerView?,
        private val currentListProvider: () -> List<T>?,
        private val isUserScrollingDownProvider: () -> Boolean,
        private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider,
        private val onFocusedPositionChanged: (Int) -> Unit
) : FocusedContentProvider {

    /**
     * Overwritten at the start of each calculation before it is read, so a value left from an
     * earlier call never affects the result.
     */
    private var reusableIndex = -1

    /**
     * Calculates the most likely focused content in the current list.
     * First checks if the top or bottom of the list of results is the most focused, given the user is scrolling up or down respectively.
     * If no item is completely visible, falls back to items that are at least half visible.
     */
    override fun calculateFocusedContent(forceSet: Boolean) {
        // When the list provider returns null nothing happens at all, so the active video is left
        // as it was rather than cleared.
        currentListProvider()?.let { currentList ->
            reusableIndex = findFocusedContentIndex(currentList, true)
            if (reusableIndex == -1) {
                // Fallback pass: when no row is fully visible, e.g. two rows each cut off at
                // opposite edges, the half-visible test can still pick one.
                reusableIndex = findFocusedContentIndex(currentList, false)
            }

            val focusedContentIndex = reusableIndex
            if (focusedContentIndex != -1) {
                // Called on every calculation that finds a row, even when the index equals the
                // previous one.
                onFocusedPositionChanged(focusedContentIndex)
                val feedContent = currentList[reusableIndex]
                if (feedContent is SprinklrMixedMediaUiModel) {
                    // For Sprinklr mixed media the bound view holder picks the video; if no view
                    // holder of that type is bound at this position, the active video is neither
                    // set nor cleared.
                    val recyclerView = recyclerViewProvider()
                    (recyclerView?.findViewHolderForAdapterPosition(reusableIndex) as? SprinklrMixedMediaViewHolder)?.apply {
                        getSelectedVideoId()?.let { videoId ->
                            autoplayingVideoConfigProvider.setActiveVideoId(videoId, reusableIndex)
                        } ?: run {
                            autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
                        }
                    }
                } else if (feedContent is IAutoplayingVideo && (Preferences.canAutoplay() || (feedContent is VideoTweetUiModel && feedContent.isGif))) {
                    // Setting is skipped when the same ID is already active, so repeated calls do
                    // not reset it, unless forceSet is true.
                    feedContent.autoplayingVideoId.let { videoId ->
                        // If this video ID is different from the one that was active OR the caller force set
                        if (autoplayingVideoConfigProvider.getActiveVideoId() != videoId || forceSet) {
                            autoplayingVideoConfigProvider.setActiveVideoId(videoId, reusableIndex)
                        }
                    }
                } else {
                    autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
                }
            } else {
                autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
            }
        }
    }

    /**
     * Returns the adapter position of the focused row, or -1 when the list is empty, the
     * RecyclerView is missing, the layout manager is not linear, or no row qualifies.
     */
    private fun findFocusedContentIndex(currentList: List<T>, requireCompletelyVisible: Boolean): Int {
        if (currentList.isEmpty()) return -1
        val recyclerView = recyclerViewProvider() ?: return -1
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            var firstIndex = if (requireCompletelyVisible)
                layoutManager.findFirstCompletelyVisibleItemPosition()
            else
                layoutManager.findFirstVisibleItemPosition()

            var lastIndex = if (requireCompletelyVisible)
                layoutManager.findLastCompletelyVisibleItemPosition()
            else
                layoutManager.findLastVisibleItemPosition()
            // The layout manager returns -1 when no row matches, so both ends must be valid before
            // scanning.
            if (firstIndex >= 0 && lastIndex >= 0) {
                // Scrolling down scans from the bottom, so with rows 3..6 visible row 6 is tried
                // first; scrolling up scans from row 3 upward.
                if (isUserScrollingDownProvider()) {
                    for (i in lastIndex downTo firstIndex) {
                        // Positions past the end of currentList are skipped, so any index returned
                        // is valid for indexing that list.
                        if (currentList.size > i) {
                            if (requireCompletelyVisible) {
                                // In the strict pass the first in-range candidate wins at once,
                                // since the layout manager already reported it as fully visible.
                                return i
                            } else {
                                val currentItemView = layoutManager.findViewByPosition(i)
                                if (currentItemView != null) {
                                    // A row exactly 50% visible qualifies; a position with no
                                    // laid-out view is skipped.
                                    if (recyclerView.visibilityPercentage(currentItemView) >= 50f) {
                                        return i
                                    }
                                }
                            }
                        }
                    }
                } else {    // Otherwise, we're scrolling up so we prioritize the first item
                    for (i in firstIndex..lastIndex) {
                        if (currentList.size > i) {
                            if (requireCompletelyVisible) {
                                return i
                            } else {
                                val currentItemView = layoutManager.findViewByPosition(i)
                                if (currentItemView != null) {
                                    if (recyclerView.visibilityPercentage(currentItemView) >= 50f) {
                                        return i
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * Delegates to the shared visibility helper; the result is compared against 50f in the
     * fallback pass.
     */
    private fun RecyclerView.visibilityPercentage(itemView: View): Float = getItemVisibilityPercentageLocal(this, itemView)
}

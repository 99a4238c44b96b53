/*
 * Pushes a new data list into the adapter and, after the adapter has applied it, runs the scroll
 * and visibility updates.
 */
package com.cydevia.leaguesections.home.following.ui

import com.cydevia.leaguesections.home.following.ui.adapter.FollowingDataList
import com.cydevia.utils.FragmentExtensions

private fun FollowingFragment.applyDataListToAdapter(isConfigChange: Boolean, newDataList: FollowingDataList) {
        val shouldScrollToTop = shouldAutoScrollToTop(isConfigChange)
        adapter?.setDataList(newDataList) {
            FragmentExtensions.safePost(this) {
                if (shouldScrollToTop) {
                    autoScrollToTop()
                }
                // This runs after any scroll to top, so focus and impression tracking see the
                // final visible items.
                focusedContentProvider.calculateFocusedContent()
                recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
            }
        }
    }

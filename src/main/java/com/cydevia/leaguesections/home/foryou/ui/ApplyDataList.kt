/*
 * Applies a freshly built For You list to the fragment's adapter; once the adapter signals it is
 * done, a posted step scrolls to the top if needed and recalculates focused content and visible
 * recommender impressions.
 */
package com.cydevia.leaguesections.home.foryou.ui

import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouDataList
import com.cydevia.utils.FragmentExtensions

internal fun applyDataList(fragment: ForYouFragment, isConfigChange: Boolean, nonNullDataList: ForYouDataList) {
    // Decided before the new list is applied
    val autoScrollToTop = fragment.shouldAutoScrollToTop(isConfigChange)

    // With no adapter, none of the follow-up steps run.
    fragment.adapter?.setDataList(nonNullDataList) {
        FragmentExtensions.safePost(fragment) {
            if (autoScrollToTop) {
                fragment.autoScrollToTop()
            }
            fragment.focusedContentProvider.calculateFocusedContent()
            fragment.recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
        }
    }
}

package com.cydevia.leaguesections.home.trending.ui

import com.cydevia.leaguesections.home.trending.ui.adapter.TrendingDataList

/**
 * Update the data list and perform some required actions after the data update happens.
 */
internal fun TrendingFragment.buildDataListAdapterUpdate(dataList: TrendingDataList) {
    // With no adapter, nothing is applied and the callback never runs. The refresh waits for the
    // callback so it measures the new rows, not the old ones.
    adapter?.setDataList(dataList) { refreshAfterAdapterUpdate() }
}

/**
 * Runs after the adapter has applied the new data list.
 */
private fun TrendingFragment.refreshAfterAdapterUpdate() {
    // Recalculate the focused content for the new data.
    focusedContentProvider.calculateFocusedContent()
    // After the data is loaded/refreshed, re-calculate the recommender impression tracking.
    recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
}

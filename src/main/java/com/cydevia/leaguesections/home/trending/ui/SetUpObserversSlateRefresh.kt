package com.cydevia.leaguesections.home.trending.ui

/**
 * Shows the refresh notification when the ViewModel reports that the slate should be force refreshed.
 */
internal fun TrendingFragment.setUpObserversSlateRefresh() {

    // Does nothing when there is no ViewModel or no forced refresh.
    viewModel?.takeIf { it.shouldSlateForceRefresh() }?.setShouldShowRefreshNotification()
}

package com.cydevia.leaguesections.home.trending.ui

/**
 * Refresh this list when the button is pressed.
 */
internal fun TrendingFragment.refreshFromButton() {
    // Dismiss refresh button if visible.
    dismissRefreshButtonIfVisible()
    // With no ViewModel, only the dismissal and this call take effect.
    onReselected()
    // Request the ViewModel to refresh.
    viewModel?.request()
}

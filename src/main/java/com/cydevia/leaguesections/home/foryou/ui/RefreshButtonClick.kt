/*
 * A refresh click hides the button, scrolls to the top, then reloads the feed.
 */
package com.cydevia.leaguesections.home.foryou.ui

internal fun ForYouFragment.onRefreshButtonClicked() {
    dismissRefreshButtonIfVisible()
    autoScrollToTop()
    viewModel?.request()
}

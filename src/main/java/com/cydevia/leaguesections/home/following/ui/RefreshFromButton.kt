/*
 * Hides the refresh button, scrolls to the top, then asks the view model to reload.
 */
package com.cydevia.leaguesections.home.following.ui

private fun FollowingFragment.refreshFromButton() {
        dismissRefreshButtonIfVisible()
        autoScrollToTop()
        viewModel?.request()
    }

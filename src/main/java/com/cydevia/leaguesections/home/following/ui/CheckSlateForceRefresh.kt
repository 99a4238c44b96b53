/*
 * Flags the refresh notification when the view model requires a forced slate refresh.
 */
package com.cydevia.leaguesections.home.following.ui

private fun FollowingFragment.checkSlateForceRefresh() {
        viewModel?.run {
            if (shouldSlateForceRefresh()) setShouldShowRefreshNotification()
        }
    }

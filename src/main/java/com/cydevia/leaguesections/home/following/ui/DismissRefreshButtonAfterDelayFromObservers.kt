package com.cydevia.leaguesections.home.following.ui

import kotlinx.coroutines.delay

// Same as `FollowingFragment.dismissRefreshButtonAfterDelay()`, used from the observers.
    private suspend fun FollowingFragment.dismissRefreshButtonAfterDelayFromObservers() {
        // 10000 ms is 10 seconds, matching dismissRefreshButtonAfterDelay.
        delay(10000L)
        dismissRefreshButtonIfVisible()
    }

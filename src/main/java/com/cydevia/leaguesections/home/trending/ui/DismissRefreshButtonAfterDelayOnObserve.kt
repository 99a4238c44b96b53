package com.cydevia.leaguesections.home.trending.ui

import kotlinx.coroutines.delay

/**
 * Dismiss refresh notification after a while.
 */
internal suspend fun TrendingFragment.dismissRefreshButtonAfterDelayOnObserve() {
    // 10_000 ms is 10 seconds. If the coroutine is cancelled first, the button stays.
    delay(10_000)
    dismissRefreshButtonIfVisible()
}

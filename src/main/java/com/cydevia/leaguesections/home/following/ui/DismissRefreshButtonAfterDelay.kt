/*
 * Waits ten seconds, then hides the refresh button if it is still visible.
 */
package com.cydevia.leaguesections.home.following.ui

import kotlinx.coroutines.delay

private suspend fun FollowingFragment.dismissRefreshButtonAfterDelay() {
        delay(10000L)
        dismissRefreshButtonIfVisible()
    }

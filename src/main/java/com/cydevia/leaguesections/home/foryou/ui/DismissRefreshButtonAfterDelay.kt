/*
 * Waits the given delay, if any, then animates the refresh button away; a null delay dismisses it
 * at once.
 */
package com.cydevia.leaguesections.home.foryou.ui

import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonDismiss

import kotlinx.coroutines.delay

internal suspend fun ForYouFragment.dismissRefreshButtonAfterDelay(delayBeforeDismiss: Long?) {
    delayBeforeDismiss?.let {
        delay(it)
    }

    animateRefreshButtonDismiss(binding?.refreshButtonLayout)
}

package com.cydevia.data.persistence.favorites.repository

import com.cydevia.favorites.actions.SyncFavoritesAction
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Suspends 1.5 seconds, then syncs; cancelling the coroutine during the delay skips the sync.
 */
internal suspend fun updateTeamsOrderDelay() {
    // Wait briefly before syncing the new team order
    delay(1500.milliseconds)
    SyncFavoritesAction().performAction()
}

/*
 * Repeatedly requests one game's details through GameDetailsRequestManager on a single-thread
 * scheduled executor. startPolling records the game and league, then starts the timer only if the
 * configured interval is at least ten seconds. cancel stops the executor and marks the manager
 * cancelled.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class GameDetailsAutoUpdateManager(private val gameDetailsRequestManager: GameDetailsRequestManager) {

    private var autoUpdateThreadPoolExecutor: ScheduledThreadPoolExecutor? = null

    private var gameId: String? = null
    private var leagueId: Int? = null
    private var cancelled: Boolean = false

    fun startPolling(gameId: String, leagueId: Int) {
        this.gameId = gameId
        this.leagueId = leagueId
        this.cancelled = false

        val refreshRateSeconds = AppConfigManager.scoresPollingTimer
        // For example, a value of 5 turns polling off, while 30 requests details every 30 seconds,
        // with the first request 30 seconds after starting.
        if (refreshRateSeconds >= 10) {
            startAutoUpdateTimer(refreshRateSeconds.toLong())
        } else if (Diagnostics.getInstance().isEnabled) {
            Diagnostics.w(TAG, "GameDetails polling disabled via adsconfig!")
        }
    }

    fun cancel() {
        cancelled = true
        if (autoUpdateThreadPoolExecutor == null) {
            return
        }

        Diagnostics.i(TAG, "cancel game details polling")
        // shutdownNow drops the pending run, and clearing the field lets a later startPolling
        // create a fresh executor.
        autoUpdateThreadPoolExecutor?.shutdownNow()
        autoUpdateThreadPoolExecutor = null
    }

    private fun startAutoUpdateTimer(refreshRateSeconds: Long) {
        // A start while an executor already exists is ignored, so at most one polling task runs.
        if (cancelled || autoUpdateThreadPoolExecutor != null) {
            return
        }

        Diagnostics.i(TAG, "start Polling game details every $refreshRateSeconds seconds")
        autoUpdateThreadPoolExecutor = ScheduledThreadPoolExecutor(1)

        try {
            // Local copies allow the smart cast to non-null and are captured by the task, so later
            // writes to the fields don't change which game it polls.
            val gameId = gameId
            val leagueId = leagueId
            if (gameId != null && leagueId != null) {
                autoUpdateThreadPoolExecutor?.scheduleWithFixedDelay(
                        { gameDetailsRequestManager.requestGameDetails(gameId, leagueId) },
                        refreshRateSeconds,
                        refreshRateSeconds,
                        TimeUnit.SECONDS)
            }
        } catch (e: RejectedExecutionException) {
            Diagnostics.w(TAG, e)
        }
    }

    companion object {
        private const val TAG = "GameDetailsAutoUpdateManager"
    }
}

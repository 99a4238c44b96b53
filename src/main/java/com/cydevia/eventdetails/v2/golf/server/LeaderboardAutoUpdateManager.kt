/*
 * Polls for leaderboard updates by calling requestPrimpyDetails repeatedly on one background
 * thread, at an interval in seconds taken from app config. startPolling begins the schedule unless
 * that value is zero or negative. cancel stops polling.
 */
package com.cydevia.eventdetails.v2.golf.server

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * This class manages the automatic update of the leaderboard by calling back to the requestManager
 * to request updated data from the API.
 */
class LeaderboardAutoUpdateManager(private val requestManager: GolfEventDetailsRequestManager) {

    private var autoUpdateThreadPoolExecutor: ScheduledThreadPoolExecutor? = null

    private var cancelled = false

    fun startPolling() {
        cancelled = false

        val scoresPollingTimer = AppConfigManager.scoresPollingTimer
        // For example, 30 waits 30 seconds before the first request and 30 seconds after each run
        // ends.
        if (scoresPollingTimer > 0) {
            startAutoUpdateTimer(scoresPollingTimer.toLong())
        }else{
            if(Diagnostics.getInstance().isEnabled) {
                Diagnostics.w(TAG, "Leaderboard polling disabled via adsconfig!")
            }
        }

    }

    fun cancel() {
        cancelled = true
        // A shut-down executor rejects new tasks. Nulling it lets a later startPolling create a
        // fresh one.
        autoUpdateThreadPoolExecutor?.shutdownNow()
        autoUpdateThreadPoolExecutor = null
    }

    private fun startAutoUpdateTimer(refreshRateSeconds: Long) {
        if (cancelled) {
            return
        }
        if (autoUpdateThreadPoolExecutor == null) {
            autoUpdateThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
        }
        autoUpdateThreadPoolExecutor?.scheduleWithFixedDelay({
            requestManager.requestPrimpyDetails()
        }, refreshRateSeconds, refreshRateSeconds, TimeUnit.SECONDS)
    }

    companion object {
        private const val TAG = "LeaderboardAutoUpdateManager"
    }
}

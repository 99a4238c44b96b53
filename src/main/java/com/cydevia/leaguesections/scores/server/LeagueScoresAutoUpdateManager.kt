/*
 * Polls league scores on one background thread at the interval read from
 * AppConfigManager.scoresPollingTimer. startPolling clears the cancelled flag and creates the
 * executor only when the interval is positive and none exists yet. Each tick calls updateScores on
 * the shared LeagueScoresRequestManager only once a request spec has been set. cancel sets the
 * flag, shuts the executor down and drops it, so a later startPolling builds a fresh one.
 */
package com.cydevia.leaguesections.scores.server

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LeagueScoresAutoUpdateManager(
    private val scoresRequestManager: LeagueScoresRequestManager
) {
    private var autoUpdateThreadPoolExecutor: ScheduledThreadPoolExecutor? = null
    private var cancelled = false

    @JvmName("startPolling")
    fun startPolling() {
        cancelled = false
        val refreshRateSeconds =
            AppConfigManager.scoresPollingTimer
        // Zero or negative turns polling off, and this is logged only when diagnostics are
        // enabled.
        if (refreshRateSeconds > 0) {
            startAutoUpdateTimer(refreshRateSeconds.toLong())
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.w(TAG, "Scores polling disabled via adsconfig!")
            }
        }
    }

    @JvmName("cancel")
    fun cancel() {
        cancelled = true
        if (autoUpdateThreadPoolExecutor != null) {
            // shutdownNow interrupts a running tick and discards pending ones; clearing the field
            // lets a restart create a new executor.
            autoUpdateThreadPoolExecutor!!.shutdownNow()
            autoUpdateThreadPoolExecutor = null
        }
    }

    private fun startAutoUpdateTimer(refreshRateSeconds: Long) {
        // Repeated startPolling calls keep the existing schedule instead of stacking executors.
        if (cancelled || autoUpdateThreadPoolExecutor != null) {
            return
        }

        autoUpdateThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
        try {
            // Fixed delay: with 30 seconds, the first tick runs 30 seconds after start, then 30
            // seconds after each tick finishes, so slow updates never overlap.
            autoUpdateThreadPoolExecutor!!
                .scheduleWithFixedDelay(
                    object : Runnable {
                        /**
                         * Called every refreshRateSeconds seconds.
                         */
                        override fun run() {
                            // Ticks before a request spec is set do nothing but keep the schedule
                            // alive.
                            if (scoresRequestManager.isRequestSpecSet()) {
                                scoresRequestManager.updateScores()
                            }
                        }
                    },
                    refreshRateSeconds, refreshRateSeconds, TimeUnit.SECONDS
                )
        } catch (error: RejectedExecutionException) {
            Diagnostics.w(TAG, error)
        }
    }

    companion object {
        private const val TAG: String = "LeagueScoresAutoUpdateManager"
    }
}

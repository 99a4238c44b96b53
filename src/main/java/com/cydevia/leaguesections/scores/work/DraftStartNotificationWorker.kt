/*
 * Schedules and shows draft start notifications through WorkManager. Scheduling cancels earlier
 * work tagged for the league and gathers day 1 to day 3 draft times from app config, plus a debug
 * time when diagnostics are on. Past times are dropped, and one delayed one-time request is
 * enqueued per remaining time, carrying league, year and whether it is day 1. When a request runs,
 * startWork builds the notification and posts it only if system notifications are on and the user
 * is not under 18.
 */
package com.cydevia.leaguesections.scores.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.google.common.util.concurrent.ListenableFuture
import java.util.Date
import java.util.concurrent.TimeUnit

private val TAG = DraftStartNotificationWorker::class.simpleName

class DraftStartNotificationWorker(context: Context, workerParams: WorkerParameters)
    : ListenableWorker(context, workerParams) {

    companion object {
        private const val WORK_DATA_KEY_DRAFT_LEAGUE_INT = "workDataDraftLeagueInt"
        private const val WORK_DATA_KEY_DRAFT_YEAR = "workDataDraftYear"
        private const val WORK_DATA_KEY_DRAFT_IS_DAY_1 = "workDataDraftIsDay1"
        /**
         * Per-league tag "workDataForDraftLeague-<primpy league>", shared by scheduling and
         * cancelling so both address the same work.
         */
        private const val WORK_TAG_DRAFT_LEAGUE = "workDataForDraftLeague"

        /**
         * Schedules all notifications for the draft start of the provided [draftPrimpyLeague] [String] draft
         *
         * This will clear-out any previously scheduled draft notifications for [draftPrimpyLeague]
         */
        fun scheduleDraftStartNotifications(context: Context, draftPrimpyLeague: String) {
            val nowMillis = System.currentTimeMillis()

            // Draft notifications
            val internalLeagueInt = PrimpyConst.getInternalLeagueFromPrimpyLeague(draftPrimpyLeague)
            val draftLeague = Constants.leagueFromCode(internalLeagueInt)
            val draftTag = getDraftTagForLeague(draftLeague)
            // Cancelling first makes rescheduling replace the league's earlier notifications
            // instead of adding to them.
            cancelScheduledDraftStartNotifications(context, draftTag)

            // Draft start time
            val draftDay1TimeEpoch = AppConfigManager.getDraftDay1TimeEpochForLeague(draftLeague)
            // Day 1 time in milliseconds, used only to mark which scheduled time is day 1.
            val draftStartTimeMillis =
                    draftDay1TimeEpoch?.let {
                        TimeUnit.SECONDS.toMillis(it.toLong())
                    }

            // Custom time set for draft start by direct debug settings
            val customDraftStartTime = if (Diagnostics.getInstance().isEnabled) {
                DebugSettingsRepository.getDraftStartTimeEpoch()?.let {
                    TimeUnit.SECONDS.toMillis(it)
                }
            } else null

            // Draft current year; nothing is scheduled without it
            val draftYear = AppConfigManager.getCurrentYearForLeagueInt(draftLeague) ?: return

            // Draft notifications to be scheduled
            val draftNotificationTimesMillis = listOfNotNull(
                // Custom debug draft start time, if set
                if (Diagnostics.getInstance().isEnabled) DebugSettingsRepository.getDraftStartTimeEpoch() else null,
                draftDay1TimeEpoch,
                AppConfigManager.getDraftDay2TimeEpochForLeague(draftLeague),
                AppConfigManager.getDraftDay3TimeEpochForLeague(draftLeague)
            ).map { TimeUnit.SECONDS.toMillis(it.toLong()) }.filter { it > nowMillis }

            draftNotificationTimesMillis.forEach {
                // Day 1 when the time equals the configured day 1 or the debug start time.
                val isDay1 = draftStartTimeMillis == it || customDraftStartTime == it
                this.scheduleDraftStartNotification(
                    context,
                    it,
                    draftLeague,
                    draftYear,
                    isDay1
                )
            }
        }

        /**
         * Takes the primpy league string directly, so the tag matches the one built from the
         * internal league int.
         */
        fun cancelDraftStartNotifications(context: Context, league: String) {
            cancelScheduledDraftStartNotifications(context, getDraftTagForLeague(league))
        }

        /**
         * Converts the internal league int to its primpy league so both overloads yield the same
         * tag.
         */
        private fun getDraftTagForLeague(leagueInt: Int)
                = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt).let { league ->
            getDraftTagForLeague(league)
        }

        private fun getDraftTagForLeague(draftLeague: String)
                = "${WORK_TAG_DRAFT_LEAGUE}-${draftLeague}"

        private fun scheduleDraftStartNotification(
            context: Context,
            dateTimeMillis: Long,
            leagueInt: Int,
            draftYear: Int,
            isDay1: Boolean
        ) {
            // Recomputed against the current time; a time that has passed meanwhile is skipped.
            val dateDiffFromNowMillis = dateTimeMillis - System.currentTimeMillis()
            if (dateDiffFromNowMillis < 0) return

            val data  = Data.Builder()
                .put(WORK_DATA_KEY_DRAFT_LEAGUE_INT, leagueInt)
                .put(WORK_DATA_KEY_DRAFT_YEAR, draftYear)
                .put(WORK_DATA_KEY_DRAFT_IS_DAY_1, isDay1)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(DraftStartNotificationWorker::class.java)
                .setInputData(data)
                .setInitialDelay(dateDiffFromNowMillis, TimeUnit.MILLISECONDS)
                .addTag(getDraftTagForLeague(leagueInt)).build()

            val operationResult = WorkManager.getInstance(context).enqueue(workRequest)
            val date = Date(System.currentTimeMillis() + dateDiffFromNowMillis)
            // get() on the operation's result blocks the calling thread until WorkManager has
            // processed the enqueue.
            Diagnostics.w(TAG, "Draft start notification scheduled for $date - result:${operationResult.result.get()}")
        }

        private fun cancelScheduledDraftStartNotifications(context: Context, draftTag: String) {
            WorkManager.getInstance(context).cancelAllWorkByTag(draftTag)
        }
    }

    /**
     * Missing input falls back to SPORT_UNKNOWN, year -1 and not day 1.
     */
    override fun startWork(): ListenableFuture<Result> {
        val workData = inputData
        val leagueInt = workData.getInt(WORK_DATA_KEY_DRAFT_LEAGUE_INT, Constants.SPORT_UNKNOWN)
        val year = workData.getInt(WORK_DATA_KEY_DRAFT_YEAR, -1)
        val isDay1 = workData.getBoolean(WORK_DATA_KEY_DRAFT_IS_DAY_1, false)

        // The block runs at once and completes the future before returning, so the work finishes
        // synchronously.
        return CallbackToFutureAdapter.getFuture { completer ->
            if (NotificationsHelper.areSystemNotificationsEnabled()
                && !UserManager.isUserUnder18()) {
               val applicationContext = SportCaster.getInstance().applicationContext
               NotificationsHelper.getDraftStartNotification(
                    applicationContext,
                    leagueInt,
                    year,
                    isDay1
                )?.let {
                   NotificationManagerCompat.from(applicationContext)
                       .notify(System.currentTimeMillis().toInt(), it)
                   // Only a missing notification reports failure; skipping because notifications
                   // are off or the user is under 18 reports success.
                   completer.set(Result.success())
               } ?: completer.set(Result.failure())
            } else {
                completer.set(Result.success())
            }
        }
    }
}

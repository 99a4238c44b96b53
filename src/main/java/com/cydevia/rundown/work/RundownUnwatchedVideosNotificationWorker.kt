/*
 * Schedules a delayed one-time WorkManager job that posts a local notification about unwatched
 * rundown videos. scheduleNotification builds the text from the remote rundown config plus one
 * bullet line per video title. It passes the ids, title, text, league and image URL to the job as
 * input data. startWork reads them back and checks that system notifications are on and the user
 * is not under 18. It skips an id list equal to the last one posted; otherwise it saves that list,
 * loads the logo off the main thread and posts. Every request shares one tag, so
 * cancelNotification cancels all of them together.
 */
package com.cydevia.rundown.work

import android.content.Context
import android.graphics.Bitmap

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RundownUnwatchedVideosNotificationWorker(context: Context, workerParams: WorkerParameters)
    : ListenableWorker(context, workerParams) {

    companion object {
        private val TAG = "RundownUnwatchedVideosNotificationWorker"
        /**
         * A fixed id, so each new post replaces the previous unwatched-videos notification instead
         * of stacking.
         */
        private const val UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_ID = 231482039
        private const val UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TAG = "unwatchedRundownVideosNotificationTag"
        /**
         * Stores the id-list string of the last posted notification, not its text; startWork
         * compares against it.
         */
        private const val PREF_PREVIOUS_UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TEXT = "PREF_PREVIOUS_UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TEXT"

        private const val KEY_NOTIFICATION_VIDEO_IDS = "KEY_NOTIFICATION_VIDEO_IDS"
        private const val KEY_NOTIFICATION_TITLE = "KEY_NOTIFICATION_TITLE"
        private const val KEY_NOTIFICATION_TEXT = "KEY_NOTIFICATION_TEXT"
        private const val KEY_NOTIFICATION_TEAM_LEAGUE = "KEY_NOTIFICATION_TEAM_LEAGUE"
        private const val KEY_NOTIFICATION_IMAGE_URL = "KEY_NOTIFICATION_IMAGE_URL"

        /**
         * Returns the request id, or null when no rundown notification config is loaded, in which
         * case nothing is scheduled.
         */
        fun scheduleNotification(videoIds: List<String>, videoTitles: List<String>, teamLeagueInt: Int, imageUrl: String?, delayOverride: Long? = null): String? {
            var workRequestUUID: String? = null
            AppConfigManager.rundownNotificationConfig?.let { notificationConfig ->
                var multiTextString = notificationConfig.text + "\n"
                videoTitles.forEach { videoTitle ->
                    multiTextString += "\n· $videoTitle"
                }
                // The ids travel as the list's toString form, e.g. "[1, 2]", so the same ids in
                // the same order count as a duplicate in startWork.
                val inputData: Data = workDataOf(KEY_NOTIFICATION_VIDEO_IDS to videoIds.toString(),
                        KEY_NOTIFICATION_TITLE to notificationConfig.title,
                        KEY_NOTIFICATION_TEXT to multiTextString,
                        KEY_NOTIFICATION_TEAM_LEAGUE to teamLeagueInt,
                        KEY_NOTIFICATION_IMAGE_URL to imageUrl)

                val request = OneTimeWorkRequestBuilder<RundownUnwatchedVideosNotificationWorker>()
                        .setInputData(inputData)
                        .setInitialDelay(delayOverride
                                ?: notificationConfig.notificationDelayInMinutes.toLong(), TimeUnit.MINUTES)
                        .addTag(UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TAG)
                        .build()
                workRequestUUID = request.id.toString()

                val workManager = WorkManager.getInstance(SportCaster.getInstance())
                val operation = workManager.enqueue(request)

                // operation.result.get() blocks until the enqueue finishes, which happens only
                // when diagnostics are enabled.
                if (Diagnostics.getInstance().isEnabled) {
                    Diagnostics.w(TAG, "Notification scheduled for ${notificationConfig.notificationDelayInMinutes} minutes - result:${operation.result.get()}")
                }
            }
            return workRequestUUID
        }

        fun cancelNotification() {
            WorkManager.getInstance(SportCaster.getInstance()).cancelAllWorkByTag(UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TAG)
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        Diagnostics.v(TAG, "startWork!")
        val videoIds = inputData.getString(KEY_NOTIFICATION_VIDEO_IDS)
        val title = inputData.getString(KEY_NOTIFICATION_TITLE)
        val text = inputData.getString(KEY_NOTIFICATION_TEXT)
        val imageUrl = inputData.getString(KEY_NOTIFICATION_IMAGE_URL)
        // Falls back to SPORT_UNKNOWN when the league was not supplied.
        val teamLeagueInt = inputData.getInt(KEY_NOTIFICATION_TEAM_LEAGUE, Constants.SPORT_UNKNOWN)
        val callBackFuture = CallbackToFutureAdapter.getFuture { completer ->
            // makes the future b/w asynchronous callback and listenable future
            Diagnostics.v(TAG, "future running for rundown unwatched videos notification")

            // Without a title or text no notification can be built, so the work fails.
            if (title != null && text != null) {
                var isNotificationAuthorizedByUser = NotificationsHelper.areSystemNotificationsEnabled()
                //also do not allow Under-18 Users to see notifications
                isNotificationAuthorizedByUser = isNotificationAuthorizedByUser && !UserManager.isUserUnder18()
                if (isNotificationAuthorizedByUser) {
                    val previousNotificationText = Preferences.getSimplePref(PREF_PREVIOUS_UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TEXT, null)
                    if (videoIds == previousNotificationText) {
                        Diagnostics.w(TAG, "do not recreate the same notification")
                        // Failure here only means nothing was posted; the same id list was already
                        // shown.
                        completer.set(Result.failure())
                    } else {
                        // The list is saved before the image loads and the notification is built.
                        // A null notification later still blocks a retry with the same ids.
                        Preferences.setSimplePref(PREF_PREVIOUS_UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_TEXT, videoIds)
                        // This coroutine is not tied to the worker. The future below completes
                        // with success at once, before the image loads or the notification is
                        // posted.
                        CoroutineScope(Dispatchers.IO).launch {
                            val context = SportCaster.getInstance().applicationContext
                            // The league id becomes a Glide signature, so the logo is cached per
                            // league. With no URL the notification is built without an image.
                            val imageBitmap: Bitmap? = if (imageUrl != null) GlideLogoWrapper.getLogoBitmap(context, VersionLeagueSignature(Constants.leagueDescFromId(teamLeagueInt)), imageUrl) else null
                            val notification = NotificationsHelper.getUnwatchedRundownVideosNotification(context, title, text, imageBitmap)
                            // A null notification from the helper means nothing is shown.
                            notification?.let {
                                NotificationManagerCompat.from(context)
                                        .notify(UNWATCHED_RUNDOWN_VIDEOS_NOTIFICATION_ID, it)
                            }
                        }
                        completer.set(Result.success())
                    }
                } else {
                    Diagnostics.w(TAG, "notification permission not granted!")
                    completer.set(Result.failure())
                }
            } else {
                Diagnostics.w(TAG, "future has null id!")
                completer.set(Result.failure())
            }
        }
        return callBackFuture
    }

}

/*
 * Schedules and posts one-off "live event started" notifications through WorkManager.
 * scheduleNotification turns the event's start time into an initial delay and enqueues this worker
 * with the event ID. It returns the work ID that cancelScheduledNotification takes. When the work
 * runs, it looks the event up, clears its stored notification record and posts the notification.
 * If the event is not cached, it watches the events LiveData on the main thread, triggers a
 * refetch and completes only when a newer payload arrives.
 */
package com.cydevia.leaguesections.watch.eventdetails.work

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.EventsPayload
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.sportcaster.SportCaster
import com.google.common.util.concurrent.ListenableFuture

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

// number of seconds that we will wait to show a notification with the assumption that the timing will be from the start of the live video.
private const val IMMEDIATE_LAUNCH_DURATION_IN_SECONDS = 10L

/**
 * The returned future stays pending until one of the completer paths sets success or failure, so
 * the work can wait on an asynchronous refetch.
 */
class LiveVideoNotificationWorker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {
	/**
	 * Cached so repeated calls to getLiveVideoObserver within this worker return the same
	 * observer.
	 */
	private var liveVideoObserver: Observer<EventsPayload>? = null
	/**
	 * The payload the LiveData held before the refetch started; the observer ignores exactly this
	 * object by identity.
	 */
	private var stalePayload: EventsPayload? = null

	override fun startWork(): ListenableFuture<Result> {
		Diagnostics.v(TAG, "startWork!")
		val id = inputData.getString(KEY_LIVE_VIDEO_ID)
		// Under-18 users get no notification, yet the stored record for the ID is removed and the
		// work still reports success.
		if (UserManager.isUserUnder18()) {
			Diagnostics.i(TAG, "Suppressing live video notification for U18 user.")
			if (id != null) {
				LiveVideoNotificationRepository.removeLiveVideoNotificationById(id)
			}
			return CallbackToFutureAdapter.getFuture { completer -> completer.set(Result.success()) }
		}
		return CallbackToFutureAdapter.getFuture { completer ->
			Diagnostics.v(TAG, "future running for $id")
			if (id != null) {
				// On a cache hit the notification is built and posted at once. A null notification
				// from NotificationsHelper counts as failure.
				val liveItem = EventsManager.getLiveEventById(id, true)
				if (liveItem != null) {
					LiveVideoNotificationRepository.removeLiveVideoNotification(liveItem)
					val app = SportCaster.getInstance()
					val livevideoNotification = NotificationsHelper.getLiveVideoStartedNotification(app.applicationContext, liveItem)
					if (livevideoNotification != null) {
						val manager = NotificationManagerCompat.from(app.applicationContext)
						// The notification ID is the current time in milliseconds truncated to Int
						// and is not stored anywhere.
						manager.notify(System.currentTimeMillis().toInt(), livevideoNotification)
						completer.set(Result.success())
					} else {
						completer.set(Result.failure())
					}
				} else {
					Diagnostics.w(TAG, "future unable to find $id")
					// observeForever must be called on the main thread, so registration and the
					// refetch are posted there. The completer stays unset until the observer
					// fires.
					val mainHandler = Handler(Looper.getMainLooper())
					mainHandler.post {
						// This is captured before registering because observeForever immediately
						// delivers any current value, which must be skipped as stale.
						stalePayload = EventsManager.getEventsPayloadLiveData().value
						EventsManager.getEventsPayloadLiveData().observeForever(getLiveVideoObserver(id, completer))
						EventsManager.fetchAllEvents()
					}
				}
			} else {
				Diagnostics.w(TAG, "future has null id!")
				completer.set(Result.failure())
			}
		}
	}

	/**
	 * Repeats startWork's lookup-and-notify steps on the first fresh payload. It completes with
	 * failure if the event is still absent or the payload's events are null.
	 */
	private fun getLiveVideoObserver(videoId: String, completer: CallbackToFutureAdapter.Completer<Result>): Observer<EventsPayload> {
		Diagnostics.w(TAG, "getLiveVideoObserver $videoId")
		return liveVideoObserver ?: object : Observer<EventsPayload> {
			override fun onChanged(eventsPayload: EventsPayload) {
				Diagnostics.w(TAG, "getLiveVideoObserver::onChanged $videoId")
				if (eventsPayload === stalePayload) return
				// Any payload after the refetch detaches the observer. An event still
				// missing after the refetch completes with failure.
				if (eventsPayload.events != null) {
					EventsManager.getEventsPayloadLiveData().removeObserver(this)
					val liveItem = EventsManager.getLiveEventById(videoId, true)
					if (liveItem != null) {
						LiveVideoNotificationRepository.removeLiveVideoNotification(liveItem)
						val app = SportCaster.getInstance()
						val livevideoNotification = NotificationsHelper.getLiveVideoStartedNotification(app.applicationContext, liveItem)
						if (livevideoNotification != null) {
							val manager = NotificationManagerCompat.from(app.applicationContext)
							manager.notify(System.currentTimeMillis().toInt(), livevideoNotification)
							completer.set(Result.success())
						} else {
							completer.set(Result.failure())
						}
					} else {
						completer.set(Result.failure())
					}
				} else {
					EventsManager.getEventsPayloadLiveData().removeObserver(this)
					completer.set(Result.failure())
				}
			}
		}.also {
			liveVideoObserver = it
		}
	}

	companion object {
		private const val KEY_LIVE_VIDEO_ID = "KEY_LIVE_VIDEO_ID"

		private const val TAG = "LiveVideoNotificationWorker"

		/**
		 * Schedules a notification, to show up the same as normal app started notifications.
		 * If the time of the live video has already passed, the notification will show up in 10 seconds.
		 *
		 * @param eventInterface The [eventInterface] we want to display a notification for
		 */
		fun scheduleNotification(eventInterface: EventData): String? {
			// Events with no start time are not scheduled, and the method returns null.
			eventInterface.startTimeInSeconds?.let {
				val dueTime = TimeUnit.SECONDS.toMillis(it)
				// For example, a start of 1000 s with now at 900,000 ms gives dueTime 1,000,000 ms
				// and a 100,000 ms delay. With now at 1,200,000 ms, the delay is the fixed 10,000
				// ms.
				val delayedTime = if (System.currentTimeMillis() > dueTime) {
					// we're already past the start time of the live item.  show it immediately.
					TimeUnit.SECONDS.toMillis(IMMEDIATE_LAUNCH_DURATION_IN_SECONDS)
				} else {
					// we can play this live video when we see the scheduled time.
					dueTime - System.currentTimeMillis()
				}

				val inputData = workDataOf(KEY_LIVE_VIDEO_ID to eventInterface.ID)

				val notificationWork = OneTimeWorkRequestBuilder<LiveVideoNotificationWorker>().apply {
					setInputData(inputData)
					setInitialDelay(delayedTime, TimeUnit.MILLISECONDS)
				}.build()

				val workManager = WorkManager.getInstance()
				val workManagerResult = workManager.enqueue(notificationWork)
				// result.get() blocks the calling thread until the enqueue operation has finished.
				Diagnostics.w(TAG, "Notification scheduled for ${Date(System.currentTimeMillis() + delayedTime)} - result:${workManagerResult.result.get()}")

				return notificationWork.id.toString()
			}
			return null
		}

		/**
		 * notificationWorkId must be a UUID string as returned by scheduleNotification;
		 * UUID.fromString throws IllegalArgumentException on other text.
		 */
		fun cancelScheduledNotification(notificationWorkId: String) {
			val workManager = WorkManager.getInstance()
			workManager.cancelWorkById(UUID.fromString(notificationWorkId))
		}
	}
}

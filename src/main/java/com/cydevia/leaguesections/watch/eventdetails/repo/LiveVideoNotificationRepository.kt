/*
 * Tracks scheduled live video notifications in a preference that maps each event id to a set
 * holding the notification time in milliseconds and the work id. Scheduling hands the event to
 * LiveVideoNotificationWorker and records the work id it returns. Removal and cancel-all read the
 * work id back from each set to cancel the work, then rewrite the preference. Saving first drops
 * entries more than an hour old, which keeps old entries from piling up.
 */
package com.cydevia.leaguesections.watch.eventdetails.repo

import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.watch.eventdetails.work.LiveVideoNotificationWorker
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.Preferences
import java.util.concurrent.TimeUnit

object LiveVideoNotificationRepository {
    @Suppress("MemberVisibilityCanBePrivate")
    fun scheduleNotification(eventInterface: EventData) {
        // Under-18 users get no notification, and nothing is stored for them.
        if (UserManager.isUserUnder18()) {
            Diagnostics.i(TAG, "Skipping notification scheduling for U18 user.")
            return
        }
        // Events with a null or empty id skip the duplicate check and go straight to the worker.
        if (!eventInterface.id.isNullOrEmpty() && hasNotificationScheduled(eventInterface.id.orEmpty())) {
            Diagnostics.i(TAG, "Notification for video ${eventInterface.id} already scheduled.")
            return
        }

        // An entry is stored only when the worker returns a non-null work id.
        LiveVideoNotificationWorker.scheduleNotification(eventInterface)?.let { workId ->
            saveLiveVideoNotification(eventInterface, workId)
        }
    }

    fun hasNotificationScheduled(liveVideoId: String) =
        getLiveVideoNotificationSet(liveVideoId) != null

    private fun getLiveVideoNotificationSet(liveVideoId: String) =
        Preferences.getMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS)?.get(liveVideoId)

    private fun saveLiveVideoNotification(eventInterface: EventData, workId: String) {
        val liveVideoId = eventInterface.id
        // Seconds are converted to milliseconds, so a start of 90 s becomes 90000 ms.
        var scheduledNotificationTime = eventInterface.startTimeInSeconds?.let { TimeUnit.SECONDS.toMillis(it) }

        if (liveVideoId == null || scheduledNotificationTime == null) {
            return
        } else if (System.currentTimeMillis() > scheduledNotificationTime) {
            scheduledNotificationTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(4)
        }

        // The stored map is copied into a new HashMap before it is changed, and a missing
        // preference gives an empty map.
        val scheduledTimestamps =
            Preferences.getMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS)?.let { stored ->
                HashMap<String, Set<String>>(stored.size).apply {
                    putAll(stored)
                }
            } ?: HashMap()  // if there are no saved timestamps, enforce a type of hashmap

        purgeStaleLiveVideoNotifications(scheduledTimestamps)

        // LinkedHashSet keeps insertion order, putting the timestamp first and the work id last.
        // The purge reads the first element and the removal paths read the last one.
        val setValues = LinkedHashSet<String>()
        setValues.add(scheduledNotificationTime.toString())
        setValues.add(workId)
        // An existing entry for the same id is replaced.
        scheduledTimestamps[liveVideoId] = setValues
        Preferences.setMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS, scheduledTimestamps)
    }

    @Suppress("unused")
    fun removeLiveVideoNotificationById(videoId: String) {
        (Preferences.getMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS)?.apply {
            // The preference is rewritten only when the id was present. This path does not cancel
            // the scheduled work.
            if (this.remove(videoId) != null) {
                Preferences.setMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS, this)
            }
        })
    }

    /**
     * Removes a scheduled notification for [eventInterface]
     * @param eventInterface Event to remove scheduled notification for
     * @return true on successful removal. Else, false.
     */
    fun removeLiveVideoNotification(eventInterface: EventData): Boolean {
        return Preferences.getMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS)?.run {
            // The work id is taken as the last element of the removed set, and the map without
            // that entry is written back.
            val set = remove(eventInterface.id)
            if (set == null) {
                false
            } else {
                set.lastOrNull()?.let {workID ->
                    LiveVideoNotificationWorker.cancelScheduledNotification(workID)
                }

                Preferences.setMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS, this)
                true
            }
        } ?: false
    }

    private fun purgeStaleLiveVideoNotifications(map: HashMap<String, Set<String>>) {
        if (map.isNotEmpty()) {
            // An entry is stale when its time is more than an hour in the past. A time stored 61
            // minutes ago is purged, while one stored 59 minutes ago stays.
            val oneHourAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
            val keysToPurge = mutableListOf<String>()
            map.asIterable().forEach { entry ->
                // valid values will always have 2 entries, timestamp and work ID
                if (entry.value.size == 2) {
                    // A timestamp that cannot be parsed becomes 0, which is older than one hour
                    // ago, so that entry is purged.
                    val notificationTime: Long = entry.value.firstOrNull()?.toLongOrNull() ?: 0

                    if (notificationTime < oneHourAgo) {
                        keysToPurge.add(entry.key)
                    }
                }

            }
            // Keys are collected first and removed after the loop, so the map is not changed while
            // it is being iterated.
            keysToPurge.forEach { liveVideoId ->
                map.remove(liveVideoId)
            }
        }
    }

    /**
     * Cancel all scheduled live video notification work and clear the stored entries
     */
    fun cancelAllLiveVideoNotifications() {
        (Preferences.getMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS)?.values?.forEach {
            // Each set's last element is treated as its work id.
            it.lastOrNull()?.let{ workID ->
                LiveVideoNotificationWorker.cancelScheduledNotification(workID)
            }
        })

        // Work is cancelled before the preference is reset, because the work ids can only be read
        // from it.
        Preferences.setMapSetPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS, null)
        Diagnostics.i(TAG, "Cancelled all scheduled live video notifications.")
    }

    /**
     * Remove all preference values that store the scheduled notification times. Work won't be
     * cancelled.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun purgeAllLiveVideoNotificationTimestamps() {
        Preferences.setMapPref(PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS, null)
    }
}

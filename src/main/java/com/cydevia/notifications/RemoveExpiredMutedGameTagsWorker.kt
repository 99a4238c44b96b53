/*
 * Worker that clears expired entries from a stored map of event id to expiry time in milliseconds.
 * It keeps the unexpired entries, asks AlertsManager to drop the mute tags of the expired ids, and
 * returns success even when the preference is absent. When the map empties, it also cancels all
 * work under MUTE_GAME_WORK_CLEAN_UP_TAG and clears the preference, ending the periodic cleanup.
 */
package com.cydevia.notifications

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.Preferences

class RemoveExpiredMutedGameTagsWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {

        val mutedGameEventIdsSlatedForCleanUp = Preferences.getMapPref("prefTagsSlatedForCleanUp")

        mutedGameEventIdsSlatedForCleanUp?.let {

            // Every entry is compared to this one timestamp, so an expiry of 1000 against a now of
            // 2000 counts as expired.
            val time = System.currentTimeMillis()
            val expiredMutedGameEventIds = mutableListOf<String>()

            // A null key or value fails on !!, and a non-numeric value makes toLong throw.
            it.forEach { (eventId, expirationTimeInMilliSeconds) ->
                if (expirationTimeInMilliSeconds!!.toLong() < time) {
                    expiredMutedGameEventIds.add(eventId!!)
                }
            }

            // Ids are removed only after the loop, so the map is not changed while forEach walks
            // it.
            expiredMutedGameEventIds.forEach { eventId -> it.remove(eventId) }

            Diagnostics.d(EXPIRED_WORKER_TAG, "removing mute game tags for eventIds: $expiredMutedGameEventIds")

            // if there are no muted game ids slated for clean up
            // remove periodic clean up task
            // and set slated mute game ids to null
            if (it.isEmpty()) {
                WorkManager.getInstance(context).cancelAllWorkByTag(MUTE_GAME_WORK_CLEAN_UP_TAG)
                Diagnostics.d(EXPIRED_WORKER_TAG, "cancelling periodic work since all mute game tags are cleared")
                Preferences.setMapPref("prefTagsSlatedForCleanUp", null)
            } else {
                Preferences.setMapPref("prefTagsSlatedForCleanUp", it)
            }

            // This runs after the preference is written and is still called when the list is
            // empty.
            AlertsManager.removeMuteGameTagsForEvents(expiredMutedGameEventIds)
        }

        return ListenableWorker.Result.success()
    }
}

package com.cydevia.notifications

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.Preferences

/**
 * Removes the mute game tags that existed when the app was upgraded. AlertsManager.upgradeIfNeeded
 * saves them under [PREF_EXISTING_MUTE_GAME_TAGS] before it schedules this work.
 */
class RemoveMutedGameTagsOnUpgradeWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        val existingTags = Preferences.getStringSetPref(PREF_EXISTING_MUTE_GAME_TAGS)
        if (!existingTags.isNullOrEmpty()) {
            Diagnostics.d(UPGRADE_WORKER_TAG, "work triggered to remove ${existingTags.size} mute game tags")
            AlertsManager.removeMuteGameTagsOnUpgrade(existingTags)
        }
        return ListenableWorker.Result.success()
    }

    private companion object {
        const val PREF_EXISTING_MUTE_GAME_TAGS = "prefExistingMuteGameTags"
    }
}

package com.cydevia.data.persistence.alerts.repository

import android.content.Context
import android.widget.Toast
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.notifications.RemoveExpiredMutedGameTagsWorker
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.urbanairship.UAirship
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val SHARED_PREFS_NTFCN_ALERTS = "SHARED_PREFS_NTFCN_ALERTS"
const val PREF_TAGS_SLATED_FOR_CLEAN_UP = "prefTagsSlatedForCleanUp"
const val PREF_EXISTING_MUTE_GAME_TAGS = "prefExistingMuteGameTags"

/**
 * Every tag change goes through the shared Urban Airship channel, and a toast listing the change
 * appears only while the debug toast setting is on.
 */
class AlertsRepoImpl: IAlertsRepo {

    // Fields/Mutable State
    //------------------------------------------------------------------------------------------------------------------------
    private val persistenceHelper = PersistenceHelper(SHARED_PREFS_NTFCN_ALERTS)


    // Methods/Logic
    //------------------------------------------------------------------------------------------------------------------------
    // region Urban Airship Tag Management (add, remove, query, etc.) for Notifications

    /**
     * Add UA tag(s) to the Urban Airship instance in order to receive push notifications for a specific alert.
     *
     * @param uaTags a [Set] of UA tags to add
     */
    override fun addUaTags(uaTags: Set<String>) {
        // An empty set is skipped, so no tag edit is applied and no toast is shown.
        if (uaTags.isNotEmpty()) {
            UAirship.shared().channel.editTags().addTags(uaTags).apply()
            if (DebugSettingsRepository.isUrbanAirshipChangesToastDisplay) {
                // The toast is posted on Dispatchers.Main because Android toasts must be shown
                // from a thread with a Looper.
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    Toast.makeText(SportCaster.getInstance(), "UA tags added: $uaTags", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Remove UA tag(s) from the Urban Airship instance in order to stop receiving push notifications for a specific alert.
     *
     * @param uaTags a [Set] of UA tags to remove
     */
    override fun removeUaTags(uaTags: Set<String>) {
        if (uaTags.isNotEmpty()) {
            UAirship.shared().channel.editTags().removeTags(uaTags).apply()
            if (DebugSettingsRepository.isUrbanAirshipChangesToastDisplay) {
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    Toast.makeText(SportCaster.getInstance(), "UA tags removed: $uaTags", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Convenience method to remove UA tag(s) from the Urban Airship instance and add a different set of tag(s) in order
     * to receive the appropriate push notifications for a specific alert.
     *
     * @param tagsToRemove a [Set] of UA tags to remove
     * @param tagsToAdd a [Set] of UA tags to add
     */
    override fun replaceUaTags(tagsToRemove: Set<String>, tagsToAdd: Set<String>) {
        // Both sets go through a single editor, so the removals and additions are applied together
        // by one apply(). Unlike the add and remove methods, this one does not skip empty sets.
        UAirship.shared().channel.editTags().removeTags(tagsToRemove).addTags(tagsToAdd).apply()
        if (DebugSettingsRepository.isUrbanAirshipChangesToastDisplay) {
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                Toast.makeText(SportCaster.getInstance(), "UA tags removed: $tagsToRemove, UA tags added: $tagsToAdd",
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Query whether a specific UA tag value exists on the Urban Airship channel.
     *
     * @param uaTag a [String] tag value to query
     * @param defaultValue a [Boolean] value returned when the tag does not exist
     *
     * @return true if UA tag exists; otherwise [defaultValue]
     */
    override fun getAlertSettingForUaTag(uaTag: String, defaultValue: Boolean): Boolean {
        val foundMappedSetting = UAirship.shared().channel.tags.firstOrNull { it == uaTag }

        // A present tag always gives true. An absent tag gives defaultValue, so passing true makes
        // the result true whether or not the tag exists.
        return foundMappedSetting != null || defaultValue
    }

    /**
     * Convenience method to remove ALL UA tags relevant to a specific participant ID plus league.
     *
     * @param participantCbsId a [String] CydeVia ID for the participant for which to remove all relevant
     * [UrbanAirship] tags
     * @param leagueInt an [Int] value identifying the league for the participant for which to remove all relevant
     * [UrbanAirship] tags
     */
    override fun removeUaTagsForParticipant(participantCbsId: String, leagueInt: Int) {
        val participantNewsUaTagPrefix = UaTagHelper.buildParticipantNewsUaTagPrefix(participantCbsId, leagueInt)
        val participantUaTagPrefix = UaTagHelper.buildParticipantUaTagPrefix(participantCbsId, leagueInt)
        val teamUaTag = UaTagHelper.buildTeamUaTag(participantCbsId, leagueInt)

        // This matches tags by either prefix, plus the single exact team tag. Nothing is edited
        // when no tag matches.
        var uaTagsToRemove = UAirship.shared().channel.tags
            .filter { it.startsWith(participantNewsUaTagPrefix) || it.startsWith(participantUaTagPrefix) || it == teamUaTag}
            .toSet()

        if (uaTagsToRemove.isNotEmpty()) {
            UAirship.shared().channel.editTags().removeTags(uaTagsToRemove).apply()
            if (DebugSettingsRepository.isUrbanAirshipChangesToastDisplay) {
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    Toast.makeText(SportCaster.getInstance(), "UA tags removed: $uaTagsToRemove", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Convenience method to remove ALL UA tags relevant to a specific event ID + league.
     *
     * @param eventId a [String] CydeVia ID for the event for which to remove all relevant
     * [UrbanAirship] tags
     * @param leagueInt an [Int] value identifying the league an event for which all relevant [UrbanAirship]
     * tags should be removed
     */
    override fun removeUaTagsForEvent(eventId: String, leagueInt: Int) {
        val eventUaTagPrefix = UaTagHelper.buildEventUaTagPrefix(eventId, leagueInt)

        var uaTagsToRemove = UAirship.shared().channel.tags
            .filter { it.startsWith(eventUaTagPrefix) }
            .toSet()

        if (uaTagsToRemove.isNotEmpty()) {
            UAirship.shared().channel.editTags().removeTags(uaTagsToRemove).apply()
            if (DebugSettingsRepository.isUrbanAirshipChangesToastDisplay) {
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
                    Toast.makeText(SportCaster.getInstance(), "UA tags removed: $uaTagsToRemove", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Convenience method to get any UA tags relevant to [MuteGameFragment].
     *
     * @return a [Set] of [String] UA tag values that match the search expression, or null if there are none
     */
    override fun getExistingMuteGameTags(): Set<String>? {
        // The result is null rather than an empty set when no channel tag starts with "muteGame".
        return UAirship.shared().channel.tags
            .filter { it.startsWith("muteGame") }
            .toSet()
            .takeIf { it.isNotEmpty() }
    }
    // endregion

    // region Shared Preferences for One-Off/Non-Push General Notification Behaviors
    override fun saveBehaviorPref(pref: String, value: Boolean) =
        persistenceHelper.writeBoolean(pref, value)

    override fun getBehavior(pref: String, defVal: Boolean) =
        persistenceHelper.readBoolean(pref, defVal)

    override fun scheduleMuteGameTagCleanUp(eventId: String, context: Context, eventStartTime: Long?) {
        // The map is keyed by event ID, and its values are epoch-millisecond strings. A missing
        // preference starts an empty map.
        val muteTagsToRemove = Preferences.getMapPref(PREF_TAGS_SLATED_FOR_CLEAN_UP) ?: mutableMapOf()
        if (DebugSettingsRepository.isMuteGameTagCleanUpIntervalShortened) {
            scheduleDebugRemoveTagWorker(muteTagsToRemove, eventId, context)
        } else {
            scheduleRemoveTagsWorker(muteTagsToRemove, eventId, context, eventStartTime)
        }
    }

    private fun scheduleDebugRemoveTagWorker(muteTagsToRemove: MutableMap<String, String>, eventId: String, context: Context) {
        // The debug path stores the current time for the event rather than an expiry two weeks
        // later.
        muteTagsToRemove[eventId] = System.currentTimeMillis().toString()
        Preferences.setMapPref(PREF_TAGS_SLATED_FOR_CLEAN_UP, muteTagsToRemove)

        // Shortened debug interval: run the clean-up every 15 minutes
        val periodicRemoveTagsRequest = PeriodicWorkRequestBuilder<RemoveExpiredMutedGameTagsWorker>(
            15L, TimeUnit.MINUTES)
            .addTag("muteGameWorkCleanUpTag")
            .build()

        // REPLACE restarts the debug periodic task on every call. Fifteen minutes is the shortest
        // interval WorkManager allows for periodic work.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "debugMuteGamePeriodicCleanUpTask",
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicRemoveTagsRequest
        )
    }

    private fun scheduleRemoveTagsWorker(muteTagsToRemove: MutableMap<String, String>, eventId: String, context: Context, eventStartTime: Long?) {
        // An unknown start time counts the two weeks from now.
        val eventStartTimeOrCurrentTimeMillis = eventStartTime ?: System.currentTimeMillis()

        // Mute game tags expire two weeks after the event start (or now, if the start time is unknown)
        val muteGameTagsTwoWeeksFromStartTime = TimeUnit.DAYS.toMillis(14)

        // Example: a start of 1,000,000,000,000 plus 1,209,600,000 (14 days) stores
        // "1001209600000". Muting the same event again overwrites its entry.
        muteTagsToRemove[eventId] = (eventStartTimeOrCurrentTimeMillis + muteGameTagsTwoWeeksFromStartTime).toString()

        // The map is saved before the work is enqueued, so the entry is persisted even when KEEP
        // leaves an already enqueued task running.
        Preferences.setMapPref(PREF_TAGS_SLATED_FOR_CLEAN_UP, muteTagsToRemove)

        val periodicRemoveTagsRequest = PeriodicWorkRequestBuilder<RemoveExpiredMutedGameTagsWorker>(1,
            TimeUnit.DAYS)
            .addTag("muteGameWorkCleanUpTag")
            .build()

        // KEEP leaves an already enqueued daily task and its schedule in place, and this request
        // is dropped.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("muteGamePeriodicCleanUpTask",
            ExistingPeriodicWorkPolicy.KEEP, periodicRemoveTagsRequest)
    }

    override fun removeUnmutedGameFromMuteGameCleanUp(eventId: String, context: Context) {
        val muteTagsToRemove = Preferences.getMapPref(PREF_TAGS_SLATED_FOR_CLEAN_UP)
        muteTagsToRemove?.remove(eventId)
        muteTagsToRemove?.let { Preferences.setMapPref(PREF_TAGS_SLATED_FOR_CLEAN_UP, it) }

        // Both the debug and daily requests carry "muteGameWorkCleanUpTag", so this cancels either
        // one. It also cancels when no map was ever stored.
        if (muteTagsToRemove == null || muteTagsToRemove.isEmpty()) {
            // No mute game tags left to clean up, so stop the clean-up worker
            WorkManager.getInstance(context).cancelAllWorkByTag("muteGameWorkCleanUpTag")
        }
    }
    // endregion
}

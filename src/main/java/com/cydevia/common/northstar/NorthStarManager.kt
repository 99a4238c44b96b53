package com.cydevia.common.northstar

import android.content.Context
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.common.utils.Clock
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.Preferences

/**
 * Preference key for a map of northstar id to its end time, stored as a decimal string.
 */
private const val PREF_CLOSED_NORTHSTARS = "closedNorthStars"

/**
 * Class to hold the logic behind NorthstarManager work.
 */
class NorthStarManager {

    /**
     * Returns all stored NorthStar images and associated options.
     * This will also return the debug configurable NorthStar
     * item, if one is set.
     */
    fun getNorthStarListForNewsWithDebugSupport(context: Context, arenaId: String): List<NorthStarModel> {
        // Get all northstars from AppConfig
        val northstars: List<Northstar> = AppConfigManager.getNorthStarsInNews(arenaId)
        // Build them into a list of NorthStarModels
        var northStarModels = northstars.mapNotNull { NorthStarModel.build(context, it, false) }
        // Filter them by whether or not they have been closed and whether they are active today
        northStarModels = northStarModels.filter { !isNorthStarClosed(it.id, it.endTime) && it.isActiveGivenTodaysDate }

        // If a debug NorthStar exists and has not been closed, this will add it
        // to the list of NorthStars that are eligible for showing
        DebugSettingsRepository.getDebugNorthstar(false)?.apply {
            // The debug northstar is checked only for closed state, not for today's date, and it
            // is always appended last.
            if (!isNorthStarClosed(id, endTime)) {
                northStarModels = northStarModels.toMutableList().also { it.add(this) }
            }
        }
        return northStarModels
    }

    /**
     * Returns all stored NorthStar images and associated options.
     * This will also return the debug configurable NorthStar
     * item, if one is set.
     */
    fun getNorthStarListForHomeFeedWithDebugSupport(context: Context, arenaId: String): List<NorthStarModel> {
        // Get all northstars from AppConfig
        val northstars: List<Northstar> = AppConfigManager.getNorthStarsInHomeFeed(arenaId)
        // Build them into a list of NorthStarModels
        var northStarModels = northstars.mapNotNull { NorthStarModel.build(context, it, false) }
        // Filter them by whether or not they have been closed and whether they are active today
        northStarModels = northStarModels.filter { !isNorthStarClosed(it.id, it.endTime) && it.isActiveGivenTodaysDate }

        // If a debug NorthStar exists and has not been closed, this will add it
        // to the list of NorthStars that are eligible for showing
        DebugSettingsRepository.getDebugNorthstar(false)?.apply {
            if (!isNorthStarClosed(id, endTime)) {
                northStarModels = northStarModels.toMutableList().also { it.add(this) }
            }
        }
        return northStarModels
    }

    /**
     * Returns all stored NorthStar images and associated options that pass [isActive].
     * This will also return the debug configurable NorthStar
     * item, if one is set.
     */
    fun getNorthStarListForScoresWithDebugSupport(
        context: Context,
        arenaId: String,
        isLargeNorthStarEnabled: Boolean?,
        isActive: (NorthStarModel) -> Boolean,
    ): List<NorthStarModel> {
        // Get all northstars from AppConfig
        val northstars: List<Northstar> = AppConfigManager.getNorthStarsInScores(arenaId)
        // Build them into a list of NorthStarModels
        var northStarModels = northstars.mapNotNull { northStar ->
            NorthStarModel.build(context, northStar, isLargeNorthStarEnabled ?: false)
                ?.takeIf(isActive)
        }

        // If a debug NorthStar exists, this will add it
        // to the list of NorthStars that are eligible for showing
        DebugSettingsRepository.getDebugNorthstar(isLargeNorthStarEnabled)?.apply {
            // On the scores path the debug northstar skips both the closed check and the isActive
            // filter.
            northStarModels = northStarModels.toMutableList().also { it.add(this) }
        }
        return northStarModels
    }

    /**
     * @return true if the given northstar has been closed,
     * based on whether or not the provided endTime matches the stored end time
     * for that NorthStar.
     */
    fun isNorthStarClosed(northStarId: String, northStarEndTime: Long?): Boolean {
        val allClosedNorthstars = getAllClosedNorthstars()

        return if (allClosedNorthstars != null) {
            // A northstar counts as closed only while the stored end time equals the given one. If
            // its end time changes, it becomes eligible again. With no stored map at all, nothing
            // is closed.
            allClosedNorthstars.containsKey(northStarId) &&
                allClosedNorthstars.getOrElse(northStarId) { null }?.toLongOrNull() == northStarEndTime
        } else {
            false
        }
    }

    /**
     * Adds the provided NorthStar to the set of closed NorthStars.
     * The NorthStar is mapped by ID and end time, so the NorthStar can be re-shown
     * if its end time is updated.
     * This will also remove all North Stars from the set of closed stars whose end time
     * is before the current time.
     */
    fun setNorthStarClosed(northStarModel: NorthStarModel) {
        val northStarId = northStarModel.id
        val northStarEndTime = northStarModel.endTime
        // Store the NorthStar's id and end time
        var alreadyClosed: MutableMap<String, String>? =
            Preferences.getMapPref(PREF_CLOSED_NORTHSTARS) ?: HashMap()
        // Iterate through all entries and remove those whose end time has passed
        val clock = Clock()
        // Entries whose end time, in seconds, is already past are dropped here, so the map only
        // holds closes that can still matter. Stored values must parse as Long.
        alreadyClosed?.values?.removeIf { it.toLong() < clock.currentTimeSeconds() }
        // With no end time nothing is recorded and the northstar is not closed. The pruned map is
        // still saved.
        northStarEndTime?.let { northStarEndTime ->
            alreadyClosed?.set(northStarId, northStarEndTime.toString())
        }
        Preferences.setMapPref(PREF_CLOSED_NORTHSTARS, alreadyClosed)
    }

    fun getAllClosedNorthstars(): MutableMap<String, String>? = Preferences.getMapPref(PREF_CLOSED_NORTHSTARS)

    fun clearClosedItemsForDebugSettings() {
        Preferences.setStringSetPref(PREF_CLOSED_NORTHSTARS, null)
    }

    fun setClosedNorthStarsForDebugSettings(closedMap: Map<String, String>) {
        // Replaces the whole stored map rather than merging into it.
        Preferences.setMapPref(PREF_CLOSED_NORTHSTARS, closedMap)
    }
}

/*
 * Builds the north star promo models for a league by filtering the app-config entries and then
 * appending an optional debug entry. Closed entries are read once from the "closedNorthStars"
 * preference map, which is keyed by id and stores an end time as a string. That same map is
 * checked for both the config entries and the debug one. An entry counts as closed only while its
 * stored value parses to a long equal to its current end time, so giving it a new end time makes
 * it show again.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.leaguesections.scores.ui.model.NorthStarModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.Preferences

object NorthStarProvider {

    fun getNorthStars(league: String, isLargeNorthStarEnabled: Boolean?): List<NorthStarModel> {
        val northStarsToShow = ArrayList<NorthStarModel>()

        val northStarsFromAppConfig = AppConfigManager.getNorthStars(league)
        val clonedClosedNorthstars = getAllClosedNorthstars()
        for (northstar in northStarsFromAppConfig) {
            if (!northstar.id.isNullOrEmpty() && northstar.isAvailableInCurrentLocale() && !northStarWasClosed(northstar, clonedClosedNorthstars)) {
                // The last argument is true only when the caller passed true, with null counting
                // as false, and the entry also has a large image.
                val model = NorthStarModel(northstar.title, northstar.description, northstar.action, northstar.background,
                        northstar.thumbnail, northstar.imageLarge, northstar.cta, northstar.id,
                        northstar.maxVersion, northstar.minVersion, northstar.startTime, northstar.endTime,
                        isLargeNorthStarEnabled == true && northstar.imageLarge != null)
                northStarsToShow.add(model)
            }
        }

        val debugNorthstar = DebugSettingsRepository.getDebugNorthstar(isLargeNorthStarEnabled)
        if (debugNorthstar != null) {
            var isDebugNorthstarClosed = false
            if (clonedClosedNorthstars != null) {
                val closedEndTime = clonedClosedNorthstars[debugNorthstar.id]
                isDebugNorthstarClosed = closedEndTime?.toLongOrNull() == debugNorthstar.endTime
            }
            if (!isDebugNorthstarClosed) {
                northStarsToShow.add(debugNorthstar)
            }
        }

        return northStarsToShow
    }

    private fun northStarWasClosed(northStarItem: Northstar, closedNorthStars: Map<String, String>?): Boolean {
        // With no stored map, nothing has been closed yet, so every entry passes this check.
        if (closedNorthStars == null) {
            return false
        }
        val northstarUnixEndTime = northStarItem.endTime
        return closedNorthStars[northStarItem.id]?.toLongOrNull() == northstarUnixEndTime
    }

    private fun getAllClosedNorthstars(): Map<String, String>? {
        return Preferences.getMapPref("closedNorthStars")
    }

}

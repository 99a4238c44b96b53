/*
 * Holds both the real and the simulated week sets taken from one create-pool query result. It
 * picks between them each time they are read. Each getter asks DebugSettingsRepository on every
 * call, so flipping the debug flag takes effect without rebuilding the payload. Pick'em and
 * survivor are checked with separate flags, so one can use the simulated season while the other
 * uses the real one.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.picks.PicksCreatePoolDataQuery
import com.cydevia.settings.debug.DebugSettingsRepository

class PickemCreatePoolPayload(
    val pickemSeasonWeeks: PickemSeasonWeeks,
    val simulatedPickemSeasonWeeks: PickemSeasonWeeks,
    val survivorWeeks: List<PicksWeekModel>?,
    val simulatedSurvivorSeasonWeeks: List<PicksWeekModel>?,
) {
    // The simulated season is used when it is forced from the debug settings.
    fun getPickemWeeksForSeason(gameType: GameType): List<PicksWeekModel>? =
        if (DebugSettingsRepository.isSimulatedSeasonIdForced(isSurvivor = false)) {
            simulatedPickemSeasonWeeks.getPickemSeasonWeeks(gameType)
        } else {
            pickemSeasonWeeks.getPickemSeasonWeeks(gameType)
        }

    fun getSurvivorWeeksForSeason(): List<PicksWeekModel>? =
        if (DebugSettingsRepository.isSimulatedSeasonIdForced(isSurvivor = true)) {
            simulatedSurvivorSeasonWeeks
        } else {
            survivorWeeks
        }

    companion object {
        /**
         * Builds all four sets up front from the same data, so a later flag change can switch sets
         * without a new query.
         */
        fun build(data: PicksCreatePoolDataQuery.Data) = PickemCreatePoolPayload(
            pickemSeasonWeeks = PickemSeasonWeeks.build(data, isSimulated = false),
            simulatedPickemSeasonWeeks = PickemSeasonWeeks.build(data, isSimulated = true),
            survivorWeeks = data.getSurvivorWeeks(),
            simulatedSurvivorSeasonWeeks = data.getSimulatedSurvivorWeeks(),
        )
    }
}

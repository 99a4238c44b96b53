package com.cydevia.pickem.createpool.ui.viewmodel

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.picks.PicksCreatePoolDataQuery

/**
 * The week lists for a football pool's picks, one per game type.
 */
data class PickemSeasonWeeks(
    val nflWeeks: List<PicksWeekModel>?,
    val comboWeeks: List<PicksWeekModel>?,
    val collegeWeeks: List<PicksWeekModel>?
) {
    /**
     * Picks the simulated or regular query lists once, so callers read either set through the same
     * three fields.
     */
    companion object {
        /**
         * @param isSimulated `false` to choose [getNflPickemWeeks] etc., or `true` to choose [getNflSimulatedPickemWeeks] etc.
         * @return A [PickemSeasonWeeks] instance built from [data].
         */
        fun build(
            data: PicksCreatePoolDataQuery.Data,
            isSimulated: Boolean
        ): PickemSeasonWeeks {
            if (isSimulated) {
                return PickemSeasonWeeks(
                    data.getNflSimulatedPickemWeeks(),
                    data.getComboSimulatedPickemWeeks(),
                    data.getCollegeSimulatedPickemWeeks()
                )
            }
            // The combo list comes from getComboWeeks and the college list from getCollegeWeeks,
            // not from getter names ending in PickemWeeks.
            return PickemSeasonWeeks(
                data.getNflPickemWeeks(),
                data.getComboWeeks(),
                data.getCollegeWeeks()
            )
        }
    }

    /**
     * Match [gameType] to the correct list of season weeks.  This will be [nflWeeks], [comboWeeks], or [collegeWeeks].
     */
    fun getPickemSeasonWeeks(gameType: GameType): List<PicksWeekModel>? {
        // Return the appropriate list of Weeks based on the sport selected
        return when (gameType) {
            // Any other game type gives null, just like a list that is absent, so callers must
            // handle null either way.
            GameType.NFL -> this.nflWeeks
            GameType.COMBO -> this.comboWeeks
            GameType.COLLEGE -> this.collegeWeeks
            else -> null
        }
    }
}

/*
 * Groups a player's basketball stats into overall and conference sections, each with per-game
 * averages and season totals, built from one PlayerStatsModel.
 */
package com.cydevia.playerprofile.stats.model.basketball

import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsModel

class BasketballPlayerStats(val seasonAverages: BasketballSeasonAverages?, val seasonTotals: BasketballSeasonTotals?,
                            val conferenceTotals: BasketballSeasonTotals?, val conferenceAverages: BasketballSeasonAverages?) {

    companion object {
        /**
         * The overall block feeds the season sections and the conference block feeds the
         * conference ones. A null assets object or a null block gives placeholder-filled sections,
         * never null.
         */
        fun build(statsModel: PlayerStatsModel): BasketballPlayerStats {
            return BasketballPlayerStats(
                    BasketballSeasonAverages.build(statsModel.assets?.basketballOverall),
                    BasketballSeasonTotals.build(statsModel.assets?.basketballOverall),
                    BasketballSeasonTotals.build(statsModel.assets?.basketballConference),
                    BasketballSeasonAverages.build(statsModel.assets?.basketballConference))
        }
    }

    /**
     * Only the overall sections count here. Objects made by build always pass, because both
     * builders return non-null.
     */
    fun hasStatsAvailableForDisplay(): Boolean {
        return (seasonAverages != null) || (seasonTotals != null)
    }

}

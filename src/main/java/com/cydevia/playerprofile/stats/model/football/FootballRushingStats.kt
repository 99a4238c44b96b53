/*
 * Builds the rushing section's eight display strings from a nullable FootballRushing asset, or
 * null when there is none. Every field falls back to the empty-data placeholder, except fumbles,
 * which combines fumbles and fumbles lost through
 * PlayerProfileStatsHelper.buildStatAndSecondaryStat.
 */
package com.cydevia.playerprofile.stats.model.football

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballRushing
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballRushingStats(val attempts: String,
                           val yards: String,
                           val average: String,
                           val longestRun: String,
                           val touchdowns: String,
                           val fumbles: String,
                           val firstDowns: String,
                           val yardsPerGame: String) {

    companion object {
        fun build(rushing: FootballRushing?): FootballRushingStats? {
            return rushing?.let {
                val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
                // This return exits build directly from inside the let lambda, so the outer return
                // yields a value only in the null case, when let is skipped.
                return FootballRushingStats(attempts = it.attempts?.toString() ?: emptyData,
                                            yards = it.yards?.toString() ?: emptyData,
                                            average = it.yardsPerAttempt?.toString() ?: emptyData,
                                            longestRun = it.longYards?.toString() ?: emptyData,
                                            touchdowns = it.touchdowns?.toString() ?: emptyData,
                                            fumbles = PlayerProfileStatsHelper.buildStatAndSecondaryStat(it.fumbles?.toString(),
                                                                                                       it.fumblesLost?.toString()),
                                            firstDowns = it.firstDowns?.toString() ?: emptyData,
                                            yardsPerGame = it.yardsPerGame?.toString() ?: emptyData

                )
            }

        }
    }
}

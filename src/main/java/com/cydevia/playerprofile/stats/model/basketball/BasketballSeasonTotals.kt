/*
 * Turns a BasketballStats record into season totals as display strings. Plain counts are copied or
 * replaced by the empty-data placeholder. Minutes and points also pass through
 * NumberUtils.addCommasToNumber. Each shooting line joins a made/attempted fraction from
 * PlayerProfileStatsHelper with a percentage from PlayerUtils into one string. statsAvailable
 * records whether any source record was given.
 */
package com.cydevia.playerprofile.stats.model.basketball

import com.cydevia.common.primpy.model.player.playerstats.assets.basketball.BasketballStats
import com.cydevia.common.utils.NumberUtils
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * statsAvailable is the only var, so it can be changed after construction. Every other field is
 * fixed once built.
 */
class BasketballSeasonTotals(val gamesPlayed: String, val gamesStarted: String, val minutesPlayed: String,
                             val points: String, val fieldGoals: String, val freeThrows: String,
                             val threePointers: String, val rebounds: String, val offensiveRebounds: String,
                             val defensiveRebounds: String, val assists: String, val steals: String, val blocks: String,
                             val turnovers: String, val personalFouls: String, val seasonHighPoints: String,
                             val tripleDoubles: String, val doubleDoubles: String, val seasonHighRebounds: String,
                             val seasonHighAssists: String, var statsAvailable: Boolean) {

    // Missing values fall back to the empty-data placeholder string
    companion object {
        fun build(basketballStats: BasketballStats?): BasketballSeasonTotals {
            val empty = SportCaster.getInstance().getString(R.string.empty_data)
            val gamesPlayed = basketballStats?.gamesPlayed ?: empty
            val gamesStarted = basketballStats?.gamesStarted ?: empty
            val minutesPlayed = basketballStats?.totalMinutes ?: empty
            // When minutes are missing, the placeholder text itself is passed to the formatter.
            // The formatter therefore receives non-numeric input in that case, and the same holds
            // for points.
            val formattedMinutes = NumberUtils.addCommasToNumber(minutesPlayed)
            val totalPoints = basketballStats?.totalPoints ?: empty
            val formattedPoints = NumberUtils.addCommasToNumber(totalPoints)
            // Shooting lines pass the raw nullable fields, not the placeholder. How a missing
            // made, attempted or percentage value is shown depends on buildDisplayFraction,
            // convertDecimalToPercent and buildStatAndSecondaryStat.
            val fieldGoals = PlayerProfileStatsHelper.buildStatAndSecondaryStat(PlayerProfileStatsHelper.buildDisplayFraction(basketballStats?.fieldGoalsMade, basketballStats?.fieldGoalsAttempted), PlayerUtils.convertDecimalToPercent(basketballStats?.fieldGoalPercentage))
            val freeThrows = PlayerProfileStatsHelper.buildStatAndSecondaryStat(PlayerProfileStatsHelper.buildDisplayFraction(basketballStats?.freeThrowsMade, basketballStats?.freeThrowsAttempted), PlayerUtils.convertDecimalToPercent(basketballStats?.freeThrowsPercentage))
            val threePointers = PlayerProfileStatsHelper.buildStatAndSecondaryStat(PlayerProfileStatsHelper.buildDisplayFraction(basketballStats?.threePointersMade, basketballStats?.threePointersAttempted), PlayerUtils.convertDecimalToPercent(basketballStats?.threePointersPercentage))
            val rebounds = basketballStats?.totalRebounds ?: empty
            val offensiveRebounds = basketballStats?.totalOffensiveRebounds ?: empty
            val defensiveRebounds = basketballStats?.totalDefensiveRebounds ?: empty
            val assists = basketballStats?.totalAssists ?: empty
            val steals = basketballStats?.totalSteals ?: empty
            val blocks = basketballStats?.totalBlocks ?: empty
            val turnovers = basketballStats?.totalTurnovers ?: empty
            val fouls = basketballStats?.totalPersonalFouls ?: empty
            // Season highs and double-double or triple-double counts are copied unformatted,
            // unlike minutes and points.
            val maxPoints = basketballStats?.seasonHighPoints ?: empty
            val tripleDoubles = basketballStats?.tripleDoubles ?: empty
            val doubleDoubles = basketballStats?.doubleDoubles ?: empty
            val maxRebounds = basketballStats?.seasonHighRebounds ?: empty
            val maxAssists = basketballStats?.seasonHighAssists ?: empty

            // Formatted minutes and points, not the raw values, go in the third and fourth
            // positions. statsAvailable is false only for a null record, so a record whose fields
            // are all null still counts as available.
            val totalsObject = BasketballSeasonTotals(gamesPlayed, gamesStarted, formattedMinutes, formattedPoints,
                    fieldGoals, freeThrows, threePointers, rebounds, offensiveRebounds, defensiveRebounds, assists,
                    steals, blocks, turnovers, fouls, maxPoints, tripleDoubles, doubleDoubles, maxRebounds, maxAssists,
                    (basketballStats != null))
            return totalsObject
        }
    }

}

/*
 * Builds display strings for a goalkeeper's stats from a possibly null source record, following
 * the same pattern as the field player model. build looks up the empty-data text once through the
 * SportCaster instance and uses it for each missing count. Clean sheets and minutes are left null
 * when absent. The wins, draws and losses record is formatted from a string resource, and penalty
 * kicks are passed to a helper that produces a fraction.
 */
package com.cydevia.playerprofile.stats.model.soccer

import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerGoalkeeperStats
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerGoalieStats(
        val gamesPlayed: String,
        val gamesStarted: String,
        val record: String,
        val cleanSheets: String?,
        val minutesPlayed: String?,
        val fouled: String,
        val shotsFaced: String,
        val shotsOnGoalFaced: String,
        val saves: String,
        val goalsAllowed: String,
        val penaltyKicks: String,
        val fouls: String,
        val yellowCards: String,
        val redCards: String) {

    companion object {
        fun build(goalieStats: SoccerGoalkeeperStats?) : SoccerGoalieStats {
            val emptyDataText = SportCaster.getInstance().getString(R.string.empty_data)
            return SoccerGoalieStats(
                    gamesPlayed = goalieStats?.gamesPlayed?.toString() ?: emptyDataText,
                    gamesStarted = goalieStats?.gamesStarted?.toString() ?: emptyDataText,
                    record = SportCaster.getInstance().getString(R.string.player_profile_stats_wins_ties_losses, goalieStats?.wins, goalieStats?.draws, goalieStats?.losses),
                    cleanSheets = goalieStats?.shutouts?.toString(),
                    minutesPlayed = goalieStats?.minutes?.toString(),
                    fouled = goalieStats?.foulsSuffered?.toString() ?: emptyDataText,
                    shotsFaced = goalieStats?.shotsFaced?.toString() ?: emptyDataText,
                    shotsOnGoalFaced = goalieStats?.shotsOnGoalFaced?.toString() ?: emptyDataText,
                    saves = goalieStats?.saves?.toString() ?: emptyDataText,
                    goalsAllowed = goalieStats?.goalsAllowed?.toString() ?: emptyDataText,
                    penaltyKicks = buildPenaltyKicks(goalieStats, emptyDataText),
                    fouls = goalieStats?.foulsCommitted?.toString() ?: emptyDataText,
                    yellowCards = goalieStats?.yellowCards?.toString() ?: emptyDataText,
                    redCards = goalieStats?.redCards?.toString() ?: emptyDataText)
        }

        private fun buildPenaltyKicks(goalieStats: SoccerGoalkeeperStats?, emptyDataText: String): String {
            // Unlike the field player version, the fraction appears only when at least one penalty
            // kick was faced; a null or 0 faced count gives the placeholder. With 4 faced and 1
            // goal, the helper gets "1" over "4". A null goal count is passed on as null, not as
            // "0".
            return if ((goalieStats?.penaltyKicksFaced ?: 0) > 0) {
                PlayerProfileStatsHelper.buildDisplayFraction(
                        goalieStats?.penaltyKicksFacedGoals?.toString(),
                        goalieStats?.penaltyKicksFaced?.toString())
            } else {
                emptyDataText
            }
        }
    }
}

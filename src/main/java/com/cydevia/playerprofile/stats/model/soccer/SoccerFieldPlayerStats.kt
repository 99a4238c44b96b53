/*
 * Turns a possibly null soccer field player stats record into ready-to-show strings for a player
 * profile. The companion build reads the empty-data text once from the SportCaster instance and
 * puts it in place of each missing count, except goals, assists and minutes played, which stay
 * null. Penalty kicks are merged into one fraction through a helper.
 */
package com.cydevia.playerprofile.stats.model.soccer

import com.cydevia.common.primpy.model.player.playerstats.assets.soccer.SoccerPlayerStats
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Every value is a display string. goals, assists and minutesPlayed are the only nullable ones,
 * because build leaves them null instead of using the placeholder.
 */
class SoccerFieldPlayerStats(
        val gamesPlayed: String,
        val gamesStarted: String,
        val goals: String?,
        val assists: String?,
        val shots: String,
        val shotsOnGoal: String,
        val fouled: String,
        val penaltyKicks: String,
        val minutesPlayed: String?,
        val offsides: String,
        val fouls: String,
        val yellowCards: String,
        val redCards: String) {

    companion object {
        fun build(soccerStats: SoccerPlayerStats?) : SoccerFieldPlayerStats {
            // This text is fetched once per build call and reused as the fallback for every
            // non-nullable field. A null soccerStats turns each such field into this text.
            val emptyDataText = SportCaster.getInstance().getString(R.string.empty_data)
            return SoccerFieldPlayerStats(
                    gamesPlayed = soccerStats?.gamesPlayed?.toString() ?: emptyDataText,
                    gamesStarted = soccerStats?.gamesStarted?.toString() ?: emptyDataText,
                    goals = soccerStats?.goals?.toString(),
                    assists = soccerStats?.assists?.toString(),
                    shots = soccerStats?.shots?.toString() ?: emptyDataText,
                    shotsOnGoal =soccerStats?.shotsOnGoal?.toString() ?: emptyDataText,
                    fouled =soccerStats?.foulsSuffered?.toString() ?: emptyDataText,
                    penaltyKicks = buildPenaltyKicks(soccerStats, emptyDataText),
                    minutesPlayed =soccerStats?.minutes?.toString(),
                    offsides =soccerStats?.offside?.toString() ?: emptyDataText,
                    fouls =soccerStats?.foulsCommitted?.toString() ?: emptyDataText,
                    yellowCards =soccerStats?.yellowCards?.toString() ?: emptyDataText,
                    redCards =soccerStats?.redCards?.toString() ?: emptyDataText)
        }

        private fun buildPenaltyKicks(soccerStats: SoccerPlayerStats?, emptyDataText: String): String {
            // A fraction is shown when at least one of the two counts is present, and the missing
            // side is filled with 0. For example, scored null and taken 3 gives numerator "0" and
            // denominator "3". The placeholder is returned only when both counts are null or
            // soccerStats itself is null.
            return if (soccerStats?.penaltyKicksScored != null || soccerStats?.penaltyKicksTaken != null) {
                PlayerProfileStatsHelper.buildDisplayFraction(
                        numerator = (soccerStats?.penaltyKicksScored ?: 0).toString(),
                        denominator = (soccerStats?.penaltyKicksTaken ?: 0).toString())
            } else {
                emptyDataText
            }
        }
    }
}

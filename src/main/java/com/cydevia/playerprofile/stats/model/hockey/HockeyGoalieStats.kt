/*
 * Turns a possibly null goalie record, plus a skater record used only for time on ice, into
 * display strings for a goalie stat screen. The companion build converts each count to text and
 * falls back to the empty-data placeholder when the record or field is null. The goals-against
 * average and save percentage stay null instead. Shootouts are shown as a fraction only when
 * attempts exist.
 */
package com.cydevia.playerprofile.stats.model.hockey

import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeySkater
import com.cydevia.common.utils.NumberUtils
import com.cydevia.playerprofile.stats.PlayerProfileStatsHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class HockeyGoalieStats(
        val gamesPlayed: String,
        val gamesStarted: String,
        val record: String,
        val goalsAgainstAverage: String?,
        val shutouts: String,
        val savePercentage: String?,
        val timeOnIce: String,
        val shotsAgainst: String,
        val goalsAgainst: String,
        val powerPlayGoalsAgainst: String,
        val shortHandedGoalsAgainst: String,
        val shootouts: String
) {
    companion object {
        /**
         * Either argument may be null; a null goalie gives placeholders in every field except the
         * two nullable ones, and timeOnIce depends only on the skater.
         */
        fun build(goalie: HockeyGoalie?, skater: HockeySkater?): HockeyGoalieStats {
            // Looked up once per call and reused for every missing field and as the fallback
            // handed to the shootout helper.
            val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
            return HockeyGoalieStats(
                    gamesPlayed = goalie?.games?.toString() ?: EMPTY_DATA,
                    gamesStarted = goalie?.gamesStarted?.toString() ?: EMPTY_DATA,
                    record = with(goalie) {
                        // Missing win, loss or overtime-loss counts are passed to the format
                        // string as the placeholder.
                        SportCaster.getInstance().getString(R.string.player_profile_stats_wins_losses_overtime_losses, goalie?.wins?.toString() ?: EMPTY_DATA, goalie?.losses?.toString() ?: EMPTY_DATA, goalie?.overtimeLosses?.toString() ?: EMPTY_DATA)
                    },
                    goalsAgainstAverage = goalie?.goalsAgainstAverage,
                    shutouts = goalie?.shutouts?.toString() ?: EMPTY_DATA,
                    savePercentage = goalie?.savePercentage,
                    timeOnIce = skater?.timeOnIce ?: EMPTY_DATA,
                    shotsAgainst = NumberUtils.addCommasToNumber(goalie?.shotsAgainst?.toString() ?: EMPTY_DATA),
                    goalsAgainst = goalie?.goalsAgainst?.toString() ?: EMPTY_DATA,
                    powerPlayGoalsAgainst = goalie?.powerPlayGoalsAgainst?.toString() ?: EMPTY_DATA,
                    shortHandedGoalsAgainst = goalie?.shortHandedGoalsAgainst?.toString() ?: EMPTY_DATA,
                    shootouts = buildShootoutAgainstAttempts(goalie?.shootoutAgainstAttempts, goalie?.shootoutAgainstGoals, EMPTY_DATA)
            )
        }

        private fun buildShootoutAgainstAttempts(shootoutAgainstAttempts: Int?, shootoutAgainstGoals: Int?, emptyData: String): String {
            // Elvis binds tighter than >, so this reads (attempts ?: 0) > 0; null or zero attempts
            // give the placeholder, while 2 goals on 5 attempts reach the fraction helper as "2"
            // and "5".
            return if (shootoutAgainstAttempts ?: 0 > 0) {
                PlayerProfileStatsHelper.buildDisplayFraction(shootoutAgainstGoals?.toString(), shootoutAgainstAttempts?.toString())
            } else emptyData
        }
    }
}

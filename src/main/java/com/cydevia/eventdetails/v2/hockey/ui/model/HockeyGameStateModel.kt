/*
 * Flattens nested, nullable GameData scoring fields into hockey values computed once in init.
 * These are per-team shots on goal, power-play flags, a numeric period, time remaining and a
 * shootout flag. Missing data becomes null or false instead of failing. The league id passed to
 * GameStateModel falls back to -1 when the meta model is null.
 */
package com.cydevia.eventdetails.v2.hockey.ui.model

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.game.GameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.teamstats.HockeyStats
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class HockeyGameStateModel(gameData: GameData, gameMetaModel: GameTrackerMetaModel?)
    : GameStateModel(gameMetaModel?.leagueId ?: -1, gameData, gameMetaModel?.gameStatus) {
    val homeTeamShotsOnGoal: String?
    val awayTeamShotsOnGoal: String?
    val isHomeTeamPowerPlay: Boolean
    val isAwayTeamPowerPlay: Boolean
    val period: Int?
    val timeRemaining: String?
    val isShootout: Boolean

    init {
        // Picks the first team stat whose id equals the team's teamCbsId as a string. If there is
        // no match or the team is null, the result is null.
        homeTeamShotsOnGoal = buildShotsOnGoal(gameData.scoring?.teamStats?.firstOrNull { it.id == gameData.homeTeam?.teamCbsId?.toString() })
        awayTeamShotsOnGoal = buildShotsOnGoal(gameData.scoring?.teamStats?.firstOrNull { it.id == gameData.awayTeam?.teamCbsId?.toString() })

        isHomeTeamPowerPlay = gameData.scoring?.gameStatus?.isHomeTeamPowerPlay ?: false
        isAwayTeamPowerPlay = gameData.scoring?.gameStatus?.isAwayTeamPowerPlay ?: false

        // toIntOrNull turns a non-numeric period string into null rather than throwing.
        period = gameData.scoring?.gameStatus?.period?.toIntOrNull()

        timeRemaining = gameData.scoring?.gameStatus?.timeRemaining

        // Only outside the postseason, a period of 5 or more counts as a shootout. For example, 5
        // gives true and a null period gives false.
        isShootout = if (!gameData.isPostSeason) {
            (period ?: 0) >= 5
        } else {
            false
        }
    }

    /**
     * Null unless the stat's payload is a HockeyStats.
     */
    private fun buildShotsOnGoal(teamStat: PrimpyTeamStat?): String? = (teamStat?.stats as? HockeyStats)?.shotsOnGoal
}

/*
 * Declares the hockey state that each hockey game model supplies on top of GameStateModel, plus a
 * helper that reads shots on goal from a team stat.
 */
package com.cydevia.common.game.hockey

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.game.GameStateModel
import com.cydevia.eventdetails.v2.game.model.teamstats.HockeyStats

/**
 * BaseHockeyGameStateModel
 *
 * Abstract model containing common properties of all Hockey GameStateModel implementations
 *
 */

abstract class BaseHockeyGameStateModel(teamData: GameStateModel.TeamData) : GameStateModel(teamData) {
    abstract val homeTeamShotsOnGoal: String?
    abstract val awayTeamShotsOnGoal: String?
    abstract val isHomeTeamPowerPlay: Boolean
    abstract val isAwayTeamPowerPlay: Boolean
    abstract val timeRemaining: String?
    abstract val period: Int?
    abstract val isShootout: Boolean?

    fun buildShotsOnGoal(teamStat: PrimpyTeamStat?): String? {
        // The as? cast gives null when the stats are missing or are not HockeyStats, so the method
        // then returns null.
        val stats = teamStat?.stats as? HockeyStats?
        return stats?.shotsOnGoal
    }
}

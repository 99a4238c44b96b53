/*
 * Maps one scoreboard event onto basketball game state: team data goes to the base class, and the
 * period, clock, timeouts, bonus and fouls are read once from the event's scoring data. Which
 * number counts as the current period depends on the league, and each team's fouls come from the
 * team stats entry whose id matches that team.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.basketball.BaseBasketballGameStateModel
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper

class ScoreboardBasketballGameStateModel(primpyScoreboardEvent: PrimpyScoreboardEvent) : BaseBasketballGameStateModel(
    GameStateModel.TeamData.build(
        primpyScoreboardEvent.leagueConstantInt,
        primpyScoreboardEvent,
        primpyScoreboardEvent.gameStatus?.let {
            PrimpyStatus.fromGameStatus(
                ScoresDataHelper.convertToPrimpyGameStatus(it)
            )
        }
    )
) {

    // The count depends on both the league and the tournament; when meta is absent, the tournament
    // id is passed as null.
    override val regulationPeriods: Int = Constants.getRegulationPeriodsByLeague(
        primpyScoreboardEvent.leagueConstantInt,
        primpyScoreboardEvent.meta?.tournamentId
    )

    // league 5 reports periods instead of quarters
    override val periodOrQuarter: Int? =
        if (5 == primpyScoreboardEvent.leagueConstantInt){
            // For league 5, a period of "2" gives 2, and any quarter value is ignored.
            primpyScoreboardEvent.scoring?.gameStatus?.period?.toIntOrNull()
        }else {
            primpyScoreboardEvent.scoring?.gameStatus?.quarter?.toIntOrNull()
        }
    override val timeRemaining: String? = primpyScoreboardEvent.scoring?.gameStatus?.timeRemaining
    override val awayFullTimeoutsRemaining: Int? = primpyScoreboardEvent.scoring?.gameStatus?.awayScore?.fullTimeoutsRemaining?.toIntOrNull()
    override val awayShortTimeoutsRemaining: Int? = primpyScoreboardEvent.scoring?.gameStatus?.awayScore?.shortTimeoutsRemaining?.toIntOrNull()
    override val homeFullTimeoutsRemaining: Int? = primpyScoreboardEvent.scoring?.gameStatus?.homeScore?.fullTimeoutsRemaining?.toIntOrNull()
    override val homeShortTimeoutsRemaining: Int? = primpyScoreboardEvent.scoring?.gameStatus?.homeScore?.shortTimeoutsRemaining?.toIntOrNull()

    // The score object may be null here and is handed to the inherited check as is.
    override val awayTeamInTheBonus: Boolean = isTeamInBonus(primpyScoreboardEvent.scoring?.gameStatus?.awayScore)
    override val homeTeamInTheBonus: Boolean = isTeamInBonus(primpyScoreboardEvent.scoring?.gameStatus?.homeScore)
    // This picks the first stats entry whose id parses to the away team's id; with no match or no
    // stats, the helper receives null.
    override val awayTeamFouls: Int? = getTeamFoulsInPeriod(primpyScoreboardEvent.scoring?.teamStats?.firstOrNull{
        it.id?.toIntOrNull() == primpyScoreboardEvent.awayTeam?.teamCbsId
    })
    override val homeTeamFouls: Int? =  getTeamFoulsInPeriod(primpyScoreboardEvent.scoring?.teamStats?.firstOrNull{
        it.id?.toIntOrNull() == primpyScoreboardEvent.homeTeam?.teamCbsId
    })
}

/*
 * Builds a read-only basketball game-state snapshot from the tracker's meta model and raw
 * GameData. Team data goes to the base class through GameStateModel.TeamData.build, using the
 * league id and game status. Every other field is computed once in init from gameData.scoring, and
 * a missing link in the chain gives null for the Int? fields. Bonus and foul values come from the
 * base class helpers.
 */
package com.cydevia.eventdetails.v2.basketball.ui.model

import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.basketball.BaseBasketballGameStateModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

/**
 * A snapshot of the basketball game state used to power the game tracker
 */
class GameTrackerBasketballGameStateModel(
        gameMetaModel: GameTrackerMetaModel,
        gameData: GameData
) : BaseBasketballGameStateModel(
        GameStateModel.TeamData.build(gameMetaModel.leagueId,
                                gameData, gameMetaModel.gameStatus)
)
{
    override val regulationPeriods: Int
    override val periodOrQuarter: Int?
    override val timeRemaining: String?
    override val awayFullTimeoutsRemaining: Int?
    override val awayShortTimeoutsRemaining: Int?
    override val homeFullTimeoutsRemaining: Int?
    override val homeShortTimeoutsRemaining: Int?
    override val awayTeamInTheBonus: Boolean
    override val homeTeamInTheBonus: Boolean
    override val awayTeamFouls: Int?
    override val homeTeamFouls: Int?

    init {
        // Uses the same league and tournament lookup that labels the line score columns, so both
        // agree on where overtime starts.
        regulationPeriods = Constants.getRegulationPeriodsByLeague(gameMetaModel.leagueId, gameMetaModel.tournamentId)
        // League 5 reports its progress in periods, the others in quarters
        periodOrQuarter = if (5 == gameMetaModel.leagueId) {
            // toIntOrNull turns a value such as "2" into 2 and any non-numeric value into null.
            gameData.scoring?.gameStatus?.period?.let { it.toIntOrNull() }
        } else {
            gameData.scoring?.gameStatus?.quarter?.let { it.toIntOrNull() }
        }
        timeRemaining = gameData.scoring?.gameStatus?.timeRemaining

        // The timeout counts use the same string-to-Int conversion, so an unparseable count is
        // reported as null, not zero.
        awayFullTimeoutsRemaining = gameData.scoring?.gameStatus?.awayScore?.fullTimeoutsRemaining?.let { it.toIntOrNull() }
        awayShortTimeoutsRemaining = gameData.scoring?.gameStatus?.awayScore?.shortTimeoutsRemaining?.let { it.toIntOrNull() }
        homeFullTimeoutsRemaining = gameData.scoring?.gameStatus?.homeScore?.fullTimeoutsRemaining?.let { it.toIntOrNull() }
        homeShortTimeoutsRemaining = gameData.scoring?.gameStatus?.homeScore?.shortTimeoutsRemaining?.let { it.toIntOrNull() }

        // isTeamInBonus can receive null when scoring or that side's score is absent, yet the
        // field itself is always a non-null Boolean.
        awayTeamInTheBonus = isTeamInBonus(gameData.scoring?.gameStatus?.awayScore)
        homeTeamInTheBonus = isTeamInBonus(gameData.scoring?.gameStatus?.homeScore)

        // Stat entries are matched by parsing their id to Int and comparing it with the meta
        // model's team id. The first match wins, and with no match the helper gets null.
        awayTeamFouls = getTeamFoulsInPeriod(gameData.scoring?.teamStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.awayTeam.id })
        homeTeamFouls = getTeamFoulsInPeriod(gameData.scoring?.teamStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.homeTeam.id })
    }
}

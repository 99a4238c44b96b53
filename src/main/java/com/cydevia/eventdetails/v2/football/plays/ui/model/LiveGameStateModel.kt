/*
 * Holds the live game-state row of the plays list, built from game metadata and the football game
 * state. Two display strings are computed once at construction. The description is a "to receive"
 * line at halftime when the kickoff team is known, and otherwise down and distance. The period and
 * time text depends on the game status. Because the strings are fixed, a new game state needs a
 * new instance, and the diff methods compare possession, drive, period and team fields to decide
 * whether to redraw.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.ui.model.GameTrackerFootballGameStateModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LiveGameStateModel(val gameMetaModel: GameTrackerMetaModel,
	val gameStateModel: GameTrackerFootballGameStateModel,
	private val teamIdKickedOffGame: String?) : FootballPlaysAdapter.IFootballPlayItem {
    /**
     * These initializers run after the constructor properties are set, so the builders can read
     * gameMetaModel, gameStateModel and teamIdKickedOffGame.
     */
    val gameStateDescription : String? = buildGameStateDescription()
    val gamePeriodAndTime : String? = buildPeriodAndTime()

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LiveGameStateModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is null or another type, so this must only be called after
        // areItemsSame returned true.
        val model = other as LiveGameStateModel
        return gameStateModel.isNextPlayKickOff == model.gameStateModel.isNextPlayKickOff &&
                gameStateModel.isRedZone == model.gameStateModel.isRedZone &&
                gameStateModel.isHalftime(gameMetaModel.leagueId) == model.gameStateModel.isHalftime(gameMetaModel.leagueId) &&
                gameStateModel.quarter == model.gameStateModel.quarter &&
                gameStateModel.teamIdInPossesion == model.gameStateModel.teamIdInPossesion &&
                gamePeriodAndTime == model.gamePeriodAndTime &&
                teamIdKickedOffGame == model.teamIdKickedOffGame &&
                gameStateDescription == model.gameStateDescription &&
                gameStateModel.currentDrive?.endingYardLine == model.gameStateModel.currentDrive?.endingYardLine &&
                gameStateModel.currentDrive?.startingYardLine == model.gameStateModel.currentDrive?.startingYardLine &&
                gameStateModel.currentDrive?.yards == model.gameStateModel.currentDrive?.yards &&
                gameMetaModel.awayTeam.abbr == model.gameMetaModel.awayTeam.abbr &&
                gameMetaModel.homeTeam.abbr == model.gameMetaModel.homeTeam.abbr
    }

    private fun buildGameStateDescription() : String? {
        val homeTeamShortName = gameMetaModel.homeTeam.preferredShortName
        val awayTeamShortName = gameMetaModel.awayTeam.preferredShortName
        // Halftime text needs both the halftime state and a non-empty id for the team that kicked
        // off the game.
        val halfTimeDesc = if (gameStateModel.isHalftime(gameMetaModel.leagueId) && !teamIdKickedOffGame.isNullOrEmpty()) {
            // The team that kicked off is the one named to receive. For example, "12" matches an
            // away team with id 12, giving that team's short name. An id that matches neither team
            // gives null.
            when (teamIdKickedOffGame) {
                gameMetaModel.awayTeam.id?.toString() -> SportCaster.getInstance().getString(R.string.football_x_to_receive, awayTeamShortName)
                gameMetaModel.homeTeam.id?.toString() -> SportCaster.getInstance().getString(R.string.football_x_to_receive, homeTeamShortName)
                else -> null
            }
        } else {
            null
        }
        if (halfTimeDesc != null) {
            return halfTimeDesc
        }

        // Used whenever there is no halftime text, including at halftime when the kickoff id
        // matches neither team.
        return gameStateModel.getDownAndDistance(gameMetaModel.awayTeam.id?.toString(), awayTeamShortName, gameMetaModel.homeTeam.id?.toString(), homeTeamShortName)
    }


    private fun buildPeriodAndTime(): String? {
        // status 3 is the delayed game status
        return if (gameMetaModel.gameStatus == 3) {
            gameStateModel.getDelayedEventStatus(gameMetaModel.leagueId)
        } else {
            // Every other status value uses the mid-event text.
            gameStateModel.getMidEventStatus(gameMetaModel.leagueId)
        }
    }
}

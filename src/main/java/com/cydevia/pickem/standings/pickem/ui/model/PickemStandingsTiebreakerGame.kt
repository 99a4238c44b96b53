/*
 * Builds the tiebreaker row for pick'em standings from an event together with its already-built
 * PickemStandingsGame, reusing that game's league and status code. The combined score is shown
 * only once EventStatus.hasFinished accepts the stored status; until then a placeholder string is
 * shown.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.events.EventStatus
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class PickemStandingsTiebreakerGame(
        val cbsEventId: Int, val leagueInt: Int, val tiebreakerLabel: String, val teamNames: String, val totalScore: String, val gameTitle: String) {

    companion object {
        fun build(event: CommonPoolEvent, tiebreakerGame: PickemStandingsGame): PickemStandingsTiebreakerGame {
            val tiebreakerLabel = SportCaster.getInstance().getString(R.string.picks_standings_tie)
            // The short names go in as format arguments; a missing team is passed as null.
            val teamNames = SportCaster.getInstance().getString(
                    R.string.picks_standings_tiebreaker_names,
                    event.awayTeam?.shortName,
                    event.homeTeam?.shortName)
            val gameTitle = "${event.awayTeam?.shortName} at ${event.homeTeam?.shortName}"

            // The finished check reads tiebreakerGame's status, but the total is computed from the
            // event's own scores, not from the string copies in tiebreakerGame.
            val totalScore = if (EventStatus.hasFinished(tiebreakerGame.eventStatus)) {
                (event.awayTeamScore + event.homeTeamScore).toString()
            } else {
                SportCaster.getInstance().getString(R.string.empty_data)
            }

            // cbsEventId comes from event and leagueInt from tiebreakerGame, so both arguments
            // must describe the same game.
            return PickemStandingsTiebreakerGame(
                    event.cbsEventId,
                    tiebreakerGame.leagueInt,
                    tiebreakerLabel,
                    teamNames,
                    totalScore,
                    gameTitle)
        }
    }

}

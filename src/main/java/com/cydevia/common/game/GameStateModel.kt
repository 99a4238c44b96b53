/*
 * Holds a game's away and home scores and its winning and losing team ids, all set once at
 * construction from a TeamData. TeamData.build has two overloads, one for a PrimpyScoreboardEvent
 * and one for GameData. Each parses both scores and gathers shootout goals, then passes them with
 * the league, the status and any given winner id to calculateWinnerId. It then picks the losing id
 * as the team that did not win. The companion holds the event status codes.
 */
package com.cydevia.common.game

import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent

abstract class GameStateModel {

    /**
     * Plain value holder; each score is null when its source is missing or not a whole number.
     */
    class TeamData(
        val awayTeamScore: Int?,
        val homeTeamScore: Int?,
        val winningTeamId: String?,
        val losingTeamId: String?
    ) {
        companion object {
            fun build(
                    leagueInt: Int,
                    primpyScoreboardEvent: PrimpyScoreboardEvent,
                    eventStatus: Int?): TeamData {
                // Map the scores and winning/losing ids for the game here
                val homeTeamScore = primpyScoreboardEvent.homeTeamScore?.toIntOrNull()
                // toIntOrNull turns a non-numeric string such as "" or "3a" into null instead of
                // throwing.
                val awayTeamScore = primpyScoreboardEvent.awayTeamScore?.toIntOrNull()
                val homeTeamShootoutGoals = primpyScoreboardEvent.homeTeamShootoutGoals
                val awayTeamShootoutGoals = primpyScoreboardEvent.awayTeamShootoutGoals
                // calculateWinnerId gets both team ids, scores and shootout goals, plus the
                // event's own winningTeamId. Its String result is compared below with each team id
                // turned into a string.
                val winningId = calculateWinnerId(leagueInt, eventStatus,
                        primpyScoreboardEvent.homeTeam?.teamCbsId, homeTeamScore, homeTeamShootoutGoals,
                        primpyScoreboardEvent.awayTeam?.teamCbsId, awayTeamScore, awayTeamShootoutGoals,
                        primpyScoreboardEvent.winningTeamId)

                // The loser is the team opposite the winner: a match on the away id gives the home
                // id, a match on the home id gives the away id, and anything else (for example no
                // winner yet) gives null.
                val losingId =
                        if (winningId == primpyScoreboardEvent.awayTeam?.teamCbsId?.toString()) {
                            primpyScoreboardEvent.homeTeam?.teamCbsId?.toString()
                        } else if (winningId == primpyScoreboardEvent.homeTeam?.teamCbsId?.toString()) {
                            primpyScoreboardEvent.awayTeam?.teamCbsId?.toString()
                        } else null
                // The constructor takes away before home, the reverse of the order the values were
                // read in.
                return TeamData(awayTeamScore, homeTeamScore, winningId, losingId)
            }

            /**
             * Same flow as the scoreboard overload, but each value is read first from
             * scoring.gameStatus and falls back to the top-level GameData field.
             */
            fun build(
                    leagueInt: Int,
                    gameData: GameData,
                    eventStatus: Int?): TeamData {
                // Map the scores and winning/losing ids for the game here
                val homeTeamScore =
                    gameData.scoring?.gameStatus?.homeTeamScore?.toIntOrNull() ?: gameData.homeTeamScore
                // Shootout goals come from gameStatus when present there, otherwise from the
                // GameData field.
                val homeTeamShootoutGoals = gameData.scoring?.gameStatus?.homeTeamShootoutGoals
                    ?: gameData.homeTeamShootoutGoals
                // The gameStatus score is a string. "2" gives 2, while a missing value or "" gives
                // null and falls back to gameData.awayTeamScore.
                val awayTeamScore =
                    gameData.scoring?.gameStatus?.awayTeamScore?.toIntOrNull() ?: gameData.awayTeamScore
                val awayTeamShootoutGoals = gameData.scoring?.gameStatus?.awayTeamShootoutGoals
                    ?: gameData.awayTeamShootoutGoals
                val winningId = calculateWinnerId(leagueInt, eventStatus,
                        gameData.homeTeam?.teamCbsId, homeTeamScore, homeTeamShootoutGoals,
                        gameData.awayTeam?.teamCbsId, awayTeamScore, awayTeamShootoutGoals,
                        gameData.winningTeamId)

                // Same loser rule as the scoreboard overload: null unless the winner id matches
                // one team's id string.
                val losingId =
                        if (winningId == gameData.awayTeam?.teamCbsId?.toString()) {
                            gameData.homeTeam?.teamCbsId?.toString()
                        } else if (winningId == gameData.homeTeam?.teamCbsId?.toString()) {
                            gameData.awayTeam?.teamCbsId?.toString()
                        } else null
                return TeamData(awayTeamScore, homeTeamScore, winningId, losingId)
            }
        }
    }

    /**
     * Read-only copies of the TeamData values, assigned once in the primary constructor.
     */
    val awayTeamScore: Int?
    val homeTeamScore: Int?
    val winningTeamId: String?
    val losingTeamId: String?

    constructor(teamData: TeamData) {
        this.awayTeamScore = teamData.awayTeamScore
        this.homeTeamScore = teamData.homeTeamScore
        this.winningTeamId = teamData.winningTeamId
        this.losingTeamId = teamData.losingTeamId
    }

    /**
     * The gameStatus argument becomes the eventStatus passed to TeamData.build.
     */
    constructor(leagueInt: Int, gameData: GameData, gameStatus: Int?)
    : this(TeamData.build(leagueInt, gameData, gameStatus))

    companion object {
        // Event status codes as PrimpyStatus.fromGameStatus gives them (HudModel.gameEventStatus).
        // -1 (no known status) shows like TBA, as the football HUD does with -1 and 7.
        const val STATUS_SCHEDULED = -1
        const val STATUS_PRE_EVENT = 0
        const val STATUS_MID_EVENT = 1
        const val STATUS_POST_EVENT = 2
        const val STATUS_DELAYED = 3
        const val STATUS_POSTPONED = 4
        const val STATUS_CANCELLED = 5
        const val STATUS_SUSPENDED = 6
        const val STATUS_TBA = 7
    }
}

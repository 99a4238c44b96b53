/*
 * Adapts a scoreboard event into the football game state fields that the base model declares,
 * reading nearly all of them from the event's scoring game status and field position. Team data is
 * built from the league constant and the event. The status argument is converted first to a Primpy
 * game status and then to a PrimpyStatus, and a null game status leaves that argument null.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.football.BaseFootballGameStateModel
import com.cydevia.common.game.football.FootballPlaysUtil
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame

class ScoreboardFootballGameStateModel(
    scoreboardFootballGame: ScoreboardFootballGame, primpyScoreboardEvent: PrimpyScoreboardEvent
) : BaseFootballGameStateModel(
    GameStateModel.TeamData.build(
        primpyScoreboardEvent.leagueConstantInt, primpyScoreboardEvent, primpyScoreboardEvent.gameStatus?.run {
            PrimpyStatus.fromGameStatus(
                ScoresDataHelper.convertToPrimpyGameStatus(
                    this
                )
            )
        }
    )
) {

    override val distanceToFirstDown = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.distanceForFirstDown
    override val down = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.down
    override val ballAtYardLine = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.yardline
    // Passes the raw field side together with the away and home abbreviations taken from both the
    // event and the game object.
    override val ballOnFieldSide = FootballPlaysUtil.getCorrectedFieldSideAbbr(
            primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.side,
            primpyScoreboardEvent.awayTeam?.abbrev,
            scoreboardFootballGame.awayTeam?.teamAbbrevName,
            primpyScoreboardEvent.homeTeam?.abbrev,
            scoreboardFootballGame.homeTeam?.teamAbbrevName
    )
    // A null anywhere along the chain counts as false, here and in the other flags compared with
    // == true.
    override val ballAtMidField = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.isMidField == true
    // Only "Yes" in any letter case gives true; null or any other text gives false, and the red
    // zone flag below follows the same rule.
    override val isGoalToGo = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.goalToGo.equals("Yes", ignoreCase = true)
    override val isRedZone = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.redzone.equals("Yes", ignoreCase = true)
    override val teamIdInPossesion = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.teamInPossessionId
    // Missing or non-numeric timeout counts become null instead of failing, and the quarter below
    // is parsed the same way.
    override val awayTimeoutsRemaining = primpyScoreboardEvent.scoring?.gameStatus?.awayScore?.timeoutsRemaining?.toIntOrNull()
    override val homeTimeoutsRemaining = primpyScoreboardEvent.scoring?.gameStatus?.homeScore?.timeoutsRemaining?.toIntOrNull()
    override val isNextPlayKickOff = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.isNextPlayKickOff == true
    override val isNextPlayExtraPoint = primpyScoreboardEvent.scoring?.gameStatus?.fieldPosition?.isNextPlayExtraPoint == true
    override val timeRemaining = primpyScoreboardEvent.scoring?.gameStatus?.timeRemaining
    override val quarter = primpyScoreboardEvent.scoring?.gameStatus?.quarter?.toIntOrNull()
}

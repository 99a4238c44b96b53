/*
 * Adapts a scoreboard event into the soccer game state. Team data and a converted status go to the
 * base class. The overrides copy the shootout, aggregate, halftime and clock values from the event
 * and its scoring block, and the shootout flag falls back to false when scoring data is missing.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.soccer.BaseSoccerGameStateModel
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper

/**
 * A [BaseSoccerGameStateModel] subclass that uses [Primpies][PrimpyScoreboardEvent] to construct itself.
 */
class ScoreboardSoccerGameStateModel(primpyScoreboardEvent: PrimpyScoreboardEvent) :
    BaseSoccerGameStateModel(
        GameStateModel.TeamData.build(
            primpyScoreboardEvent.leagueConstantInt,
            primpyScoreboardEvent,
            primpyScoreboardEvent.gameStatus?.let {
                /**
                 * This runs only when the event has a game status; otherwise the status passed is
                 * null.
                 */
                PrimpyStatus.fromGameStatus(ScoresDataHelper.convertToPrimpyGameStatus(it))
            }
        )
    )
{

    override val isShootout: Boolean = primpyScoreboardEvent.scoring?.gameStatus?.isShootout() ?: false

    override val homeShootOutGoals: Int = primpyScoreboardEvent.homeTeamShootoutGoals

    override val awayShootOutGoals: Int = primpyScoreboardEvent.awayTeamShootoutGoals

    override val homeTeamAggregateGoals: String? = primpyScoreboardEvent.homeTeamAggregateGoals

    override val awayTeamAggregateGoals: String? = primpyScoreboardEvent.awayTeamAggregateGoals

    // Shots on goal are fixed at "0" for both sides, whatever the event holds.
    override val homeTeamShotsOnGoal: String? = "0"

    override val awayTeamShotsOnGoal: String? = "0"

    override val period: Int? = primpyScoreboardEvent.scoring?.gameStatus?.period?.toIntOrNull()

    // The base class builds the minute text from the minute and the extended time, and both arrive
    // null when the scoring block or its status is missing.
    override val displayMinute: String? = buildDisplayMinute(
        primpyScoreboardEvent.scoring?.gameStatus?.minute,
        primpyScoreboardEvent.scoring?.gameStatus?.extendedTime
    )

    override val isHalftime: Boolean = primpyScoreboardEvent.isHalfTime
}

/*
 * Maps one scoreboard event onto baseball game state: team data from the league number, the event
 * and an optional status goes to the base class, while inning, count, outs and bases are read
 * once, at construction, from the event's scoring game status.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.events.Runners
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper

class ScoreboardBaseballGameStateModel(primpyScoreboardEvent: PrimpyScoreboardEvent) : BaseBaseballGameStateModel(
    GameStateModel.TeamData.build(
        primpyScoreboardEvent.leagueConstantInt,
        primpyScoreboardEvent,
        primpyScoreboardEvent.gameStatus?.let {
            /**
             * The status is null when the event has no game status; otherwise it is converted
             * first and PrimpyStatus is chosen from the result.
             */
            PrimpyStatus.fromGameStatus(
                ScoresDataHelper.convertToPrimpyGameStatus(it)
            )
        }
    )
) {

    // A missing or non-numeric inning string, such as "9th", falls back to the event's innings
    // field.
    override val inning: Int = primpyScoreboardEvent.scoring?.gameStatus?.inning?.toIntOrNull() ?:primpyScoreboardEvent.innings

    override val inningHalf: String? = primpyScoreboardEvent.scoring?.gameStatus?.inningStatus
    // This is an exact, case-sensitive match, so "top" or a null half gives false.
    override val isInningActive: Boolean = inningHalf == "Top" || inningHalf == "Bottom"
    override val outs: Int? = primpyScoreboardEvent.scoring?.gameStatus?.outs?.toIntOrNull()
    override val strikes: Int? = primpyScoreboardEvent.scoring?.gameStatus?.strikes?.toIntOrNull()
    override val balls: Int? = primpyScoreboardEvent.scoring?.gameStatus?.balls?.toIntOrNull()
    override val runnerOnFirst: Boolean = Runners.isBaseOccupied(primpyScoreboardEvent.scoring?.gameStatus?.runners, 1)
    override val runnerOnSecond: Boolean = Runners.isBaseOccupied(primpyScoreboardEvent.scoring?.gameStatus?.runners, 2)
    override val runnerOnThird: Boolean = Runners.isBaseOccupied(primpyScoreboardEvent.scoring?.gameStatus?.runners, 3)
}

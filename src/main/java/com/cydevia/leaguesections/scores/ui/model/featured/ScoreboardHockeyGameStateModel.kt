/*
 * Adapts a scoreboard event into the hockey game state. The base class gets team data built from
 * the event's league, the event itself and a status taken from its game status. Each override
 * reads from the event's scoring block, and missing scoring data leaves the text and period values
 * null and the power-play flags false.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.hockey.BaseHockeyGameStateModel
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper

/**
 * A [BaseHockeyGameStateModel] subclass that uses [Primpies][PrimpyScoreboardEvent] to construct itself.
 */
class ScoreboardHockeyGameStateModel(primpyScoreboardEvent: PrimpyScoreboardEvent) :
    BaseHockeyGameStateModel(
        GameStateModel.TeamData.build(
            primpyScoreboardEvent.leagueConstantInt,
            primpyScoreboardEvent,
            primpyScoreboardEvent.gameStatus?.let {
                /**
                 * This runs only when the event has a game status; otherwise the base class gets a
                 * null status.
                 */
                PrimpyStatus.fromGameStatus(ScoresDataHelper.convertToPrimpyGameStatus(it))
            }
        )
    )
{
    override val awayTeamShotsOnGoal: String? = buildShotsOnGoal(
        primpyScoreboardEvent.scoring?.teamStats?.firstOrNull {
            // Team ids are compared as strings against each stats entry id, and the first match
            // (or null when none matches) goes to the shots builder.
            it.id == primpyScoreboardEvent.awayTeam?.teamCbsId?.toString()
        }
    )

    override val homeTeamShotsOnGoal: String? = buildShotsOnGoal(
        primpyScoreboardEvent.scoring?.teamStats?.firstOrNull {
            it.id == primpyScoreboardEvent.homeTeam?.teamCbsId?.toString()
        }
    )

    override val isHomeTeamPowerPlay: Boolean = primpyScoreboardEvent.scoring?.gameStatus?.isHomeTeamPowerPlay() ?: false
    override val isAwayTeamPowerPlay: Boolean = primpyScoreboardEvent.scoring?.gameStatus?.isAwayTeamPowerPlay() ?: false

    // Period text that is not a number gives null, which the shootout check treats as 0; for
    // example, period 5 in a non-postseason game marks a shootout.
    override val period: Int? = primpyScoreboardEvent.scoring?.gameStatus?.period?.toIntOrNull()

    override val timeRemaining: String? = primpyScoreboardEvent.scoring?.gameStatus?.timeRemaining

    // Shootouts only happen outside the postseason, from the fifth period on.
    override val isShootout: Boolean = !primpyScoreboardEvent.isPostSeason && (period ?: 0) >= 5
}

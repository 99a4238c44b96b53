/*
 * Builds the hockey game state from game-tracker data. Team data made from the league id, game
 * data and status goes to the base class, and the overrides read shots, power-play flags, period
 * and clock from the scoring section. Missing flags default to false, and other missing values
 * stay null.
 */
package com.cydevia.eventdetails.v2.hockey.ui.model

import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.hockey.BaseHockeyGameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class GameTrackerHockeyGameStateModel(gameData: GameData, gameMetaModel: GameTrackerMetaModel) :
    BaseHockeyGameStateModel(GameStateModel.TeamData.build(gameMetaModel.leagueId, gameData, gameMetaModel.gameStatus)) {

    /**
     * A team's stats are matched by comparing the stat id with the team's id converted to a
     * string. If nothing matches, buildShotsOnGoal receives null.
     */
    override val homeTeamShotsOnGoal = buildShotsOnGoal(gameData.scoring?.teamStats?.firstOrNull { it.id == gameData.homeTeam?.teamCbsId?.toString() })
    override val awayTeamShotsOnGoal = buildShotsOnGoal(gameData.scoring?.teamStats?.firstOrNull { it.id == gameData.awayTeam?.teamCbsId?.toString() })
    override val isHomeTeamPowerPlay = gameData.scoring?.gameStatus?.isHomeTeamPowerPlay ?: false
    override val isAwayTeamPowerPlay = gameData.scoring?.gameStatus?.isAwayTeamPowerPlay ?: false
    /**
     * A period that does not parse as an integer becomes null, and isShootout then treats it as 0.
     */
    override val period = gameData.scoring?.gameStatus?.period?.toIntOrNull()
    override val timeRemaining = gameData.scoring?.gameStatus?.timeRemaining
    // Outside the postseason, a fifth period or later is a shootout
    override val isShootout = !gameData.isPostSeason && (period ?: 0) >= 5
    
}

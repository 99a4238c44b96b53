/*
 * Adapts one GameData snapshot and its GameTrackerMetaModel into the soccer game state that the
 * base model expects, with team data built from the league id, the game data and the meta's game
 * status. Every override is read once at construction, mostly from scoring.gameStatus, so newer
 * data needs a new instance.
 */
package com.cydevia.eventdetails.v2.soccer.ui.model

import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.soccer.BaseSoccerGameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class GameTrackerSoccerGameStateModel(gameData: GameData, gameMetaModel: GameTrackerMetaModel) :
    BaseSoccerGameStateModel(GameStateModel.TeamData.build(gameMetaModel.leagueId, gameData, gameMetaModel.gameStatus)) {

    override val isShootout: Boolean = gameData.scoring?.gameStatus?.isShootout ?: false

    // Shootout goals come from the game status when present, otherwise from the game data
    override val homeShootOutGoals: Int? = gameData.scoring?.gameStatus.let { status ->
        if (status != null) status.homeTeamShootoutGoals else gameData.homeTeamShootoutGoals
    }
    /**
     * With scoring or its game status missing, this falls back to the shootout count stored on the
     * game data itself.
     */
    override val awayShootOutGoals: Int? = gameData.scoring?.gameStatus.let { status ->
        if (status != null) status.awayTeamShootoutGoals else gameData.awayTeamShootoutGoals
    }
    override val homeTeamAggregateGoals: String? = gameData.scoring?.gameStatus?.homeTeamAggregateScore
    override val awayTeamAggregateGoals: String? = gameData.scoring?.gameStatus?.awayTeamAggregateScore
    override val homeTeamShotsOnGoal: String = "0"
    override val awayTeamShotsOnGoal: String = "0"

    /**
     * A period such as "2" becomes 2, while a missing or non-numeric period gives null.
     */
    override val period: Int? = gameData.scoring?.gameStatus?.period?.toIntOrNull()
    override val displayMinute: String? =  buildDisplayMinute(gameData.scoring?.gameStatus?.minute, gameData.scoring?.gameStatus?.extendedTime)
    override val isHalftime: Boolean = gameData.scoring?.gameStatus?.isHalftime ?: false
}

package com.cydevia.eventdetails.v2.hockey.ui.model

import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.hockey.BaseHockeyGameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class GameTrackerHockeyGameStateModel(gameData: GameData, gameMetaModel: GameTrackerMetaModel) :
    BaseHockeyGameStateModel(GameStateModel.TeamData.build(gameMetaModel.leagueId, gameData, gameMetaModel.gameStatus)) {

    /**
     * Matched as strings, so a missing team id or stats entry yields null input to
     * buildShotsOnGoal.
     */
    private val homeTeamShotsOnGoal = buildShotsOnGoal(gameData.scoring?.teamStats?.firstOrNull { it.id == gameData.homeTeam?.teamCbsId?.toString() })
    private val awayTeamShotsOnGoal = buildShotsOnGoal(gameData.scoring?.teamStats?.firstOrNull { it.id == gameData.awayTeam?.teamCbsId?.toString() })
    private val isHomeTeamPowerPlay = gameData.scoring?.gameStatus?.isHomeTeamPowerPlay() ?: false
    private val isAwayTeamPowerPlay = gameData.scoring?.gameStatus?.isAwayTeamPowerPlay() ?: false
    /**
     * A non-numeric period becomes null.
     */
    private val period = gameData.scoring?.gameStatus?.period?.toIntOrNull()
    private val timeRemaining = gameData.scoring?.gameStatus?.timeRemaining
    // Outside the postseason, a fifth period or later is a shootout
    private val isShootout = !gameData.isPostSeason() && (getPeriod() ?: 0) >= 5
    
    override fun getHomeTeamShotsOnGoal(): String? = homeTeamShotsOnGoal
    override fun getAwayTeamShotsOnGoal(): String? = awayTeamShotsOnGoal
    override fun isHomeTeamPowerPlay(): Boolean = isHomeTeamPowerPlay
    override fun isAwayTeamPowerPlay(): Boolean = isAwayTeamPowerPlay
    override fun getPeriod(): Int? = period
    override fun getTimeRemaining(): String? = timeRemaining
    override fun isShootout(): Boolean? = isShootout
}

/*
 * Builds a read-only baseball game-state snapshot from the scoring status and rosters in GameData,
 * with team ids taken from the optional meta model. All properties are computed once, when the
 * object is constructed. The inning-half string decides which team is expected at bat, which is on
 * defense and which roster supplies the fielder names. Kotlin initializes properties in
 * declaration order, so inningHalf must stay declared above the fielder-name properties, because
 * getLineupDefensePlayerNameByPrimpyPosition reads it.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.common.events.BaseRunner
import com.cydevia.common.events.Runners
import com.cydevia.common.game.GameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.utils.PlayerUtils

/**
 * A null meta model passes a league id of -1 and a null game status to GameStateModel.
 */
class BaseballGameStateModel(gameData: GameData, gameMetaModel: GameTrackerMetaModel?) : GameStateModel(gameMetaModel?.leagueId ?: -1, gameData, gameMetaModel?.gameStatus) {

    /**
     * A missing or non-numeric inning string, such as "7th", gives null from toIntOrNull, so the
     * value falls back to gameData.innings.
     */
    val inning = gameData.scoring?.gameStatus?.inning?.toIntOrNull() ?: gameData.innings
    val inningHalf = gameData.scoring?.gameStatus?.inningStatus
    /**
     * Only "Top" and "Bottom" count as active, so "Middle", "End" or null give false.
     */
    val isInningActive = inningHalf == "Top" || inningHalf == "Bottom"
    // The away team bats in the top half and after the end of an inning; the home team in the middle and bottom half.
    val teamIdExpectedAtBat: String? = when(inningHalf) {
        "Top", "End" ->
            gameMetaModel?.awayTeam?.id?.toString()
        "Middle", "Bottom" ->
            gameMetaModel?.homeTeam?.id?.toString()
        else ->
            null
    }

    /**
     * Unlike the batting team, "Middle" and "End" give null here, so no defense is reported
     * between halves.
     */
    val teamIdExpectedOnDefense: String? = when(inningHalf) {
        "Top" ->
            gameMetaModel?.homeTeam?.id?.toString()
        "Bottom" ->
            gameMetaModel?.awayTeam?.id?.toString()
        else ->
            null
    }

    /**
     * Each count is null when the status field is absent or is not an integer.
     */
    val outs = gameData.scoring?.gameStatus?.outs?.toIntOrNull()
    val strikes = gameData.scoring?.gameStatus?.strikes?.toIntOrNull()
    val balls = gameData.scoring?.gameStatus?.balls?.toIntOrNull()

    val runnerOnFirst = Runners.isBaseOccupied(gameData.scoring?.gameStatus?.runners, 1)
    val runnerOnSecond = Runners.isBaseOccupied(gameData.scoring?.gameStatus?.runners, 2)
    val runnerOnThird = Runners.isBaseOccupied(gameData.scoring?.gameStatus?.runners, 3)

    val runnerOnFirstName = buildBaseRunnerName(gameData.scoring?.gameStatus?.runners?.getRunnerOnBase(1))
    val runnerOnSecondName = buildBaseRunnerName(gameData.scoring?.gameStatus?.runners?.getRunnerOnBase(2))
    val runnerOnThirdName = buildBaseRunnerName(gameData.scoring?.gameStatus?.runners?.getRunnerOnBase(3))

    val currentPitcher = GameStatePitcher.buildPitcher(gameData.scoring?.gameStatus?.currentPitcher)
    val currentBatter = GameStateBatter.buildBatter(gameData.scoring?.gameStatus?.currentBatter)
    /**
     * Every fielder name is null outside "Top" and "Bottom", and also when the defending roster
     * has no player at that position.
     */
    val defenseRightFielderName = getLineupDefensePlayerNameByPrimpyPosition("RF", gameData, gameMetaModel)
    val defenseCenterFielderName = getLineupDefensePlayerNameByPrimpyPosition("CF", gameData, gameMetaModel)
    val defenseLeftFielderName = getLineupDefensePlayerNameByPrimpyPosition("LF", gameData, gameMetaModel)
    val defenseShortStopName = getLineupDefensePlayerNameByPrimpyPosition("SS", gameData, gameMetaModel)
    val defenseThirdBasemanName = getLineupDefensePlayerNameByPrimpyPosition("3B", gameData, gameMetaModel)
    val defenseSecondBasemanName = getLineupDefensePlayerNameByPrimpyPosition("2B", gameData, gameMetaModel)
    val defenseFirstBasemanName = getLineupDefensePlayerNameByPrimpyPosition("1B", gameData, gameMetaModel)
    val defenseCatcherName = getLineupDefensePlayerNameByPrimpyPosition("C", gameData, gameMetaModel)
    val defenseDesignatedHitterName = getLineupDefensePlayerNameByPrimpyPosition("DH", gameData, gameMetaModel)
    val battersDueUp = GameStateBattersDueUp.build(gameData.scoring?.gameStatus?.dueUpMap)
    /**
     * When there is no current batter, both the roster and the batting order passed to
     * NextBatters.build are null.
     */
    val nextBatters = NextBatters.build(
        currentBatter?.teamId?.let { teamId ->
            gameData.scoring?.rosters?.find { rosterData -> rosterData?.id == teamId }
        },
        currentBatter?.battingOrder
    )

    private fun getLineupDefensePlayerNameByPrimpyPosition(primpyPosition: String, gameData: GameData, gameMetaModel: GameTrackerMetaModel?): String? {
        // In the bottom half the away roster is fielding, and in the top half the home roster is.
        return when(inningHalf) {
            "Bottom" ->
                gameData.scoring?.rosters?.find { it?.id == gameMetaModel?.awayTeam?.id?.toString() }
            "Top" ->
                gameData.scoring?.rosters?.find { it?.id == gameMetaModel?.homeTeam?.id?.toString() }
            else ->
                null
        }?.getLineupPlayerByPrimpyPosition(primpyPosition)?.let {
            PlayerUtils.buildAbbreviatedPlayerName(it.initial, it.lastName)
        }
    }

    private fun buildBaseRunnerName(runner: BaseRunner?): String? {
        // A runner's name uses the initial-and-last-name format rather than the abbreviated
        // fielder format, and an empty base gives null.
        return runner?.let { PlayerUtils.buildPlayerNameWithInitialAndLastName(it.initial, runner.lastName) }
    }
}

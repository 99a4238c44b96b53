/*
 * Turns one GameData snapshot and the tracker meta model into the fields a baseball game-state
 * view reads: inning, count, bases, runners, pitcher, batter, due-up batters, which team bats or
 * fields, defenders by position and the next two batters. Every value is computed once at
 * construction, so the object reflects only the data passed in. Missing or non-numeric source
 * fields become null or false rather than throwing.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.common.events.Runners
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

/**
 * The superclass receives team data built from the league id, the game data and the meta game
 * status; it is constructed before any property below is initialised.
 */
class GameTrackerBaseballGameStateModel(
    gameData: GameData,
    gameMetaModel: GameTrackerMetaModel
) : BaseBaseballGameStateModel(
    teamData = GameStateModel.TeamData.build(
        leagueInt = gameMetaModel.leagueId,
        gameData = gameData,
        eventStatus = gameMetaModel.gameStatus
    )
) {

    /**
     * A missing or non-numeric status inning falls back to gameData.innings, which may itself be
     * null.
     */
    override val inning: Int? = gameData.scoring?.gameStatus?.inning?.toIntOrNull() ?: gameData.innings

    override val inningHalf: String? = gameData.scoring?.gameStatus?.inningStatus

    /**
     * Matching is exact and case-sensitive, so other halves, including "Middle" and "End" used
     * below, count as inactive.
     */
    override val isInningActive: Boolean = inningHalf == "Top" || inningHalf == "Bottom"

    /**
     * Each count is null when absent or not a plain integer string.
     */
    override val outs: Int? = gameData.scoring?.gameStatus?.outs?.toIntOrNull()

    override val strikes: Int? = gameData.scoring?.gameStatus?.strikes?.toIntOrNull()

    override val balls: Int? = gameData.scoring?.gameStatus?.balls?.toIntOrNull()

    /**
     * Bases are numbered 1 to 3.
     */
    override val runnerOnFirst: Boolean = Runners.isBaseOccupied(gameData.scoring?.gameStatus?.runners, 1)

    override val runnerOnSecond: Boolean = Runners.isBaseOccupied(gameData.scoring?.gameStatus?.runners, 2)

    override val runnerOnThird: Boolean = Runners.isBaseOccupied(gameData.scoring?.gameStatus?.runners, 3)

    val runnerOnFirstName: String? = buildBaseRunnerName(gameData.scoring?.gameStatus?.runners?.getRunnerOnBase(1))

    val runnerOnSecondName: String? = buildBaseRunnerName(gameData.scoring?.gameStatus?.runners?.getRunnerOnBase(2))

    val runnerOnThirdName: String? = buildBaseRunnerName(gameData.scoring?.gameStatus?.runners?.getRunnerOnBase(3))

    val currentPitcher: GameStatePitcher? = GameStatePitcher.buildPitcher(gameData.scoring?.gameStatus?.currentPitcher)

    val currentBatter: GameStateBatter? = GameStateBatter.buildBatter(gameData.scoring?.gameStatus?.currentBatter)

    val battersDueUp: GameStateBattersDueUp? = GameStateBattersDueUp.build(gameData.scoring?.gameStatus?.dueUpMap)

    // The home team bats next after the top half ends, the away team after the bottom half ends.
    val teamIdExpectedAtBat: String? = when (inningHalf) {
        "Bottom", "Middle" -> gameMetaModel.homeTeam.id
        "Top", "End" -> gameMetaModel.awayTeam.id
        else -> null
    }?.toString()

    /**
     * Only a half in progress names a fielding team: home in the top, away in the bottom, null
     * between halves.
     */
    val teamIdExpectedOnDefense: String? = when (inningHalf) {
        "Top" -> gameMetaModel.homeTeam.id
        "Bottom" -> gameMetaModel.awayTeam.id
        else -> null
    }?.toString()

    /**
     * Each defender below is looked up by a short position code with the same game data and meta
     * model.
     */
    val defenseRightFielderName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "RF",
        gameData,
        gameMetaModel
    )

    val defenseCenterFielderName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "CF",
        gameData,
        gameMetaModel
    )

    val defenseLeftFielderName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "LF",
        gameData,
        gameMetaModel
    )

    val defenseShortStopName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "SS",
        gameData,
        gameMetaModel
    )

    val defenseThirdBasemanName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "3B",
        gameData,
        gameMetaModel
    )

    val defenseSecondBasemanName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "2B",
        gameData,
        gameMetaModel
    )

    val defenseFirstBasemanName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "1B",
        gameData,
        gameMetaModel
    )

    val defenseCatcherName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "C",
        gameData,
        gameMetaModel
    )

    val defenseDesignatedHitterName: String? = getLineupDefensePlayerNameByPrimpyPosition(
        "DH",
        gameData,
        gameMetaModel
    )

    /**
     * Must stay after currentBatter because initialisers run in declaration order. Null when there
     * is no current batter or team id; an unmatched roster also ends as null in build.
     */
    val nextBatters: NextBatters? = currentBatter?.teamId?.let { primpyTeamId ->
        val primpyRoster: TeamRoster? = gameData.scoring?.rosters?.firstOrNull { it?.id == primpyTeamId }
        NextBatters.build(primpyRoster, currentBatter.battingOrder)
    }

}

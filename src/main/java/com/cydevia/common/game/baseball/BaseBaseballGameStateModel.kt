/*
 * Extends the generic game state with abstract baseball fields (inning, count, outs, base
 * occupancy) that subclasses supply. The two helpers turn that state plus roster data into short
 * player names. The fielding side is derived from inningHalf, so the defensive lookup depends on
 * that value being "Top" or "Bottom".
 */
package com.cydevia.common.game.baseball

import com.cydevia.common.events.BaseRunner
import com.cydevia.common.game.GameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.utils.PlayerUtils

/** Part of the game state model, specifically for Baseball-specific scenarios. */
abstract class BaseBaseballGameStateModel(teamData: GameStateModel.TeamData) : GameStateModel(teamData) {
    abstract val inning : Int?

    abstract val inningHalf : String?

    abstract val strikes : Int?

    abstract val balls : Int?

    abstract val outs : Int?

    abstract val runnerOnFirst: Boolean

    abstract val runnerOnSecond: Boolean

    abstract val runnerOnThird: Boolean

    abstract val isInningActive: Boolean

    fun getLineupDefensePlayerNameByPrimpyPosition(primpyPosition: String, gameData: GameData, gameMetaModel: GameTrackerMetaModel?): String? {
        // In the top half the home team fields, in the bottom half the away team; any other
        // inningHalf, including null, yields no roster and a null name.
        val defenseRoster= when (inningHalf) {
            "Top" -> gameData.scoring?.rosters?.find { it?.id == gameMetaModel?.homeTeam?.id?.toString() }
            "Bottom" -> gameData.scoring?.rosters?.find { it?.id == gameMetaModel?.awayTeam?.id?.toString() }
            else -> null
        }
        // Team ids from the meta model are turned into strings first because roster ids are
        // compared as strings.
        val defensePlayer = defenseRoster?.getLineupPlayerByPrimpyPosition(primpyPosition)
        return defensePlayer?.let { PlayerUtils.buildAbbreviatedPlayerName(it.initial, it.lastName) }
    }

    fun buildBaseRunnerName(runner: BaseRunner?) : String? {
        // Runners use a different name formatter than defensive players, and a null runner gives
        // null.
        return runner?.let { PlayerUtils.buildPlayerNameWithInitialAndLastName(runner.initial, runner.lastName) }
    }
}

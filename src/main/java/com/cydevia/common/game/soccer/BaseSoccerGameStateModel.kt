/*
 * Declares the soccer state that each soccer game model supplies on top of GameStateModel, and
 * formats the match minute through SportCaster string resources, choosing a plain or extended-time
 * template.
 */
package com.cydevia.common.game.soccer

import com.cydevia.common.game.GameStateModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * BaseSoccerGameStateModel
 *
 * Abstract model containing common properties of all Soccer GameStateModel implementations
 *
 */

abstract class BaseSoccerGameStateModel(teamData: GameStateModel.TeamData) : GameStateModel(teamData) {
    abstract val homeTeamShotsOnGoal: String?
    abstract val awayTeamShotsOnGoal: String?
    abstract val period: Int?
    abstract val displayMinute: String?
    abstract val isHalftime: Boolean
    abstract val isShootout: Boolean
    abstract val homeShootOutGoals: Int?
    abstract val awayShootOutGoals: Int?
    abstract val homeTeamAggregateGoals: String?
    abstract val awayTeamAggregateGoals: String?

    fun buildDisplayMinute(minutes: String?, extendedTime: String?) : String? {
        // Without minutes no text is built, whatever extendedTime holds.
        if (minutes == null) {
            return null
        }
        // Example: minutes "90" with extendedTime "3" uses the extended template with both values,
        // while a null, "" or "0" extendedTime uses the plain template with "90" alone.
        return when {
            extendedTime.isNullOrEmpty() -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_display_time, minutes)
            extendedTime == "0" -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_display_time, minutes) // an extended time of "0" is shown as plain minutes
            else -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_display_time_extended, minutes, extendedTime)
        }
    }
}

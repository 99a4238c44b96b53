/*
 * Derives soccer state from GameData once, at construction, on top of GameStateModel, which gets
 * the league id (-1 without meta) and the meta's game status. Values come from scoring.gameStatus
 * and become null or false when it is absent. SoccerHudModelBuilder reads period, displayMinute,
 * isShootout and isHalftime for its status text.
 */
package com.cydevia.eventdetails.v2.soccer.ui.model

import com.cydevia.common.game.GameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerGameStateModel(gameData: GameData, gameMetaModel: GameTrackerMetaModel?) : GameStateModel(gameMetaModel?.leagueId ?: -1, gameData, gameMetaModel?.gameStatus) {
    val isShootout: Boolean = gameData.scoring?.gameStatus?.isShootout ?: false
    // Falls back to the game data only when there is no game status at all
    val homeShootOutGoals: Int? = gameData.scoring?.gameStatus.let { status -> if (status != null) status.homeTeamShootoutGoals else gameData.homeTeamShootoutGoals }
    /**
     * This uses the same fallback as the home count.
     */
    val awayShootOutGoals: Int? = gameData.scoring?.gameStatus.let { status -> if (status != null) status.awayTeamShootoutGoals else gameData.awayTeamShootoutGoals }
    val homeTeamShotsOnGoal: String = "0"
    val awayTeamShotsOnGoal: String = "0"
    /**
     * Period text that does not parse as an Int becomes null.
     */
    val period: Int? = gameData.scoring?.gameStatus?.period?.toIntOrNull()
    val displayMinute: String? = buildDisplayMinute(gameData.scoring?.gameStatus?.minute, gameData.scoring?.gameStatus?.extendedTime)
    /**
     * This is an exact, case-sensitive match, so any other status, or none, gives false.
     */
    val isHalftime = gameData.scoring?.gameStatus?.status == "HALFTIME"

    /**
     * A null minute gives null. An extended time that is null, empty or "0" takes the plain
     * format, so minute "45" with extendedTime "2" passes both values, while "0" passes only 45.
     */
    private fun buildDisplayMinute(minutes:String?, extendedTime:String?) : String? {
        return when {
            minutes == null -> null
            extendedTime.isNullOrEmpty() || extendedTime == "0" -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_display_time, minutes)
            else -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_display_time_extended, minutes, extendedTime)
        }
    }
}

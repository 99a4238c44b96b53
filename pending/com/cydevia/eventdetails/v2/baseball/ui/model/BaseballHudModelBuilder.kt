/*
 * Supplies the baseball text for the HUD by overriding HudModel.Builder hooks. Each status hook
 * reads the inherited gameState and returns "" unless it is a BaseballGameStateModel. The delayed
 * and mid-event paths go through getInningDescription to pick a half-inning string resource.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class BaseballHudModelBuilder(gameMetaModel: GameTrackerMetaModel, gameState: GameStateModel) : HudModel.Builder(gameMetaModel, gameState) {
    override public fun buildGameStatusSuspended() : String {
        val state : GameStateModel? = gameState
        if (state is BaseballGameStateModel) {
            val inning : Int? = state.inning
            // Inning text needs getSwDp() of at least 360, a non-null non-zero inning and a
            // non-empty inningHalf, and otherwise the generic suspended string is used. Only the
            // inning ordinal is formatted in, not the half.
            if (Configuration.getSwDp() >= 360 && inning != null && inning != 0 && state.inningHalf.isNullOrEmpty().not()) {
                return SportCaster.getInstance().getString(R.string.game_details_hud_status_suspended, Utils.ordinalValueOf(inning))
            }
            return SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
        }
        return ""
    }

    override public fun buildGameStatusDelayed() : String {
        val state : GameStateModel? = gameState
        if (state is BaseballGameStateModel) {
            val inning : Int? = state.inning
            if (Configuration.getSwDp() >= 360 && inning != null && inning != 0 && !state.inningHalf.isNullOrEmpty()) {
                // Here the half is formatted too: inningHalf "Top" with inning 4 puts the
                // top-of-inning string for ordinalValueOf(4) into the delay string.
                return SportCaster.getInstance().getString(R.string.game_details_hud_status_delay, getInningDescription(state.inningHalf, Utils.ordinalValueOf(inning)))
            }
            return SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        }
        return ""
    }

    override public fun buildGameStatusMidEvent() : String {
        val state : GameStateModel? = gameState
        if (state is BaseballGameStateModel) {
            val inning : Int? = state.inning
            // A null inning or half becomes "", so with an unknown half the result is the bare
            // ordinal, which may be empty.
            val inningString : String = if (inning == null) "" else Utils.ordinalValueOf(inning)
            val safeInningHalf : String = state.inningHalf ?: ""
            return getInningDescription(safeInningHalf, inningString)
        }
        return ""
    }

    override public fun buildGameStatusPostEvent() : String {
        val state : GameStateModel? = gameState
        if (state is BaseballGameStateModel) {
            val inning : Int? = state.inning
            return if (inning != null) {
                // Only an exact match with the count for league 3 gives plain final. Any other
                // inning, such as 11, passes "11" to the overtime string.
                if (inning == Constants.getRegulationPeriodsByLeague(3)) {
                    SportCaster.getInstance().getString(R.string.schedule_status_final)
                } else {
                    SportCaster.getInstance().getString(R.string.schedule_status_final_overtime, inning.toString())
                }
            } else {
                ""
            }
        }
        return ""
    }

    private fun getInningDescription(primpyInningHalf: String, inning: String): String {
        // Matching is exact and case-sensitive, so "top" or any unknown half falls to else and
        // returns the inning unchanged.
        return when (primpyInningHalf) {
            "Top" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_top, inning)
            "Bottom" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_bottom, inning)
            "Middle" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_mid, inning)
            "End" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_end, inning)
            else -> inning
        }
    }

    /**
     * No timeouts are reported for baseball, so both timeout hooks return null.
     */
    override public fun buildAwayTimeouts(): Int? {
        return null
    }

    override public fun buildHomeTimeouts(): Int? {
        return null
    }

    override public fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta) : String {
        // The record is empty only when both counts are null. Otherwise a missing side shows as 0,
        // so wins 5 with losses null formats 5 and 0.
        if (teamMeta.wins == null && teamMeta.losses == null) return ""

        return SportCaster.getInstance().getString(R.string.scores_win_loss_record, teamMeta.wins ?: 0, teamMeta.losses ?: 0)
    }
}

/*
 * Builds the baseball text for the HUD by overriding the HudModel.Builder hooks: game status for
 * the suspended, delayed, mid-event and post-event states, plus the team record. Each status hook
 * reads the shared gameState and returns "" when it is not a BaseBaseballGameStateModel. Inning
 * numbers go through Utils.ordinalValueOf. The delayed and mid-event texts then go through
 * getInningDescription, which adds the top, middle, bottom or end label. Baseball shows no
 * timeouts, so both timeout hooks return null.
 */
package com.cydevia.hud.baseball.model.ui

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class BaseballHudModelBuilder(gameMetaModel: BaseGameMetaModel,
                              gameState: GameStateModel,
                              isSportslineDisplayed: Boolean) : HudModel.Builder(gameMetaModel, gameState, isSportslineDisplayed) {

    override fun buildGameStatusSuspended(): String {
        val gs = gameState
        return when {
            gs is BaseBaseballGameStateModel -> {
                // The inning-specific text needs all of these: a screen at least 360 dp wide, a
                // non-null inning other than 0, and a non-empty inning half. If any one fails, the
                // generic suspended string is used. Only the ordinal inning reaches the string
                // here; the half is checked but not shown.
                if (Configuration.getSwDp() >= 360 && gs.inning != null && gs.inning != 0 && !gs.inningHalf.isNullOrEmpty()) {
                    return SportCaster.getInstance().getString(R.string.game_details_hud_status_suspended, Utils.ordinalValueOf(gs.inning!!))
                } else {
                    return SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                }
            }
            else -> ""
        }
    }

    override fun buildGameStatusDelayed(): String {
        val gs = gameState
        return when {
            gs is BaseBaseballGameStateModel -> {
                // The same width and inning checks as the suspended case apply. For example, half
                // "Top" with inning 3 formats the delay string around the top label built from
                // ordinalValueOf(3).
                if (Configuration.getSwDp() >= 360 && gs.inning != null && gs.inning != 0 && !gs.inningHalf.isNullOrEmpty()) {
                    SportCaster.getInstance().getString(R.string.game_details_hud_status_delay,
                                getInningDescription(gs.inningHalf!!, Utils.ordinalValueOf(gs.inning!!)))
                } else {
                    SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
                }
            }
            else -> ""
        }
    }

    override fun buildGameStatusMidEvent(): String {
        val baseBaseball = gameState as? BaseBaseballGameStateModel
        if (baseBaseball != null) {
            // A null inning becomes empty text. A null half becomes "", which falls to the else
            // branch of getInningDescription and returns the inning text unchanged. So a state
            // with neither value yields "".
            val inning = baseBaseball.inning?.let { Utils.ordinalValueOf(it) } ?: ""
            return getInningDescription(baseBaseball.inningHalf ?: "", inning)

        } else {
            return ""
        }
    }

    override fun buildGameStatusPostEvent(): String {
        val baseBaseball = gameState as? BaseBaseballGameStateModel
        if (baseBaseball != null) {
            val inning = baseBaseball.inning
            if (inning != null) {
                // When the inning equals the count returned for league code 3, the plain final
                // string is used. Any other inning value is shown as final with that number, for
                // example 10 formats the overtime string with "10".
                val extraInnings = Constants.getRegulationPeriodsByLeague(3)
                return if (inning == extraInnings) {
                    SportCaster.getInstance().getString(R.string.schedule_status_final);
                } else {
                    SportCaster.getInstance().getString(R.string.schedule_status_final_overtime, inning.toString());
                }
            }
        }

        // Reached when the state is not baseball or its inning is null.
        return ""
    }

    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        // If either side of the record is known, the missing side is shown as 0. For example, wins
        // 5 with losses null formats 5 and 0. With neither known, the series record is used, or ""
        // if that is also absent.
        return if (teamMeta.wins != null || teamMeta.losses != null) {
            SportCaster.getInstance().getString(R.string.scores_win_loss_record, teamMeta.wins ?: 0, teamMeta.losses ?: 0)
        } else {
            teamMeta?.seriesRecord ?: ""
        }
    }

    /**
     * Both timeout hooks return null, so the HUD model carries no timeout counts for baseball.
     */
    override fun buildAwayTimeouts(): Int? {
        return null
    }

    override fun buildHomeTimeouts(): Int? {
        return null
    }

    // Maps the inning half to its label; unknown halves fall back to the plain inning text
    private fun getInningDescription(primpyInningHalf: String, inning: String) = when (primpyInningHalf) {
        "Top" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_top, inning)
        "Middle" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_mid, inning)
        "Bottom" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_bottom, inning)
        "End" -> SportCaster.getInstance().getString(R.string.game_details_hud_mlb_inning_end, inning)
        else -> inning
    }
}

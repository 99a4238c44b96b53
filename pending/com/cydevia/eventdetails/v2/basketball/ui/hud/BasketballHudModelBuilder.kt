/*
 * Supplies basketball-specific status strings, records and timeout counts to the shared
 * HudModel.Builder by overriding its hooks. Status text comes from BasketballGameStateModel
 * methods keyed by the meta model's league id. Strings are resolved through the SportCaster
 * instance. The status and suspended builders return an empty string for a non-basketball game
 * state, but the timeout builders cast without a check.
 */
package com.cydevia.eventdetails.v2.basketball.ui.hud

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.basketball.ui.model.BasketballGameStateModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BasketballHudModelBuilder(
    gameMetaModel: GameTrackerMetaModel,
    gameState: GameStateModel
) : HudModel.Builder(gameMetaModel, gameState) {

    override fun buildGameStatusSuspended(): String {
        return if (gameState is BasketballGameStateModel) {
            // The period-aware suspended text is used only when Configuration.getSwDp() is 360 or
            // more and the period is known. Otherwise the generic scoreboard text is used.
            if (Configuration.getSwDp() >= 360 && (gameState as BasketballGameStateModel).periodOrQuarter != null) {
                SportCaster.getInstance().getString(
                    R.string.game_details_hud_status_suspended,
                    (gameState as BasketballGameStateModel).getFormattedPeriod(gameMetaModel.leagueId)
                )
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            }
        } else {
            ""
        }
    }

    override fun buildGameStatusDelayed(): String {
        // The safe cast plus elvis turns a non-basketball state or a null status into "".
        return (gameState as? BasketballGameStateModel)?.getDelayedEventStatus(gameMetaModel.leagueId) ?: ""
    }

    override fun buildGameStatusMidEvent(): String {
        return (gameState as? BasketballGameStateModel)?.getMidEventStatus(gameMetaModel.leagueId) ?: ""
    }

    override fun buildGameStatusPostEvent(): String {
        // Comparing with true sends a null result from a non-basketball state to the plain final
        // text. After that check the hard cast below cannot fail.
        return if ((gameState as? BasketballGameStateModel)?.isOvertime(gameMetaModel.leagueId) == true) {
            SportCaster.getInstance().getString(
                R.string.schedule_status_final_overtime,
                (gameState as BasketballGameStateModel).getFormattedPeriod(gameMetaModel.leagueId)
            )
        } else {
            SportCaster.getInstance().getString(R.string.schedule_status_final)
        }
    }

    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        // A record is shown when either count is known, with the missing one read as 0. For
        // example, wins 12 and losses null format as 12 and 0, while both null give "".
        return if (teamMeta.wins != null || teamMeta.losses != null) {
            SportCaster.getInstance().getString(
                R.string.scores_win_loss_record,
                teamMeta.wins ?: 0, teamMeta.losses ?: 0)
        } else {
            ""
        }
    }

    /**
     * A hard cast, so a non-basketball state throws ClassCastException. A null count passes
     * through unchanged.
     */
    override fun buildAwayTimeouts(): Int? {
        return (gameState as BasketballGameStateModel).awayTimeoutsRemaining
    }

    override fun buildHomeTimeouts(): Int? {
        return (gameState as BasketballGameStateModel).homeTimeoutsRemaining
    }
}

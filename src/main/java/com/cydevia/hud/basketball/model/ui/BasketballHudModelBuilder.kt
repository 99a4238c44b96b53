/*
 * Builds the basketball text for the HUD by overriding the HudModel.Builder hooks. Period
 * formatting and status wording are handed to BaseBasketballGameStateModel, using the meta model's
 * leagueId. The suspended, delayed and mid-event hooks return "" when the shared gameState is not
 * basketball. The post-event hook instead falls back to the plain final string. The timeout hooks
 * cast the state without a check and pass through its remaining counts.
 */
package com.cydevia.hud.basketball.model.ui

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.basketball.BaseBasketballGameStateModel
import com.cydevia.data.Configuration
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BasketballHudModelBuilder(gameMetaModel: BaseGameMetaModel,
                                gameState: GameStateModel,
                                isSportslineDisplayed: Boolean) : HudModel.Builder(gameMetaModel, gameState, isSportslineDisplayed) {

    override fun buildGameStatusSuspended(): String {
        val gs = gameState
        return when {
            gs is BaseBasketballGameStateModel -> {
                // The period detail is shown only on screens at least 360 dp wide and only when
                // the period is known. Otherwise the generic suspended string is used.
                if (Configuration.getSwDp() >= 360 && gs.periodOrQuarter != null) {
                    SportCaster.getInstance().getString(R.string.game_details_hud_status_suspended, gs.getFormattedPeriod(gameMetaModel.leagueId))
                } else {
                    SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                }
            }
            else -> ""
        }
    }

    override fun buildGameStatusDelayed(): String {
        val baseBasketball = gameState as? BaseBasketballGameStateModel
        // Returns "" when the state is not basketball or when the state returns no delayed text;
        // the mid-event hook below follows the same rule.
        return baseBasketball?.getDelayedEventStatus(gameMetaModel.leagueId) ?: ""
    }

    override fun buildGameStatusMidEvent(): String {
        val baseBasketball = gameState as? BaseBasketballGameStateModel
        return baseBasketball?.getMidEventStatus(gameMetaModel.leagueId) ?: ""
    }

    override fun buildGameStatusPostEvent(): String {
        val baseBasketball = gameState as? BaseBasketballGameStateModel
        // Comparing with == true treats a non-basketball state, where the call yields null, as not
        // overtime. That case gets the plain final string.
        if (baseBasketball?.isOvertime(gameMetaModel.leagueId) == true) {
            return SportCaster.getInstance().getString(R.string.schedule_status_final_overtime, baseBasketball.getFormattedPeriod(gameMetaModel.leagueId));
        } else {
            return SportCaster.getInstance().getString(R.string.schedule_status_final);
        }
    }

    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        return if (teamMeta.wins != null || teamMeta.losses != null) {
            // If either side is known, the missing one is shown as 0; with neither known, the
            // series record or "" is used.
            SportCaster.getInstance().getString(R.string.scores_win_loss_record, teamMeta.wins ?: 0, teamMeta.losses ?: 0)
        } else {
            teamMeta?.seriesRecord ?: ""
        }
    }

    override fun buildAwayTimeouts(): Int? {
        // The `as` cast throws ClassCastException for a non-basketball state. This differs from
        // the status hooks, which return "" in that case.
        with(gameState as BaseBasketballGameStateModel) {
            return getAwayTimeoutsRemaining()
        }
    }

    override fun buildHomeTimeouts(): Int? {
        with(gameState as BaseBasketballGameStateModel) {
            return getHomeTimeoutsRemaining()
        }
    }
}

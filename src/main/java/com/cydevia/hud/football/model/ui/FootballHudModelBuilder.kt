/*
 * Builds football-specific HUD text and numbers on top of HudModel.Builder by overriding its
 * status, record and timeout hooks. Each status hook first checks that gameState is a
 * BaseFootballGameStateModel. When it is not, the hook falls back to an empty string or the plain
 * final label, while the timeout hooks cast without checking. Localized text comes from
 * SportCaster string resources, and period formatting is delegated to the game state model using
 * the league id from gameMetaModel.
 */
package com.cydevia.hud.football.model.ui

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.football.BaseFootballGameStateModel
import com.cydevia.data.Configuration
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class FootballHudModelBuilder(
    gameMetaModel: BaseGameMetaModel,
    gameState: GameStateModel,
    isSportslineDisplayed: Boolean
) : HudModel.Builder(gameMetaModel, gameState, isSportslineDisplayed) {

    override fun buildGameStatusSuspended(): String {
        return if (gameState is BaseFootballGameStateModel) {
            val gameStateModel = gameState
            // The detailed label with the formatted period is used only when
            // Configuration.getSwDp() is at least 360 and a quarter is known; otherwise the
            // shorter scoreboard label is returned.
            if (Configuration.getSwDp() >= 360 && gameStateModel.quarter != null) {
                SportCaster
                    .getInstance()
                    .getString(
                        R.string.game_details_hud_status_suspended,
                        gameStateModel.getFormattedPeriod(gameMetaModel.leagueId)
                    )
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            }
        } else ""
    }

    override fun buildGameStatusDelayed(): String {
        var midEventStatus: String? = ""
        if (gameState is BaseFootballGameStateModel) {
            val baseFootballGameStateModel = gameState
            midEventStatus = baseFootballGameStateModel.getDelayedEventStatus(gameMetaModel.leagueId)
        }
        // A null result from the game state model becomes an empty string, just like a
        // non-football state.
        return if (midEventStatus == null) {
            ""
        } else {
            midEventStatus
        }
    }

    override fun buildGameStatusMidEvent(): String {
        var midEventStatus: String? = ""
        if (gameState is BaseFootballGameStateModel) {
            val baseFootballGameStateModel = gameState
            midEventStatus = baseFootballGameStateModel.getMidEventStatus(gameMetaModel.leagueId)
        }
        // Same null handling as the delayed status: null becomes an empty string.
        return if (midEventStatus == null) {
            ""
        } else {
            midEventStatus
        }
    }

    override fun buildGameStatusPostEvent(): String {
        var status: String
        if (gameState is BaseFootballGameStateModel) {
            status = SportCaster.getInstance().getString(R.string.schedule_status_final)
            val baseFootballGameStateModel = gameState
            // Overtime replaces the plain final label with one that includes the formatted period.
            if (baseFootballGameStateModel.isOvertime(gameMetaModel.leagueId)) {
                status = SportCaster
                    .getInstance()
                    .getString(
                        R.string.schedule_status_final_overtime,
                        baseFootballGameStateModel.getFormattedPeriod(gameMetaModel.leagueId)
                    )
            }
        } else
            status = SportCaster.getInstance().getString(R.string.schedule_status_final)
        return status
    }

    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        // The record is blank only when all three counts are missing; any single known count
        // produces a record, with the other missing counts shown as 0.
        if (teamMeta.wins == null && teamMeta.losses == null && teamMeta.ties == null) {
            return ""
        }

        // Ties of 0 or null use the two-part format, so wins 5, losses null and ties 0 give the
        // win-loss string filled with 5 and 0.
        return if (teamMeta.ties != null && teamMeta.ties != 0) {
            SportCaster
                .getInstance()
                .getString(
                    R.string.scores_win_loss_tie_record, teamMeta.wins ?: 0, teamMeta.losses ?: 0, teamMeta.ties
                )
        } else
            SportCaster
                .getInstance()
                .getString(R.string.scores_win_loss_record, teamMeta.wins ?: 0, teamMeta.losses ?: 0)
    }

    /**
     * Returns null when enhancedTorq is off; otherwise gameState must be a
     * BaseFootballGameStateModel, because the unchecked cast throws for any other type.
     */
    override fun buildAwayTimeouts(): Int? {
        return if (gameMetaModel.enhancedTorq) (gameState as BaseFootballGameStateModel).awayTimeoutsRemaining else null
    }

    override fun buildHomeTimeouts(): Int? {
        return if (gameMetaModel.enhancedTorq) (gameState as BaseFootballGameStateModel).homeTimeoutsRemaining else null
    }
}

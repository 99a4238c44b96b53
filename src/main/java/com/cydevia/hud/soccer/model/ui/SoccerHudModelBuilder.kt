/*
 * Supplies the soccer versions of HudModel.Builder's status and record texts, reading period,
 * shootout, halftime and display minute from the game state when it is a BaseSoccerGameStateModel.
 * Strings come from SportCaster.getInstance(); the delayed text reuses buildGameStatusMidEvent,
 * and each method falls back to a plain or empty string when the soccer data is missing.
 */
package com.cydevia.hud.soccer.model.ui

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.soccer.BaseSoccerGameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Builds the soccer specific hud texts:
 * - when mid-event, shootout, halftime or the display minute
 * - when post-event, final for regulation, final after penalties or final after extra time
 * - when delayed, the mid-event status if a display minute is known on wide enough screens
 */
class SoccerHudModelBuilder : HudModel.Builder {
    constructor(
        gameMetaModel: BaseGameMetaModel,
        gameState: GameStateModel,
        isSportslineDisplayed: Boolean
    ) : super(gameMetaModel, gameState, isSportslineDisplayed)

    /**
     * Returns an empty string when the state is not a soccer state or the period is null or 0. A
     * shootout takes priority; otherwise ending in the regulation period gives the plain final
     * text, and any other period gives the extra-time final. Example: regulationPeriods 2 and
     * period 3 give the extra-time string.
     */
    override fun buildGameStatusPostEvent(): String {
        val regToPeriod = gameMetaModel.regulationPeriods
        val gameState = gameState as? BaseSoccerGameStateModel
        val period = gameState?.period ?: 0

        return if (period > 0) {
            val gss = gameState as? BaseSoccerGameStateModel
            if (gss?.isShootout == true) {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final_penalties)
            } else {
                if (period == regToPeriod) {
                    SportCaster.getInstance().getString(R.string.scoreboard_status_final_soccer)
                } else {
                    SportCaster.getInstance().getString(R.string.scoreboard_status_final_extra_time)
                }
            }
        } else {
            ""
        }
    }

    /**
     * Shootout is checked before halftime, and the display minute is the fallback; a non-soccer
     * state, a period of 0 or null, or a null minute all end in an empty string.
     */
    override fun buildGameStatusMidEvent(): String {
        val gameState = gameState as? BaseSoccerGameStateModel

        gameState?.let { state ->
            val period = state.period ?: 0

            if (period > 0) {
                return when {
                    state.isShootout -> {
                        SportCaster.getInstance().getString(R.string.game_details_hud_soccer_shootout)
                    }
                    state.isHalftime -> {
                        SportCaster.getInstance().getString(R.string.game_details_hud_soccer_halftime)
                    }
                    else -> state.displayMinute ?: ""
                }
            }
        }

        return ""
    }

    override fun buildGameStatusDelayed(): String {
        val gameState = gameState as? BaseSoccerGameStateModel
        // The detailed delay text needs Configuration.getSwDp() of at least 360, a known period
        // and a non-blank display minute. Because the mid-event text also needs a period above 0,
        // a period of 0 here still fills the delay string with an empty status.
        return if (Configuration.getSwDp() >= 360 && gameState?.period != null && !gameState.displayMinute.isNullOrBlank()) {
            SportCaster.getInstance().getString(R.string.game_details_hud_status_delay, buildGameStatusMidEvent())
        } else {
            SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        }
    }

    override fun buildGameStatusSuspended(): String {
        return SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
    }

    /**
     * Leagues flagged by Constants get no record, and so do teams with all three counts null.
     * Otherwise missing counts become 0 and are passed as wins, ties, losses; for example wins 5,
     * ties 2 and losses null give 5, 2, 0.
     */
    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        return if (Constants.isSoccerTeamRecordSuppressedForLeague(gameMetaModel.leagueId)) {
            ""
        } else if (teamMeta.wins == null && teamMeta.losses == null && teamMeta.ties == null) {
            ""
        } else {
            SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record, teamMeta.wins ?: 0, teamMeta.ties ?: 0, teamMeta.losses ?: 0)
        }
    }
}

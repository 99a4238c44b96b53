/*
 * Supplies hockey-specific HUD text by overriding HudModel.Builder's record and game-status
 * builders. It reads gameMetaModel and a gameState that must be a HockeyGameStateModel. Status
 * strings come from the period number and time remaining. The delayed and suspended texts embed
 * the mid-event string only when Configuration.getSwDp() is at least 360, and fall back to a short
 * label otherwise.
 */
package com.cydevia.eventdetails.v2.hockey.ui.model

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.util.PeriodUtils
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R

class HockeyHudModelBuilder(gameMetaModel: GameTrackerMetaModel, gameState: GameStateModel)
    : HudModel.Builder(gameMetaModel, gameState) {

    /**
     * Returns an empty string only when wins, losses and ties are all null. Otherwise each null
     * counts as 0, so wins 10, losses null and ties 2 in the regular season format as 10, 0, 2.
     */
    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        return if (teamMeta.wins == null && teamMeta.losses == null && teamMeta.ties == null) {
            ""
        } else {
            // Postseason records use the two-value format, and any ties value is ignored.
            if (gameMetaModel.isPostSeason) {
                SportCaster.getInstance().getString(R.string.scores_win_loss_record,
                        teamMeta.wins ?: 0,
                        teamMeta.losses ?: 0)
            } else {
                SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record,
                        teamMeta.wins ?: 0,
                        teamMeta.losses ?: 0,
                        teamMeta.ties ?: 0)
            }
        }
    }

    override fun buildGameStatusPostEvent(): String {
        val totalRegulationPeriods = gameMetaModel.regulationPeriods
        val model = gameState as HockeyGameStateModel
        // A null period becomes 0, which falls through to the empty-string result.
        val lastPeriod = model.period ?: 0

        return if (lastPeriod > 0) {
            // Only a period equal to the regulation count gives the plain final text. Any other
            // positive period, such as 4 with 3 regulation periods, uses the overtime format with
            // that period's short name.
            if (lastPeriod == totalRegulationPeriods) {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            } else {
                // A null short name is embedded as an empty string.
                val shortPeriodName = PeriodUtils.getShortDisplayName(lastPeriod, totalRegulationPeriods, gameMetaModel.isPostSeason) ?: ""
                SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, shortPeriodName)
            }
        } else {
            ""
        }
    }

    /**
     * Returns an empty string when the period is null or not positive. In a shootout only the
     * short period name is returned, with no time.
     */
    override fun buildGameStatusMidEvent(): String {
        val model = gameState as HockeyGameStateModel

        val timeRemaining = model.timeRemaining ?: ""
        var period = ""

        val gamePeriod = model.period ?: 0
        if (gamePeriod > 0) {
            period = PeriodUtils.getShortDisplayName(gamePeriod, gameMetaModel.regulationPeriods, gameMetaModel.isPostSeason) ?: ""

            if (!model.isShootout) {
                // The end-of-period format is used whenever isOnlyZeroDigitsOrNonDigits holds for
                // the time string. Otherwise the period and time are shown together.
                period = if (StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)) {
                    SportCaster.getInstance().getString(R.string.scoreboard_end_x, period)
                } else {
                    SportCaster.getInstance().getString(R.string.gametracker_hockey_hud_period_and_time, period, timeRemaining)
                }
            }
        }

        return period
    }

    override fun buildGameStatusDelayed(): String {
        val model = gameState as HockeyGameStateModel

        // A period of 0 is not null, so with non-blank time on a wide screen the delay format
        // wraps the empty mid-event string.
        return if (Configuration.getSwDp() < 360 || model.period == null || model.timeRemaining.isNullOrBlank()) {
            SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        } else {
            SportCaster.getInstance().getString(R.string.game_details_hud_status_delay, buildGameStatusMidEvent())
        }
    }

    override fun buildGameStatusSuspended(): String {
        // Unlike the delayed case, period and time are not checked, so a wide screen with no
        // period embeds an empty mid-event string.
        return if (Configuration.getSwDp() < 360) {
            SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
        } else {
            SportCaster.getInstance().getString(R.string.game_details_hud_status_suspended, buildGameStatusMidEvent())
        }
    }
}

/*
 * Turns hockey game metadata and live state into the hud's text: each team's record line and the
 * game status for finished, in-progress, delayed and suspended games. The status methods cast
 * gameState to BaseHockeyGameStateModel, compare its period with the metadata's regulationPeriods,
 * and format through SportCaster string resources. The delayed and suspended texts reuse
 * buildGameStatusMidEvent on screens at least 360dp wide.
 */
package com.cydevia.hud.hockey.model.ui

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.hockey.BaseHockeyGameStateModel
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.hockey.util.PeriodUtils
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R

/**
 * Builds the hud model for hockey games.
 */
class HockeyHudModelBuilder(gameMetaModel: BaseGameMetaModel, gameState: GameStateModel, isSportslineDisplayed: Boolean) :
    HudModel.Builder(gameMetaModel, gameState, isSportslineDisplayed) {

    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        // When wins, losses and ties are all null, seriesRecord is shown, or an empty string if it
        // is also null. Otherwise a missing count prints as 0. For example, wins 5, losses null
        // and ties 2 give 5, 0 and 2 in the regular season, and 5 and 0 in the postseason.
        if (teamMeta.wins == null && teamMeta.losses == null && teamMeta.ties == null) {
            return teamMeta.seriesRecord ?: ""
        } else return if (gameMetaModel.isPostSeason)
            SportCaster.getInstance().getString(R.string.scores_win_loss_record, teamMeta.wins ?: 0, teamMeta.losses ?: 0)
        else SportCaster.getInstance().getString(
            R.string.scores_win_loss_tie_record,
            teamMeta.wins ?: 0,
            teamMeta.losses ?: 0,
            teamMeta.ties ?: 0
        )
    }

    override fun buildGameStatusPostEvent(): String {
        val regulationPeriods = gameMetaModel.regulationPeriods
        with (gameState as BaseHockeyGameStateModel) {
            // The elvis operator binds tighter than the comparison, so a null, zero or negative
            // period gives an empty status.
            return if (period ?: 0 > 0) {
                // Only a game that ends exactly in the last regulation period shows a plain final.
                // Every other positive period, even one below regulationPeriods, takes the
                // overtime branch. For example, with regulationPeriods 3, period 4 shows the
                // overtime final with PeriodUtils' short name.
                if (period == regulationPeriods) {
                    // regulation game
                    SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                } else {
                    val periodString =
                        PeriodUtils.getShortDisplayName(
                            period ?: 0,
                            regulationPeriods,
                            gameMetaModel.isPostSeason
                        ) ?: ""
                    // >= overtime
                    SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime,
                            periodString
                        )
                }
            } else {
                // Catch all
                ""
            }
        }
    }

    override fun buildGameStatusMidEvent(): String {
        val regulationPeriods = gameMetaModel.regulationPeriods
        with (gameState as BaseHockeyGameStateModel) {
            val clock : String = timeRemaining ?: ""
            return if (period ?: 0 > 0) {
                val periodString =
                    PeriodUtils.getShortDisplayName(
                        period ?: 0,
                        regulationPeriods,
                        gameMetaModel.isPostSeason
                    ) ?: ""
                // A shootout shows only the period name and never the clock.
                if (isShootout == true) {
                    // shootout catch all
                    periodString
                } else {
                    // A clock of only zero digits or no digits, or a missing timeRemaining (which
                    // becomes an empty string), shows the end-of-period text instead of a time.
                    if (StringUtils.isOnlyZeroDigitsOrNonDigits(clock)) {
                        // if time returns as 0:00 or --:--
                        SportCaster.getInstance().getString(R.string.scoreboard_end_x, periodString)
                    } else SportCaster.getInstance().getString(
                            R.string.gametracker_hockey_hud_period_and_time,
                            periodString,
                            clock
                        )
                }
            } else "" // Catch all
        }
    }

    override fun buildGameStatusDelayed(): String {
        with (gameState as BaseHockeyGameStateModel) {
            // We only build a more detailed string on screens at least 360dp wide
            // Alternatively we don't look any further if period is null or no timeRemaining
            if (Configuration.getSwDp() >= 360 && period != null) {
                if (timeRemaining?.isNotBlank() == true) {
                    return SportCaster.getInstance().getString(R.string.game_details_hud_status_delay, buildGameStatusMidEvent())
                }
            }
            return SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        }
    }

    override fun buildGameStatusSuspended(): String {
        // Unlike the delayed case, the wide-screen text is built without checking period or clock,
        // so it can wrap an empty mid-event string.
        return if (Configuration.getSwDp() < 360) {
            SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
        } else SportCaster.getInstance().getString(R.string.game_details_hud_status_suspended, buildGameStatusMidEvent())
    }
}

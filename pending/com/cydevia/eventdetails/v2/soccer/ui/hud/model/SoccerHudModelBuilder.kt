/*
 * Builds the soccer record and status text for the event header on top of HudModel.Builder. Each
 * status method reads the game state only as a SoccerGameStateModel, so any other state type acts
 * like a game with no period. The delayed and suspended texts reuse buildGameStatusMidEvent as
 * their detail and depend on the smallest screen width in dp.
 */
package com.cydevia.eventdetails.v2.soccer.ui.hud.model

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.ui.model.SoccerGameStateModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SoccerHudModelBuilder(gameMetaModel: GameTrackerMetaModel, gameState: GameStateModel) : HudModel.Builder(gameMetaModel, gameState) {

    /**
     * Once any count is known, this formats wins, ties and losses in that argument order and fills
     * gaps with 0. For example, wins 3, ties null and losses 1 give 3, 0, 1. With all three null,
     * the record is empty.
     */
    override fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String {
        return when {
            teamMeta.wins != null || teamMeta.losses != null || teamMeta.ties != null ->
                SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record, teamMeta.wins
                        ?: 0, teamMeta.ties ?: 0, teamMeta.losses ?: 0)
            else -> ""
        }
    }

    override fun buildGameStatusPostEvent(): String {
        val regPeriods = gameMetaModel.regulationPeriods

        val gameState = gameState as? SoccerGameStateModel
        // A missing period and a non-soccer state both become 0, which gives an empty status.
        val period = gameState?.period ?: 0

        return when {
            period > 0 -> when {
                // A shootout takes priority. Otherwise a period equal to regulationPeriods reads
                // as plain final, and any other positive period, such as 3 when regulation is 2,
                // reads as final after extra time.
                gameState is SoccerGameStateModel && gameState.isShootout -> SportCaster.getInstance().getString(R.string.scoreboard_status_final_penalties)
                period == regPeriods -> SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                else -> SportCaster.getInstance().getString(R.string.scoreboard_status_final_extra_time)
            }
            else -> ""
        }
    }

    override fun buildGameStatusMidEvent(): String {
        val gameState = gameState as? SoccerGameStateModel
        val period = gameState?.period ?: 0
        return when {
            // Shootout is checked before halftime, then the formatted minute, which falls back to
            // empty when it is null.
            period > 0 -> when {
                (gameState is SoccerGameStateModel && gameState.isShootout) -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_shootout)
                (gameState is SoccerGameStateModel && gameState.isHalftime) -> SportCaster.getInstance().getString(R.string.game_details_hud_soccer_halftime)
                else -> {
                    when {
                        gameState?.displayMinute != null -> gameState.displayMinute
                        else -> ""
                    }
                }
            }
            else -> ""
        }
    }

    override fun buildGameStatusDelayed(): String {
        val gameState = gameState as? SoccerGameStateModel

        return when {
            // This needs at least 360 dp, a non-null period and a non-blank minute to embed the
            // mid-event text; otherwise only the short delayed label is shown.
            Configuration.getSwDp() >= 360 && gameState?.period != null && !gameState.displayMinute.isNullOrBlank() -> SportCaster.getInstance().getString(R.string.game_details_hud_status_delay, buildGameStatusMidEvent())
            else -> SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        }
    }

    override fun buildGameStatusSuspended(): String {
        // Wider screens wrap the mid-event text, which is empty when no period is known.
        return if (Configuration.getSwDp() < 360) {
            SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
        } else {
            SportCaster.getInstance().getString(R.string.game_details_hud_status_suspended, buildGameStatusMidEvent())
        }
    }

}

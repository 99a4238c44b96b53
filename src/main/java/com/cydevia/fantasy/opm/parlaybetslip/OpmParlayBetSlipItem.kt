/*
 * Holds one leg of a parlay slip: the team bet on, its opponent, odds, optional selection id and
 * spread, and a one-letter game-status code.
 */
package com.cydevia.fantasy.opm.parlaybetslip

data class OpmParlayBetSlipItem(
    val betTeam: String,
    val opposingTeam: String,
    val betIsHomeTeam: Boolean,
    val odds: Int,
    val selectionId: String?,
    val spread: String?,
    val gameStatus: String?
) {

    companion object {
        const val GAME_STATUS_SCHEDULED = "S"
        const val GAME_STATUS_IN_PROGRESS = "P"
        const val GAME_STATUS_CANCELLED = "C"
        const val GAME_STATUS_FINAL = "F"

        const val ODDS_NOT_AVAILABLE = -1
    }

    fun isBetDisabled(): Boolean {
        // Null or unlisted statuses also disable the bet.
        return odds == ODDS_NOT_AVAILABLE || gameStatus != GAME_STATUS_SCHEDULED
    }
}

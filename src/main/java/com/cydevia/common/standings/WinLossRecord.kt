/*
 * Describes one win/tie/loss breakdown for a category named by type, read with Gson, where two
 * fields come from hyphenated JSON keys. The companion lists known type strings and maps MLB
 * division ids to a region code through MlbDivisions. That code is the same for the AL and NL
 * divisions of a region.
 */
package com.cydevia.common.standings

import com.google.gson.annotations.SerializedName

data class WinLossRecord(
    val type: String?,
    val name: String?,
    val wins: Int?,
    val ties: Int?,
    val losses: Int?,
    val percentage: String?,
    @SerializedName("vs-div-id")    val divisionOpponentId: Int?,
    @SerializedName("overtime-losses")    val overtimeLosses: Int?,
) {
    companion object {
        /**
         * These are plain string literals, so any equality check against type must match their
         * case, spacing and punctuation exactly.
         */
        const val WIN_LOSS_RECORD_TYPE_HOME = "home"
        const val WIN_LOSS_RECORD_TYPE_AWAY = "away"
        const val WIN_LOSS_RECORD_TYPE_TOP_25 = "vs. top 25"
        const val WIN_LOSS_RECORD_TYPE_LAST_FIVE = "last5"
        const val WIN_LOSS_RECORD_TYPE_DECIDED_BY_SEVEN_OR_LESS = "decided by 7 or less"
        const val WIN_LOSS_RECORD_TYPE_GAMES_DECIDED_BY_LESS_THAN_3 = "Games Decided by <3"
        const val WIN_LOSS_RECORD_TYPE_GAMES_DECIDED_BY_MORE_THAN_10 = "Games Decided by >10"
        const val WIN_LOSS_RECORD_TYPE_GAMES_SCORING_LESS_THAN_100 = "Games Scoring <100"
        const val WIN_LOSS_RECORD_TYPE_GAMES_SCORING_MORE_THAN_100 = "Games Scoring 100 or More"
        const val WIN_LOSS_RECORD_TYPE_LEADING_AT_HALF = "leading at half"
        const val WIN_LOSS_RECORD_TYPE_SCORING_FIRST = "scoring-first"

		// Division codes shared by the AL and NL divisions of the same region
		private const val DIVISION_EAST = 1
		private const val DIVISION_CENTRAL = 2
		private const val DIVISION_WEST = 3

        // Maps an MLB division id to its east/central/west code, or null for any other id
        fun getMlbDivisionCode(divisionId: Int?): Int? {
            // No MlbDivisions entry has a null id, so a null argument reaches the else branch and
            // yields null. For example, 266 (NL_EAST) yields 1, 264 yields 2, and 999 yields null.
            return when (divisionId) {
                MlbDivisions.AL_EAST.divisionId, MlbDivisions.NL_EAST.divisionId -> DIVISION_EAST
                MlbDivisions.AL_CENTRAL.divisionId, MlbDivisions.NL_CENTRAL.divisionId -> DIVISION_CENTRAL
                MlbDivisions.AL_WEST.divisionId, MlbDivisions.NL_WEST.divisionId -> DIVISION_WEST
        else -> null
            }
        }
    }
}

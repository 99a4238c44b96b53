/*
 * Leaderboard row marking the cut score, with its display text built once at construction from the
 * score's sign and whether the cut is projected.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ILeaderboardMarker
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class LeaderboardCutLine(val cutLine: Int, private val projected: Boolean) : ILeaderboardMarker {

    val cutLineLabel: String

    init {
        // Negative, zero and positive scores each pick either a projected or a final string; zero
        // passes the even-score text instead of the number.
        cutLineLabel = when {
            cutLine < 0 -> {
                if (projected) {
                    // The negative value itself is the format argument, e.g. -3 is passed as -3.
                    SportCaster.instance.getString(R.string.leaderboard_projected_cut_line_minus_x, cutLine)
                }
                else {
                    SportCaster.instance.getString(R.string.leaderboard_cut_line_minus_x, cutLine)
                }
            }
            cutLine == 0 -> {
                if (projected) {
                    SportCaster.instance.getString(R.string.leaderboard_projected_cut_line_x, SportCaster.instance.getString(R.string.golf_score_even))
                }
                else {
                    SportCaster.instance.getString(R.string.leaderboard_cut_line_x, SportCaster.instance.getString(R.string.golf_score_even))
                }
            }
            else -> {
                if (projected) {
                    SportCaster.instance.getString(R.string.leaderboard_projected_cut_line_plus_x, cutLine)
                }
                else {
                    SportCaster.instance.getString(R.string.leaderboard_cut_line_plus_x, cutLine)
                }
            }
        }
    }

    /**
     * Any two cut lines count as the same item; a change in cutLine or projected is reported as a
     * difference in contents.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is LeaderboardCutLine

    /**
     * Data class equality compares both constructor values, including the private projected flag,
     * but not the label.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = other == this
}

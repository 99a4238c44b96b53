/*
 * Summary row closing an inning half, holding its description, a runs/hits/errors stat line and
 * both scores as preformatted strings. The description text identifies the row, and any difference
 * in the stat line or either score marks the contents as changed.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysInningHalfSummary(
    val inningHalfDescription: String,
    val inningHalfStat: String,
    val awayScore: String,
    val homeScore: String
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysInningHalfSummary)?.let {
            inningHalfDescription == it.inningHalfDescription
        } ?: false
    }

    /**
     * Scores are compared as strings, so "3" and "03" count as different contents.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysInningHalfSummary)?.let {
            inningHalfStat == it.inningHalfStat
                    && awayScore == it.awayScore
                    && homeScore == it.homeScore
        } ?: false
    }

}

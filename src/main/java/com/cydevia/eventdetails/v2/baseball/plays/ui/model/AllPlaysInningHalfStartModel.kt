/*
 * Header row that opens an inning half. Two rows are the same item when their inning description
 * text matches. Their contents match when the logo URL matches, so a changed logo alone shows up
 * as a content change.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysInningHalfStartModel(
    val inningDescription: String,
    val teamLogoUrl: String
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysInningHalfStartModel)?.let {
            inningDescription == it.inningDescription
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysInningHalfStartModel)?.let {
            teamLogoUrl == it.teamLogoUrl
        } ?: false
    }
}

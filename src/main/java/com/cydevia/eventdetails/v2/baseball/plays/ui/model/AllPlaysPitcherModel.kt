/*
 * Row for a pitcher substitution. Identity needs both team color and description to match.
 * Contents are always equal, so a row whose identity matches is never redrawn as changed.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysPitcherModel(
    val teamColor: Int,
    val pitcherDescription: String
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysPitcherModel)?.let {
            teamColor == it.teamColor && pitcherDescription == it.pitcherDescription
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

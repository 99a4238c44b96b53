/*
 * Row for a non-pitch sub-action inside an expanded at-bat. Identity needs both the description
 * and the team color to match. Because areContentsSame returns true unconditionally, a matched row
 * is never reported as changed.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysNonPitchActionModel(
    val teamColor: Int,
    val description: String
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysNonPitchActionModel)?.let {
            description == it.description && teamColor == it.teamColor
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}

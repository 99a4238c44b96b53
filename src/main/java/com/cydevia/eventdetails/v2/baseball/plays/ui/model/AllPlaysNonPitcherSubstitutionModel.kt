/*
 * Row for a substitution that does not involve a pitcher. Identity requires both description and
 * color to match. Contents are always considered equal, so any visible change has to come through
 * a change of identity.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysNonPitcherSubstitutionModel(
    val color: Int,
    val description: String
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysNonPitcherSubstitutionModel)?.let {
            description == it.description && color == it.color
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

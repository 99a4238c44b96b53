/*
 * Row model for one at-bat in the all-plays list. Diffing identifies rows by play id alone.
 * Contents match when the expanded flag and description match, so a change only to team color or
 * the scoring flag is not reported as a content change.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysAtBatModel(
    val playId: String,
    val teamColor: Int,
    val atBatDescription: String,
    val scoringAtBat: Boolean,
    val expanded: Boolean
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysAtBatModel)?.playId == playId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysAtBatModel)?.let {
            expanded == it.expanded && atBatDescription == it.atBatDescription
        } ?: false
    }

}

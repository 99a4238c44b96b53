/*
 * Row for a runner action. It is also used for an at-bat that has no sub-actions. Identity depends
 * only on the description text. Contents compare the scoring flag and team color, so recoloring or
 * flipping the scoring flag is reported as a content change.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class AllPlaysRunnerModel(
    val teamColor: Int,
    val description: String,
    val scoreOnAction: Boolean
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysRunnerModel)?.let {
            description == it.description
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as? AllPlaysRunnerModel)?.let {
            scoreOnAction == it.scoreOnAction && teamColor == it.teamColor
        } ?: false
    }

}

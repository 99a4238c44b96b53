/*
 * One bullpen pitcher's row in the box score list, pairing names and a description with a
 * BullpenStatsModel; diffing keys on id.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class BullpenModel(
        val id: String,
        val firstName: String?,
        val lastName: String,
        val pitcherDescription: CharSequence,
        val bullpenStats: BullpenStatsModel
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BullpenModel && other.id == id
    /**
     * Only the description's plain text decides content equality, so names and stats are ignored;
     * the cast throws when other isn't a BullpenModel.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as BullpenModel).let {
        pitcherDescription.toString() == it.pitcherDescription.toString()
    }
}

/*
 * One bench player's row in the box score list, pairing names and a description with a
 * BenchStatsModel; diffing keys on id.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class BenchModel(
        val id: String,
        val firstName: String?,
        val lastName: String,
        val playerDescription: CharSequence,
        val benchStats: BenchStatsModel
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BenchModel && other.id == id
    /**
     * Only the description's plain text decides content equality, so names and stats are ignored;
     * the cast throws when other isn't a BenchModel.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as BenchModel).let {
        playerDescription.toString() == it.playerDescription.toString()
    }
}

/*
 * A data-free row for the bench section of the baseball box score list; every instance matches
 * every other instance.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter

class BenchHeaderModel : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BenchHeaderModel
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}

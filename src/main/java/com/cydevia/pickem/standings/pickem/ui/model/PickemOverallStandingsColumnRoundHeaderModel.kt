/*
 * Header row item holding one label per round, taken from each period's description in the given
 * order. Any two header items count as the same item for diffing, and their contents match when
 * the label lists are equal. The content check casts the other item, so it expects a header model.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolPeriodInfo

class PickemOverallStandingsColumnRoundHeaderModel(
    val rounds: List<String>
) : IPicksStandingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PickemOverallStandingsColumnRoundHeaderModel

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        rounds.size == (other as PickemOverallStandingsColumnRoundHeaderModel).rounds.size && rounds == other.rounds

    companion object {
        fun build(roundInfo: List<PicksStandingsPoolPeriodInfo>): PickemOverallStandingsColumnRoundHeaderModel =
            PickemOverallStandingsColumnRoundHeaderModel(
                rounds = roundInfo.map { it.description }
            )
    }
}

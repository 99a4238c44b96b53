/*
 * Legend row item carrying one flag. Any two legend items count as the same item for diffing, and
 * their contents match only when the flag values are equal.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

class PickemOverallStandingsLegendModel(
    val isZeroScoresAdjusted: Boolean
) : IPicksStandingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemOverallStandingsLegendModel

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        (other as PickemOverallStandingsLegendModel).isZeroScoresAdjusted == isZeroScoresAdjusted
}

/*
 * Carries both fighters' significant-strike text and percentages, as text and as floats, for one
 * overview circle row.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem

data class MMAFightOverviewCircleItem(
    val leftSignificantStrikesLandedOverAttempted : String,
    val leftSidePercentFloat : Float,
    val leftSidePercentText : String,
    val rightSignificantStrikesLandedOverAttempted : String,
    val rightSidePercentText : String,
    val rightSidePercentFloat : Float
) : IMMAFightStatsItem {
    /**
     * Any two instances match as the same item, and full data-class equality decides whether
     * contents changed.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is MMAFightOverviewCircleItem
    override fun areContentsSame(other: IDiffCompare?): Boolean = other as MMAFightOverviewCircleItem == this
}

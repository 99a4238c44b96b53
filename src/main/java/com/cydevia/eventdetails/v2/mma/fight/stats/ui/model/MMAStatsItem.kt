/*
 * Describes one stat row with each side's text, optional numeric value and optional percent,
 * labelled by a string resource.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem

data class MMAStatsItem(
    val leftSideStat: String,
    val leftSideValue: Int?,
    val leftSidePercent : String?,
    @StringRes
    val statLabelRes: Int,
    val rightSideStat: String,
    val rightSideValue: Int?,
    val rightSidePercent : String?
) : IMMAFightStatsItem {
    /**
     * Rows match as the same item by label resource alone, and the values and text feed only the
     * contents check.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is MMAStatsItem && statLabelRes == other.statLabelRes
    override fun areContentsSame(other: IDiffCompare?): Boolean = other as MMAStatsItem == this
}

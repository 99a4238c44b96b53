/*
 * Holds a section header label with optional round dropdown entries and the chosen round number,
 * for the stats list.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.model

import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAFightStatsItem
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightRoundDropdownItem

data class HeaderWithFilter(
    @StringRes val label :Int,
    val roundDropdownItems:List<MMAFightRoundDropdownItem>?,
    val selectedRoundNumber:Int?
) : IMMAFightStatsItem {
    /**
     * Headers with the same label resource are one item, so a changed round list or selection only
     * changes contents.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        (other is HeaderWithFilter && this.label == other.label)

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        this == other as HeaderWithFilter
}

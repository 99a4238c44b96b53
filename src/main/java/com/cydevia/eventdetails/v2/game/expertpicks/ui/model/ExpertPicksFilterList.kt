/*
 * Holds the whole filter row as one list item. Any two instances count as the same row, and their
 * contents are compared entry by entry through each filter's own diff methods.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksFilterItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem

/**
 * This model is a [ExpertPicksFilter] data holder
 * @param filters List<IExpertPicksFilterItem>
 */
class ExpertPicksFilterList(
    val filters: List<IExpertPicksFilterItem>,
) : IExpertPicksItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other as? ExpertPicksFilterList != null
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as ExpertPicksFilterList
        // Comparing sizes first keeps the indexed lookups below inside the other list's bounds.
        return if (this.filters.size != other.filters.size) {
            false
        } else {
            // Each pair must match in order, so a reordered list counts as changed. Because ||
            // stops at the first true, a failed areItemsSame, such as a clear entry against a
            // filter, stops the check before the casting areContentsSame runs.
            filters.forEachIndexed { index, recapItem ->
                if (!recapItem.areItemsSame(other.filters[index]) ||
                    !recapItem.areContentsSame(other.filters[index])
                ) {
                    // This non-local return exits areContentsSame itself, because forEachIndexed
                    // is inline.
                    return false
                }
            }
            true
        }
    }
}

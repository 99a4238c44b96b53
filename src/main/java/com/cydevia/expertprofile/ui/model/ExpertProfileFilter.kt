/*
 * Holds the state of the picks filter row: league and market-type options, the current selections
 * and the filter items. It compares itself with other items so the list can diff it.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.filters.ui.adapter.IFilterItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem

class ExpertProfileFilter(
    val picksLeagues: List<ExpertProfileFilterLeague>,
    val availableMarketTypes: List<String>,
    val selectedLeagueFilter: String?,
    val selectedMarketTypeFilter: String?,
    val filters: List<IFilterItem>
) : IExpertProfilePicksItem {

    /**
     * Any two filter models count as one item, so changes to options or selections show up as
     * content changes.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertProfileFilter
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        if (other !is ExpertProfileFilter) return false
        if (picksLeagues != other.picksLeagues ||
            availableMarketTypes != other.availableMarketTypes ||
            selectedLeagueFilter != other.selectedLeagueFilter ||
            selectedMarketTypeFilter != other.selectedMarketTypeFilter
        ) return false

        // Checking sizes first keeps the indexed lookup below within bounds.
        if (filters.size != other.filters.size) return false

        // Filters are compared pair by pair at the same index, using each item's own comparison,
        // so reordering the same filters still counts as a change.
        return filters.withIndex().all { (i, filter) ->
            val newFilter = other.filters[i]
            return@all newFilter.areItemsSame(filter) && newFilter.areContentsSame(filter)
        }
    }
}

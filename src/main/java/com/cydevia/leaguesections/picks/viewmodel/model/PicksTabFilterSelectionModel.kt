/*
 * Holds the ids of the selected first-level and second-level filters, built either with both ids
 * null or from a FiltersPayload's current selections.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.filters.data.FiltersPayload

data class PicksTabFilterSelectionModel(val firstLevelFilterId: String?, val secondLevelFilterId: String?) {

    companion object {

        fun buildEmpty() = PicksTabFilterSelectionModel(null, null)

        fun build(filtersPayload: FiltersPayload): PicksTabFilterSelectionModel {
            val firstLevelFilter = filtersPayload.getSelectedFirstLevelFilter()
            val secondLevelFilter = filtersPayload.getSelectedSecondLevelFilter()

            // Each id stays null when the payload reports no selected filter at that level,
            // matching what buildEmpty gives.
            val firstLevelFilterId = firstLevelFilter?.id
            val secondLevelFilterId = secondLevelFilter?.id

            return PicksTabFilterSelectionModel(firstLevelFilterId, secondLevelFilterId)
        }
    }
}

/*
 * Turns a filters payload into a new picks request, loads it, then emits the matching filter
 * selection model to filtersSelectionFlow.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.common.filters.data.FiltersPayload
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabFilterSelectionModel
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest

internal suspend fun PicksViewModel.applyFiltersPayload(payload: FiltersPayload?) {
    // A null payload does nothing: no request is made and nothing is emitted.
    payload?.let { nonNullPayload ->
        val newRequest = PicksTabRequest.build(nonNullPayload)
        requestData(newRequest)
        filtersSelectionFlow.emit(PicksTabFilterSelectionModel.build(nonNullPayload))
    }
}

package com.cydevia.leaguesections.picks.more.ui

import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel

/**
 * Taps on the More picks filter chips: one filter chosen, or all filters cleared.
 */
interface PicksMoreFilterClickedListener {
    fun onFilterClicked(filterModel: PicksMoreFilterModel)

    fun onFiltersCleared()
}

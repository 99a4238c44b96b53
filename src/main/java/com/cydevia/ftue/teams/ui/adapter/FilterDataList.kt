/*
 * Builds the ordered filter list for the teams picker: a fixed "For You" entry first, then one
 * entry per league in the user's league order. Any entry whose id equals selectedFilterId is
 * marked selected, so passing FILTER_FOR_YOU selects only the first entry.
 */
package com.cydevia.ftue.teams.ui.adapter

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.ftue.teams.ui.model.FILTER_FOR_YOU
import com.cydevia.ftue.teams.ui.model.FtueFilter

class FilterDataList(val items : List<FtueFilter>) {
    companion object {
        fun build(selectedFilterId: String): FilterDataList {
            val list = ArrayList<FtueFilter>()

            // add the "For You" filter
            val forYouFilter = FtueFilter(FILTER_FOR_YOU, FILTER_FOR_YOU, (FILTER_FOR_YOU == selectedFilterId))
            list.add(forYouFilter)

            // get the user-ordered leagues for which we show Teams
            val navPayload = NavigationManager.navigationLiveData.value
            val userOrderedLeagues = navPayload?.allUserOrderedLeagues?.filter {
                Constants.leagueFromCode(it.id) != 29
                        && it.placements.any {placement -> placement.type == "teams"}
            }
            // build each filter & add to the list
            userOrderedLeagues?.map { FtueFilter(it.id, it.displayName, (it.id == selectedFilterId)) }?.let {
                list.addAll(it)
            }

            return FilterDataList(list)
        }
    }
}

/*
 * Builds the chips for the league filter row. When a filter is chosen, the row holds only a clear
 * chip followed by that filter marked as selected. Otherwise it holds one chip per enabled league
 * that PicksMoreViewModel supports and that has at least one pick in the selected section's list,
 * in the order of enabledLeagueOrder.
 */
package com.cydevia.leaguesections.picks.more.ui.adapter

import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.picks.more.ui.model.ClearFilter
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel
import com.cydevia.leaguesections.picks.more.viewmodel.PicksMoreViewModel
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.viewmodel.BestBetsPayload

class PicksMoreFilterList (val items: List<PicksMoreFilterAdapter.IFilterItem>){
    companion object {
        fun build(selectedEdgeType: PicksSectionTypeEnum, selectedFilter: PicksMoreFilterModel?, enabledLeagueOrder: List<League>, bestBetsPayload: BestBetsPayload?): PicksMoreFilterList {
            val allItems = ArrayList<PicksMoreFilterAdapter.IFilterItem>()

            return selectedFilter?.let {
                allItems.add(ClearFilter())
                // A copy is added with isSelected set to true, so the caller's filter model is
                // left unchanged.
                allItems.add(it.copy(isSelected = true))
                PicksMoreFilterList(allItems)
            } ?: run {
                val fullList = when (selectedEdgeType) {
                    PicksSectionTypeEnum.TOP_PICKS -> bestBetsPayload?.topPicks
                    PicksSectionTypeEnum.TOP_LONGSHOTS -> bestBetsPayload?.topLongshots
                }

                enabledLeagueOrder.filter {
                    PicksMoreViewModel.isSupportedLeague(it.sportCode)
                }.forEach { league ->
                    val containsLeague = fullList?.isEmpty() == false && fullList.any {
                        it.leagueInt == league.sportCode
                    }

                    if (containsLeague) {
                        // When build returns null for a league, that league gets no chip.
                        PicksMoreFilterModel.build(league)?.let {
                            allItems.add(it)
                        }
                    }
                }
                PicksMoreFilterList(allItems)
            }
        }
    }
}

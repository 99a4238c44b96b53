/*
 * Turns an optional best-bets response into two capped lists of BestBetModel, one from the "edge"
 * group and one from the "longshots" group, and passes the response's error string through
 * unchanged.
 */
package com.cydevia.leaguesections.picks.viewmodel

import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsEdge
import com.cydevia.leaguesections.picks.ui.model.BestBetsRequestPayload

class BestBetsPayload(val topPicks: List<BestBetModel>, val topLongshots: List<BestBetModel>, val errorString: String? = null) {
    companion object {
        fun build(topPicksResponse: BestBetsRequestPayload?, numberOfEdgesPerSection: Int): BestBetsPayload {
            val topPicksResponsePayload = topPicksResponse?.bestBetsPayload
            var pickList: List<PrimpyBestBetsEdge>? = null
            var longShotsList: List<PrimpyBestBetsEdge>? = null
            val edgePicks = topPicksResponsePayload?.data?.edgePicks

            if (edgePicks != null) {
                // find takes the first group whose edgeType matches, and nulls are dropped before
                // take, so picks [a, null, b, c] with a limit of 2 give [a, b]; a missing group or
                // response gives an empty list.
                pickList = edgePicks.find { it?.edgeType == "edge" }?.picks?.filterNotNull()?.take(numberOfEdgesPerSection)
                longShotsList = edgePicks.find { it?.edgeType == "longshots" }?.picks?.filterNotNull()?.take(numberOfEdgesPerSection)
            }
            // Edges that BestBetModel.build maps to null are dropped after the cap, so a section
            // can hold fewer than numberOfEdgesPerSection items.
            return BestBetsPayload(pickList?.mapNotNull { BestBetModel.build(it) } ?: emptyList(),
                longShotsList?.mapNotNull { BestBetModel.build(it) } ?: emptyList(), topPicksResponse?.errorString)
        }
    }
}

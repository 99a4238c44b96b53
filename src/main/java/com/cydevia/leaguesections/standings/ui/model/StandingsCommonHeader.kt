/*
 * The single common header row: any two such headers count as the same item, and their content
 * never counts as changed.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class StandingsCommonHeader : StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is StandingsCommonHeader
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

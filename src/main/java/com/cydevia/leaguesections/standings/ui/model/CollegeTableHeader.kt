/*
 * Marker item for a header row that carries no data: any two instances count as the same item, and
 * their contents always match.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class CollegeTableHeader : StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is CollegeTableHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}

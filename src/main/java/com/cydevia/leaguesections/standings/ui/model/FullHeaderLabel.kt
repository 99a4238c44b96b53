/*
 * Marker item for a header label row with no data; all instances match each other in both diff
 * checks.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class FullHeaderLabel: StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean  = other is FullHeaderLabel
    override fun areContentsSame(other: IDiffCompare?): Boolean = true

}

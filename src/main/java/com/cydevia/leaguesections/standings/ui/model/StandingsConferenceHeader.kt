/*
 * A conference header keyed by its label: data-class equality compares label, so equal labels mean
 * the same item with unchanged content.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

data class StandingsConferenceHeader(val label: String) : StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = this == other
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

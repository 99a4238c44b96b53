package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

/**
 * @property label is the actual string header being shown in the layout
 * @property isStickyHeader determines whether the header will be shown above all Items or just live in the list
 */
data class StandingsTeamHeader(val label: String, val isStickyHeader: Boolean) : StandingsRecyclerAdapter.IStandingsMarkerItem {

    /**
     * Data class equality compares both label and isStickyHeader, so item identity already covers
     * every field.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = this == other

    /**
     * Always true because areItemsSame has already matched every field.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = true

}

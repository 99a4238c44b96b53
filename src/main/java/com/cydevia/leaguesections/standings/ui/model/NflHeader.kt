/*
 * Header row for NFL standings, identified only by the opposing conference abbreviation.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

/**
 * Header model object for NFL.
 */
data class NflHeader(val againstConfAbbr : String) : StandingsRecyclerAdapter.IStandingsMarkerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other == this
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Assumes other is an NflHeader, since areItemsSame matches only equal NflHeaders; any
        // other type makes this cast throw.
        return this.againstConfAbbr == (other as NflHeader).againstConfAbbr
    }

}

/*
 * Marks the projected-standings header row for list diffing: any two of these markers are the same
 * item, and their contents always compare as unchanged.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class HeaderProjected : StandingsRecyclerAdapter.IStandingsMarkerItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HeaderProjected
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

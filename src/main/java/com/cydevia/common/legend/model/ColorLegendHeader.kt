/*
 * Marks the start of the color legend in the list; any two headers count as the same item with
 * equal contents.
 */
package com.cydevia.common.legend.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class ColorLegendHeader: StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ColorLegendHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

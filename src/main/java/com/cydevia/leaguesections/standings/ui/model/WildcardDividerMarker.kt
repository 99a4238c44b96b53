package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

/**
 * Simply acts as a placeholder to represent the wildcard is now entering the conversation
 */
class WildcardDividerMarker : StandingsRecyclerAdapter.IStandingsMarkerItem {

    /**
     * Any two markers are the same item, since they carry no data.
     */
    override fun areItemsSame(other: IDiffCompare) = other is WildcardDividerMarker

    /**
     * No fields, so content never differs.
     */
    override fun areContentsSame(other: IDiffCompare) = true
}

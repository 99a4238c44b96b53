package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

/**
 * Pre-Season header model object for MLB.
 */
class MlbPreSeasonFullHeader : StandingsRecyclerAdapter.IStandingsMarkerItem {

    /**
     * Identity is decided by the other item's type alone, since this header holds no fields of its
     * own.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MlbPreSeasonFullHeader
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The header carries no content, so contents always match.
        return true
    }

}

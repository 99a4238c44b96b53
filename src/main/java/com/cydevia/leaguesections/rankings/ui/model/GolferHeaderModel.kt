package com.cydevia.leaguesections.rankings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter

/**
 * This class represents the column headers for a golfer section.
 */
class GolferHeaderModel : RankingsRecyclerAdapter.IRankingsMarkerItem {
    /**
     * There is nothing to compare, so all instances are interchangeable. The content always
     * matches and the header never rebinds.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean { return other is GolferHeaderModel }
    override fun areContentsSame(other: IDiffCompare): Boolean { return true }
}

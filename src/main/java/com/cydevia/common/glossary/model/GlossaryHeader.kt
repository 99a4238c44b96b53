/*
 * Stateless header marker shared by the rankings and standings glossary lists.
 */
package com.cydevia.common.glossary.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class GlossaryHeader : RankingsRecyclerAdapter.IRankingsMarkerItem, StandingsRecyclerAdapter.IStandingsMarkerItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Every GlossaryHeader instance counts as the same item, since the class carries no data.
        return other is GlossaryHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

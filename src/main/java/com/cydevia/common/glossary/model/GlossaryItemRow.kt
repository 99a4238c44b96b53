/*
 * Glossary entry holding a title and a description, usable as an item in both rankings and
 * standings lists.
 */
package com.cydevia.common.glossary.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

data class GlossaryItemRow(val title: String, val description: String) : RankingsRecyclerAdapter.IRankingsMarkerItem, StandingsRecyclerAdapter.IStandingsMarkerItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Data-class equality compares title and description, so two rows with identical text
        // count as the same item.
        return other == this
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

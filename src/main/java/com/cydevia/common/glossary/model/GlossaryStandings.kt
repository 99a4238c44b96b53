/*
 * Marks the glossary entry in a standings list. Any two instances are the same item and their
 * contents always match, so a diff leaves the entry alone.
 */
package com.cydevia.common.glossary.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class GlossaryStandings : StandingsRecyclerAdapter.IStandingsMarkerItem {
    override fun areItemsSame(diffObject: IDiffCompare?): Boolean {
        return diffObject is GlossaryStandings
    }

    override fun areContentsSame(diffObject: IDiffCompare?): Boolean {
        return true // There's no contents worth diffing
    }
}

package com.cydevia.common.glossary.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

/**
 * The title row of one glossary section, e.g. the standings glossary.
 */
class GlossaryTitle(val title: String?) : StandingsRecyclerAdapter.IStandingsMarkerItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is GlossaryTitle && other.title == title

    override fun areContentsSame(other: IDiffCompare?): Boolean = areItemsSame(other)
}

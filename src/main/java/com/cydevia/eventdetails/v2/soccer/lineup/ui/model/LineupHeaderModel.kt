/*
 * A section header row with a title and an optional formation. Rows count as the same item when
 * their titles match, and as changed when their formation text differs.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.LineupRecyclerAdapter

class LineupHeaderModel(
    val title: String,
    val formation: String?
) : LineupRecyclerAdapter.ISoccerLineup {

    // ISoccerLineup/IDiffCompare
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LineupHeaderModel && title == other.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return formation == (other as LineupHeaderModel).formation
    }

}

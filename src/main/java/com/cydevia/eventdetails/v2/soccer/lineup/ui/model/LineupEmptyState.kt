/*
 * Lineup list item for the empty state, matching any other instance by type alone.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem

class LineupEmptyState : ISoccerLineupItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LineupEmptyState
    }

    /**
     * No fields exist, so contents never differ.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

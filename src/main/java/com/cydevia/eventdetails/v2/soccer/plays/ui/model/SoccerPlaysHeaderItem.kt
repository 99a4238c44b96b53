/*
 * A section header row in the plays list, which diffing matches to another header by its title
 * alone.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.SoccerPlaysAdapter

class SoccerPlaysHeaderItem(val title: String) : SoccerPlaysAdapter.ISoccerPlaysItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        val item = other as? SoccerPlaysHeaderItem ?: return false
        return title == item.title
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The title is the only data a header holds, and areItemsSame already compared it, so
        // contents always count as unchanged.
        return true
    }
}

/*
 * Holds a text label row in the playoff table, such as the hole or par heading. Two headers are
 * the same item only when both table id and text match.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter

class GolfPlayoffHeader(
    val header: String,
    val sportsTableLayoutMangerTableId: Int
) : PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Immutable value classes should pass only unique identifying values but just in case compare
        // all props
        return (other is GolfPlayoffHeader &&
                other.sportsTableLayoutMangerTableId == sportsTableLayoutMangerTableId &&
                header == other.header)
    }

    /**
     * The only shown value, the header text, is already part of identity. A changed label
     * therefore shows up as a different item, never as changed content.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

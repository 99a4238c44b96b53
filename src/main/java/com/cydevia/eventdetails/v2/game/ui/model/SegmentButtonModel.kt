/*
 * A button row in basketball and hockey play lists. It is identified by the segment title it
 * belongs to and redrawn when its label changes.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter

class SegmentButtonModel(val label: String, val segmentTitle: String) :
        BasketballPlaysAdapter.IBasketballPlayItem,
        HockeyPlaysAdapter.IHockeyPlayItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is SegmentButtonModel) return false
        return segmentTitle == other.segmentTitle
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast relies on areItemsSame having confirmed the type first.
        other as SegmentButtonModel
        return label == other.label
    }
}

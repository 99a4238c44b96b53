/*
 * Stateless marker that serves both as a scorecard round marker and as the playoff adapter's item
 * type, outside both nine-hole layouts; any two instances match fully.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter

class GlossaryModel : IScorecardRoundMarker, PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem {

    override fun getSportsTableLayoutManagerTableId(): Int = -1
    override fun areItemsSame(other: IDiffCompare): Boolean = other is GlossaryModel
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

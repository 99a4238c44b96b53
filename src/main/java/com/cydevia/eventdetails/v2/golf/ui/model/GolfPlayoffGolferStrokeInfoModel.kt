/*
 * Holds one golfer's playoff stroke row. Its identity for diffing is the table id plus cbsId, and
 * its content is the hole list, event status and favorite flag.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter

class GolfPlayoffGolferStrokeInfoModel(
    val playoffHoles: List<GolfPlayoffHole>,
    val sportsTableLayoutMangerTableId: Int,
    val eventStatus: Int?,
    val cbsId: Int,
    val isPlayerFavorite: Boolean
) : PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is GolfPlayoffGolferStrokeInfoModel &&
                sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId &&
                cbsId == other.cbsId)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The list comparison uses GolfPlayoffHole data-class equality element by element, so any
        // changed par, score or number counts as new content.
        return (other is GolfPlayoffGolferStrokeInfoModel &&
                playoffHoles == other.playoffHoles &&
                eventStatus == other.eventStatus &&
                isPlayerFavorite == other.isPlayerFavorite)
    }
}

/*
 * Row model holding playoff hole labels, tied to a table by its id, with diff checks for list
 * updates.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter

class GolfPlayoffHoleInfoModel(val playoffHoles: List<String?>, val sportsTableLayoutMangerTableId: Int): PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    /**
     * Only the table id decides identity; changed labels under the same id are reported through
     * areContentsSame instead.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is GolfPlayoffHoleInfoModel && this.sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId

    override fun areContentsSame(other: IDiffCompare): Boolean = other is GolfPlayoffHoleInfoModel && this.playoffHoles == other.playoffHoles
}

/*
 * Header row item for a pitchers table: it holds only a table id, reports it to the table layout,
 * and counts another item as the same only if both are pitcher headers with equal ids.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class MlbStatsActualHeaderPitchers(private val sportsTableLayoutMangerTableId: Int) : IBaseballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is MlbStatsActualHeaderPitchers && this.sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId

    /**
     * Always true, even for null or any other type, because the header has no content besides the
     * table id.
     */
    override fun areContentsSame(other: IDiffCompare?) = true
}

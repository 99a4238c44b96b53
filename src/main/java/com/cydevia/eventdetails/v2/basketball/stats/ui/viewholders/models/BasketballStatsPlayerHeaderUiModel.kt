package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

/**
 * The table's header row. It carries only the table id, and neither diff check looks at that id.
 */
class BasketballStatsPlayerHeaderUiModel(
    private val sportsTableLayoutMangerTableId: Int
) : IBasketballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    /**
     * Used for checking if the 2 items are the same; any header matches another header.
     *
     * @param other: Object of type IDiffCompare to compare against
     * @return: Comparison check result
     */
    override fun areItemsSame(other: IDiffCompare?) =
        other is BasketballStatsPlayerHeaderUiModel

    /**
     * Used for checking the content diff; header contents never change.
     *
     * @param other: Object of type IDiffCompare to compare against
     * @return: Comparison check result
     *
     */

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Always true, so a header that areItemsSame matched is never treated as changed.
        return true
    }

}

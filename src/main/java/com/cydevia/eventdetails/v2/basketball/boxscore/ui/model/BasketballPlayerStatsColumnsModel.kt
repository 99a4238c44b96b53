/*
 * Describes the stats column header row; any two instances count as the same item, and their
 * content differs only when the flag for showing minutes differs.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter

/**
 * Columns names for adapter and view
 */
class BasketballPlayerStatsColumnsModel(val showMinutesData: Boolean): BasketballBoxScoreAdapter.IBasketballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BasketballPlayerStatsColumnsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return this.showMinutesData == (other as BasketballPlayerStatsColumnsModel).showMinutesData
    }
}

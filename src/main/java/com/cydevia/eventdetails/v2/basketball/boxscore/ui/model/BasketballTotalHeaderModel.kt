/*
 * Marks a totals header row that carries no data: any two instances count as the same list item,
 * and their content always compares as equal.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter

/**
 * Total header empty model class for adapter
 */
internal class BasketballTotalHeaderModel: BasketballBoxScoreAdapter.IBasketballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BasketballTotalHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

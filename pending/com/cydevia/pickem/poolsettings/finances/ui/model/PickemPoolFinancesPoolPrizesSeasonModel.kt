/*
 * Holds the flag for using a season payout. Any two instances count as the same list item, and
 * areContentsSame returns true whatever the flag is.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesPoolPrizesSeasonModel(
    val useSeasonPayout: Boolean
) : IPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolFinancesPoolPrizesSeasonModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

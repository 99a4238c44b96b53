/*
 * Holds the flag for including postseason in payouts. Any two instances count as the same list
 * item, and areContentsSame returns true whatever the flag is.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesPayoutPostseasonModel(
    val includePostseasonInPayout: Boolean
) : IPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolFinancesPayoutPostseasonModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

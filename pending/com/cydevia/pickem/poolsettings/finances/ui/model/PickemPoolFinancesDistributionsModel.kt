/*
 * Row model that pairs a distribution type with a payout type. Diffing identifies rows by
 * payoutType alone, and areContentsSame always returns true, so a distributionType change within
 * the same row is not reported.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesDistributionsModel(
    val distributionType: PickemPoolFinancesDistributionType,
    val payoutType: PickemPoolFinancesPayoutType
) : IPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if(other is PickemPoolFinancesDistributionsModel) {
            if(payoutType == other.payoutType) {
                return true
            }
        }
        return false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

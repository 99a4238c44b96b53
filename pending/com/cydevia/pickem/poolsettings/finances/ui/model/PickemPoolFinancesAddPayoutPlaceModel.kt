/*
 * Row model for the finances list that offers to add a payout place for one payout type. List
 * diffing treats rows with the same payoutType as one item, and areContentsSame compares only
 * isDisabled.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesAddPayoutPlaceModel(
    val payoutType: PickemPoolFinancesPayoutType,
    val isDisabled: Boolean
) : IPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if(other is PickemPoolFinancesAddPayoutPlaceModel) {
            if(payoutType == other.payoutType) {
                return true
            }
        }
        return false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return isDisabled == (other as PickemPoolFinancesAddPayoutPlaceModel).isDisabled
    }
}

/*
 * Row model for one payout place of a payout type, with its position, amount and distribution
 * type. build derives the removable and last flags from the place count. Diffing identifies a row
 * by index plus payoutType, and the row redraws when value, removability, distribution type or the
 * last flag changes.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesPayoutPlaceModel(
    val index: Int,
    val value: Int,
    val isRemovable: Boolean,
    val payoutType: PickemPoolFinancesPayoutType,
    val payoutDistributionType: PickemPoolFinancesDistributionType,
    val isLast: Boolean
) : IPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if(other is PickemPoolFinancesPayoutPlaceModel) {
            if(index == other.index && payoutType == other.payoutType) {
                return true
            }
        }
        return false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return isRemovable == (other as PickemPoolFinancesPayoutPlaceModel).isRemovable &&
                value == other.value &&
                payoutDistributionType == other.payoutDistributionType &&
                isLast == other.isLast
    }

    companion object {
        /**
         * With amountOfPayouts 4, indexes 0 and 3 are not removable, indexes 1 and 2 are, and only
         * index 3 is last; with 1 place, index 0 is last and not removable.
         */
        fun build(index: Int, value: Int, amountOfPayouts: Int, payoutType: PickemPoolFinancesPayoutType, payoutDistributionType: PickemPoolFinancesDistributionType) : PickemPoolFinancesPayoutPlaceModel {
            return PickemPoolFinancesPayoutPlaceModel(
                index = index,
                value = value,
                isRemovable = index > 0 && index < amountOfPayouts - 1,
                payoutType = payoutType,
                payoutDistributionType = payoutDistributionType,
                isLast = index == amountOfPayouts - 1
            )
        }
    }
}

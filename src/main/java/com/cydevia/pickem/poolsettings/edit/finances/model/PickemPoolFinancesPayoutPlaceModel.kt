/*
 * Row model for one numbered payout place. Its factory works out whether the place can be removed
 * and whether it is last from its index and the total number of places. Items match on index plus
 * payout type. Contents compare the value, the distribution type and both derived flags.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

const val MAX_AMOUNT_OF_PAYOUT_PLACES = 7

data class PickemPoolFinancesPayoutPlaceModel(
    val index: Int,
    val value: Int?,
    val isRemovable: Boolean,
    val payoutType: PickemPoolFinancesPayoutType,
    val payoutDistributionType: PickemPoolFinancesDistributionType,
    val isLast: Boolean
): IPickemPoolFinancesItem {
    companion object {
        /**
         * With amountOfPayouts 4, indices 1 and 2 are removable and index 3 is last. With 2
         * places, no index is removable because 1..0 is empty.
         */
        fun build(
            index: Int,
            value: Int?,
            amountOfPayouts: Int,
            payoutType: PickemPoolFinancesPayoutType,
            payoutDistributionType: PickemPoolFinancesDistributionType
        ): PickemPoolFinancesPayoutPlaceModel =
            PickemPoolFinancesPayoutPlaceModel(
                index = index,
                value = value,
                // Neither the first nor the last place can be removed
                isRemovable = index in 1..(amountOfPayouts - 2),
                payoutType = payoutType,
                payoutDistributionType = payoutDistributionType,
                isLast = index == amountOfPayouts - 1
            )
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PickemPoolFinancesPayoutPlaceModel
            && this.index == other.index
            && this.payoutType == other.payoutType

    /**
     * Casts without a type check, so other must be this class or a ClassCastException is thrown.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        this.isRemovable == (other as PickemPoolFinancesPayoutPlaceModel).isRemovable
            && value == other.value
            && payoutDistributionType == other.payoutDistributionType
            && isLast == other.isLast

    override fun containsErrors(): Boolean = false
}

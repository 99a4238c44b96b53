/*
 * Row model for the control that adds a payout place, keyed by its payout type. Only isDisabled is
 * compared for content changes, and it never reports an error.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

data class PickemPoolFinancesAddPayoutPlaceModel(
    val payoutType: PickemPoolFinancesPayoutType,
    val isDisabled: Boolean
): IPickemPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PickemPoolFinancesAddPayoutPlaceModel && this.payoutType == other.payoutType

    /**
     * Casts without a type check, so other must be this class or a ClassCastException is thrown.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        this.isDisabled == (other as PickemPoolFinancesAddPayoutPlaceModel).isDisabled

    override fun containsErrors(): Boolean = false
}

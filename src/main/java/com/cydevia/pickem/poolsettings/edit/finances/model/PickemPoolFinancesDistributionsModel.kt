/*
 * Row model that pairs a distribution type with a payout type. Rows match on payout type alone,
 * and contents always compare equal, so a change of distribution type by itself is never reported
 * as a content change.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

data class PickemPoolFinancesDistributionsModel(
    val distributionType: PickemPoolFinancesDistributionType,
    val payoutType: PickemPoolFinancesPayoutType
): IPickemPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PickemPoolFinancesDistributionsModel && this.payoutType == other.payoutType

    override fun areContentsSame(other: IDiffCompare?): Boolean = true

    override fun containsErrors(): Boolean = false
}

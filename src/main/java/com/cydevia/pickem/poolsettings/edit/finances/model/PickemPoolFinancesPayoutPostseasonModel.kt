/*
 * Row model for the option to include the postseason in the payout. Any two instances count as the
 * same item with equal contents, so a change to includePostseasonInPayout on its own is never
 * reported.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

data class PickemPoolFinancesPayoutPostseasonModel(
    val includePostseasonInPayout: Boolean
): IPickemPoolFinancesItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PickemPoolFinancesPayoutPostseasonModel

    override fun areContentsSame(other: IDiffCompare?): Boolean = true

    override fun containsErrors(): Boolean = false
}

/*
 * The winnings-tracking row of the finances list, which never reports errors.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

data class PickemPoolFinancesWinningsModel(val trackingOption: PickemPoolFinancesSettingsTrackingType) : IPickemPoolFinancesItem {
    override fun containsErrors(): Boolean = false

    /**
     * Any winnings row matches regardless of its tracking option, and contents always compare
     * equal, so two rows that differ only in option count as the same item with the same contents.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolFinancesWinningsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}

/*
 * Wraps the winnings tracking choice as a finances list item that matches any other instance of
 * this class and always reports equal contents.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesWinningsModel(
    val trackingOption: PickemPoolFinancesSettingsTrackingType
) : IPoolFinancesItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemPoolFinancesWinningsModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

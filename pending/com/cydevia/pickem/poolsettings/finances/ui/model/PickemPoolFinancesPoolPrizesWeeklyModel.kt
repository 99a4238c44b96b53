/*
 * Wraps the weekly-payout flag as a finances list item that matches any other instance of this
 * class by identity and always reports equal contents.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPoolFinancesItem

data class PickemPoolFinancesPoolPrizesWeeklyModel(
    val useWeeklyPayout: Boolean
) : IPoolFinancesItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemPoolFinancesPoolPrizesWeeklyModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

/*
 * Settings-list row carrying the restart-pool-if-winner flag, where any two instances match as the
 * same item.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem

data class PickemPoolSettingsRestartPoolIfWinnerModel(
    val restartPoolIfWinner: Boolean
) : IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare?) = other is PickemPoolSettingsRestartPoolIfWinnerModel

    // Contents are always reported as unchanged
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Precondition: call only after areItemsSame matched, because this cast throws for null or
        // any other type.
        other as PickemPoolSettingsRestartPoolIfWinnerModel
        return true
    }
}

/*
 * Holds the restart-if-winner flag and lock state for one row in the pool settings list. Any two
 * instances count as the same row, and the diff compares contents by lock state alone.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsRestartPoolIfWinnerModel(
        val restartPoolIfWinner: Boolean,
        val isLocked: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolSettingsRestartPoolIfWinnerModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast assumes areItemsSame already returned true; any other type throws
        // ClassCastException.
        return (other as PickemPoolSettingsRestartPoolIfWinnerModel).isLocked == isLocked
    }
}

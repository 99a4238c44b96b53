/*
 * Row model for the continue-if-all-lose switch and its locked state.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsContinueIfAllLosesModel (
    val continueIfAllLoses: Boolean,
    val isLocked: Boolean
) : IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemPoolSettingsContinueIfAllLosesModel
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as PickemPoolSettingsContinueIfAllLosesModel

        // Only isLocked is compared, so a change to continueIfAllLoses alone does not rebind the
        // row.
        return isLocked == other.isLocked
    }
}

/*
 * A list item for the missed-weeks setting, which holds the chosen option and whether it is
 * locked.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsMissedWeeksModel(
        val missedWeeksOption: PoolSettingsMissedWeeksType,
        val isLocked: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolSettingsMissedWeeksModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only isLocked counts as a content change, so a different missedWeeksOption alone is not
        // reported as changed. Other must be non-null and of this class, or the cast throws.
        return isLocked == (other as PickemPoolSettingsMissedWeeksModel).isLocked
    }
}

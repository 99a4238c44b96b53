/*
 * Models the missed-weeks row, carrying the chosen option. Rows match by class alone.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem

data class PickemPoolSettingsMissedWeeksModel(
        val missedWeeksOption: PoolSettingsMissedWeeksType
): IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemPoolSettingsMissedWeeksModel
    /**
     * Casts other to this type, so a row of another type throws ClassCastException; a matching row
     * always yields true.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as PickemPoolSettingsMissedWeeksModel).let {
        true
    }
}

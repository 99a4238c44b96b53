/*
 * Row model for the display-pick-percentage switch. Its contents always compare equal, so a new
 * display value never rebinds the row through the diff.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

// No id is needed, we only have one of them
data class PickemPoolSettingsDisplayPickPercentageModel (
    val display: Boolean
) : IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemPoolSettingsDisplayPickPercentageModel
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast result is unused; the cast only throws if another model type is passed in.
        other as PickemPoolSettingsDisplayPickPercentageModel
        return true
    }
}

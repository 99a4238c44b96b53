/*
 * Row model for the ties-count-as-wins setting and its lock state. Every instance is the same list
 * item, and contents match only on isLocked.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsTiesCountsAsWinsModel(
        val tiesCountsAsWins: Boolean,
        val isLocked: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolSettingsTiesCountsAsWinsModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Cast relies on areItemsSame matching first, since another type would throw.
        return (other as PickemPoolSettingsTiesCountsAsWinsModel).isLocked == isLocked
    }
}

package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

// No id is needed, we only have one of them
data class PickemEditPoolSettingsOpenInvitesModel (
    val isOpenInvitesEnabled: Boolean
) : IPoolSettingsItem {
    /**
     * Matching on type alone only works while the list holds a single row of this kind.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemEditPoolSettingsOpenInvitesModel
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

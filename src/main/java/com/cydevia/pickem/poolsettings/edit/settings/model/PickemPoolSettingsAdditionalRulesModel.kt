/*
 * Row model holding the pool's additional-rules text, plus a maximum-length constant.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

// No id is needed, we only have one of them
data class PickemPoolSettingsAdditionalRulesModel (
    val rules: String
) : IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemPoolSettingsAdditionalRulesModel
    /**
     * Always reports equal contents, so a new rules string alone never causes this row to rebind
     * through the diff.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = true

    companion object {
        const val ADDITIONAL_RULES_MAX_CHARACTERS = 2000
    }
}

/*
 * Wraps whether the user may leave the pool as an item in the settings list that can be diffed,
 * with identity decided by type and content by that flag.
 */
package com.cydevia.brackets.settings.ui.model

import com.cydevia.brackets.settings.ui.adapter.IBracketsPoolUserSettingsItem
import com.cydevia.common.callbacks.IDiffCompare

class BracketsPoolSettingsLeavePoolOptionModel(val canUserLeavePool: Boolean) : IBracketsPoolUserSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BracketsPoolSettingsLeavePoolOptionModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Casts without checking, so this expects other to be this same type and throws
        // ClassCastException otherwise.
        return canUserLeavePool == (other as BracketsPoolSettingsLeavePoolOptionModel).canUserLeavePool
    }
}

/*
 * Wraps one settings option, with an optional "new" marker, as an item in the settings list that
 * can be diffed; identity is the option and content is the marker.
 */
package com.cydevia.brackets.settings.ui.model

import com.cydevia.brackets.settings.ui.BracketsPoolSettings
import com.cydevia.brackets.settings.ui.adapter.IBracketsPoolUserSettingsItem
import com.cydevia.common.callbacks.IDiffCompare

data class BracketsPoolSettingsOptionModel(val settingOption: BracketsPoolSettings, val showNewTag: Boolean = false) : IBracketsPoolUserSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BracketsPoolSettingsOptionModel && settingOption == other.settingOption
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Compares only showNewTag, since settingOption already matched in areItemsSame; the
        // unchecked cast throws for any other item type.
        return showNewTag == (other as BracketsPoolSettingsOptionModel).showNewTag
    }

}

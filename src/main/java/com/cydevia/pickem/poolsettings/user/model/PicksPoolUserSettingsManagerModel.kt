/*
 * A content-free header row shared by pick'em and brackets settings lists; any two instances diff
 * as one unchanged item, so diffing reports no change.
 */
package com.cydevia.pickem.poolsettings.user.model

import com.cydevia.brackets.settings.ui.adapter.IBracketsPoolUserSettingsItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.user.adapter.IPickemPoolUserSettingsItem

class PicksPoolUserSettingsManagerModel : IPickemPoolUserSettingsItem, IBracketsPoolUserSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PicksPoolUserSettingsManagerModel

    override fun areContentsSame(other: IDiffCompare): Boolean = true
}

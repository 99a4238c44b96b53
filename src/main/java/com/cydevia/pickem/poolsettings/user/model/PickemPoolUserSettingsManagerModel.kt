/*
 * Diff model for the single manager header row. Any two instances count as the same item with the
 * same contents, so diffing never rebinds this row.
 */
package com.cydevia.pickem.poolsettings.user.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.user.adapter.IPickemPoolUserSettingsItem

class PickemPoolUserSettingsManagerModel : IPickemPoolUserSettingsItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemPoolUserSettingsManagerModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

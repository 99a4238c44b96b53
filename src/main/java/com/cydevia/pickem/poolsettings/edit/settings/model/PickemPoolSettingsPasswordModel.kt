/*
 * A list item for the pool password setting, which holds the text, whether a password is used and
 * the error flag.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsPasswordModel(
        val password: String,
        val usePassword: Boolean,
        val hasError: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolSettingsPasswordModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Content matches when usePassword and hasError are both equal. The password text is
        // ignored, and the cast requires other to be of this class.
        return usePassword == (other as PickemPoolSettingsPasswordModel).usePassword && hasError == other.hasError
    }
}

/*
 * Models the password row, holding the password text and whether a password is used.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem

data class PickemPoolSettingsPasswordModel(
        val password: String,
        val usePassword: Boolean
): IPoolSettingsItem{
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemPoolSettingsPasswordModel
    /**
     * Only usePassword is compared, so a change to the password text alone counts as unchanged
     * content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as PickemPoolSettingsPasswordModel).usePassword == usePassword
}

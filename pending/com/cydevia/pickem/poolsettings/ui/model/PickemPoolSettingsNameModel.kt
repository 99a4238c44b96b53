/*
 * Models the pool-name row. It matches any other name row, and its content check casts other, then
 * reports true whatever the name.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem

data class PickemPoolSettingsNameModel(
        val name: String
): IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemPoolSettingsNameModel
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as PickemPoolSettingsNameModel).let { true }
}

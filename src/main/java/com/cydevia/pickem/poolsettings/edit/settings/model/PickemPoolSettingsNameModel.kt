/*
 * A list item for the pool name field, which holds the text and its error flag.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsNameModel(
        val name: String,
        val hasError: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PickemPoolSettingsNameModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only hasError is compared, so edits to the name text alone are not reported as a content
        // change. Other must be of this class.
        return hasError == (other as PickemPoolSettingsNameModel).hasError
    }
}

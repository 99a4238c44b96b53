package com.cydevia.pickem.poolsettings.user.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.user.PickemPoolUserSettings
import com.cydevia.pickem.poolsettings.user.adapter.IPickemPoolUserSettingsItem

/**
 * @param subtitle optional secondary text to set on the view holder
 * @param showNewTag determines if the "new" tag icon is visible next to the title
 */
data class PickemPoolUserSettingsOptionModel(
    val content: PickemPoolUserSettings,
    val subtitle: String? = null,
    val showNewTag: Boolean = false
) : IPickemPoolUserSettingsItem {
    /**
     * Two models are the same row when they show the same setting, whatever their subtitle or tag.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is PickemPoolUserSettingsOptionModel && content == other.content

    /**
     * Casts without checking, so a different IDiffCompare type throws ClassCastException here.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean =
        (other as PickemPoolUserSettingsOptionModel).let {
            // content is left out because areItemsSame already matched it.
            subtitle == it.subtitle && showNewTag == it.showNewTag
        }
}

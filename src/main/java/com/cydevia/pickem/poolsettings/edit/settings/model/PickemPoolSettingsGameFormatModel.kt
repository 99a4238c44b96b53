/*
 * Holds the game format row of the settings list: the chosen format, two description texts, and
 * locked and warning flags. Any instance of this class counts as the same row, and the row's
 * contents are then checked field by field.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsGameFormatModel(
    val gameFormat: PickemPoolSpreadType,
    val straightUpDescriptionText: String,
    val againstTheSpreadDescriptionText: String,
    val isLocked: Boolean,
    val displayWarning: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemPoolSettingsGameFormatModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // This cast throws if other is a different type, so call it only after areItemsSame
        // returns true.
        other as PickemPoolSettingsGameFormatModel
        return other.isLocked == isLocked
                && other.againstTheSpreadDescriptionText == againstTheSpreadDescriptionText
                && other.straightUpDescriptionText == straightUpDescriptionText
                && other.displayWarning == displayWarning
    }
}

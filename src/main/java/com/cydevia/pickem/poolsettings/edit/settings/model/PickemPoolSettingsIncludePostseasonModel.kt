/*
 * Holds the postseason row of the settings list: the game type, three postseason flags and the
 * locked flag. Any other instance of this class is the same row, and its contents match only when
 * all five fields are equal.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsIncludePostseasonModel(
    val gameType: GameType,
    val includePostseason: Boolean,
    val includeNFLPostseason: Boolean,
    val includeCollegePostseason: Boolean,
    val isLocked: Boolean
) : IPoolSettingsItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemPoolSettingsIncludePostseasonModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // This unchecked cast relies on areItemsSame having already confirmed the type.
        other as PickemPoolSettingsIncludePostseasonModel
        return other.isLocked == isLocked
                && other.gameType == gameType
                && other.includePostseason == includePostseason
                && other.includeNFLPostseason == includeNFLPostseason
                && other.includeCollegePostseason == includeCollegePostseason
    }
}

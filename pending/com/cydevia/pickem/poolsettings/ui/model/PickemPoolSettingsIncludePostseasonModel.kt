/*
 * Holds the postseason row of the pool-settings list: the game type and three postseason flags.
 * Diffing matches any row of this class, and content always compares as equal.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.createpool.ui.model.GameType
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem

data class PickemPoolSettingsIncludePostseasonModel(
        val gameType: GameType,
        val includePostseason: Boolean,
        val includeNFLPostseason: Boolean,
        val includeCollegePostseason: Boolean
): IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is PickemPoolSettingsIncludePostseasonModel
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}

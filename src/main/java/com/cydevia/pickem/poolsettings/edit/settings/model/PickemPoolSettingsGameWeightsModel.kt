/*
 * Holds the game weights row of the settings list: whether weights are used, the weights type,
 * picks per period, and locked and warning flags. The companion build turns nullable stored
 * settings into a row, or into null so that no row is shown. Rows are matched by class alone, and
 * their contents are then compared.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PickemPoolSettingsGameWeightsModel(
    val useGameWeights: Boolean,
    val gameWeights: PoolSettingsGameWeightsType,
    val numberPicksPerPeriod: Int,
    val isLocked: Boolean,
    val displayWarning: Boolean
) : IPoolSettingsItem {

    companion object {
        // Returns null without game weights; the pick count falls back to the game type's maximum.
        fun build(
            useGameWeights: Boolean,
            gameWeights: PoolSettingsGameWeightsType?,
            numberPicksPerPeriod: Int?,
            maxAmountOfGames: PickemPoolSettingsMaxAmountOfGames,
            gameType: GameType,
            isLocked: Boolean,
            displayWarning: Boolean
        ): PickemPoolSettingsGameWeightsModel? {
            return if (gameWeights != null) {
                // The elvis operator replaces only null, so a stored count of 0 or 3 is kept as
                // is; only a missing count is looked up from maxAmountOfGames.
                PickemPoolSettingsGameWeightsModel(
                    useGameWeights,
                    gameWeights,
                    numberPicksPerPeriod ?: maxAmountOfGames.getByGameType(gameType),
                    isLocked,
                    displayWarning
                )
            } else null
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemPoolSettingsGameWeightsModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // This cast throws on a different type, so it relies on areItemsSame passing first.
        other as PickemPoolSettingsGameWeightsModel
        return useGameWeights == other.useGameWeights
                && numberPicksPerPeriod == other.numberPicksPerPeriod
                && isLocked == other.isLocked
                && displayWarning == other.displayWarning
    }
}

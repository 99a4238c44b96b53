/*
 * Row model for how many games are picked per period, with a factory that derives it from the game
 * type and the stored settings. build chooses the maximum and the fallback count for each game
 * type, sets addAllGamesOption only for ALL_GAMES, and yields null for UNKNOWN. areContentsSame
 * compares all five fields, so any change rebinds the row.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.common.PoolSettingsAmountOfGamesType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem
import com.cydevia.utils.SafeLet

// No id is needed, we only have one of them
class PickemPoolSettingsAmountOfGamesModel(
    val maxAmountOfGames: Int,
    val currentAmount: Int,
    val addAllGamesOption: Boolean,
    val isLocked: Boolean,
    val displayWarning: Boolean
) : IPoolSettingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is PickemPoolSettingsAmountOfGamesModel
    /**
     * Called only after areItemsSame has matched in the adapter's diff, so the cast below cannot
     * fail there.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as PickemPoolSettingsAmountOfGamesModel
        return isLocked == other.isLocked &&
                displayWarning == other.displayWarning &&
                addAllGamesOption == other.addAllGamesOption &&
                maxAmountOfGames == other.maxAmountOfGames &&
                currentAmount == other.currentAmount
    }

    companion object {
        fun build(
            gameType: GameType,
            amountOfGamesType: PoolSettingsAmountOfGamesType?,
            numberPicksPerPeriod: Int?,
            maxAmountOfGames: PickemPoolSettingsMaxAmountOfGames,
            isLocked: Boolean,
            displayWarning: Boolean

            ) = SafeLet.safeLet(gameType, amountOfGamesType) { nonNullGameType, _ ->
            when (nonNullGameType) {
                // Traced example: NFL with a null count gives currentAmount 16 and maxAmountForNFL
                // as the maximum. addAllGamesOption is true only when amountOfGamesType is
                // ALL_GAMES.
                GameType.NFL -> PickemPoolSettingsAmountOfGamesModel(
                    maxAmountOfGames.maxAmountForNFL,
                    numberPicksPerPeriod ?: 16,
                    amountOfGamesType == PoolSettingsAmountOfGamesType.ALL_GAMES,
                    isLocked,
                    displayWarning
                )
                GameType.COLLEGE -> PickemPoolSettingsAmountOfGamesModel(
                    maxAmountOfGames.maxAmountForCollege,
                    numberPicksPerPeriod ?: 15,
                    amountOfGamesType == PoolSettingsAmountOfGamesType.ALL_GAMES,
                    isLocked,
                    displayWarning
                )
                // With a null count COMBO falls back to 31, the sum of the NFL and college
                // fallbacks.
                GameType.COMBO -> PickemPoolSettingsAmountOfGamesModel(
                    maxAmountOfGames.maxAmountForCombo,
                    numberPicksPerPeriod ?: 31,
                    amountOfGamesType == PoolSettingsAmountOfGamesType.ALL_GAMES,
                    isLocked,
                    displayWarning
                )
                // No row is built for UNKNOWN. The when needs no else branch because it covers
                // every GameType.
                GameType.UNKNOWN -> null
            }
        }
    }
}

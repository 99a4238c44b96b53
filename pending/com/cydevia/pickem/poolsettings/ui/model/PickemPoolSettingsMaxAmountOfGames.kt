/*
 * Resolves the maximum number of games a pool may pick for each game type, using the season's
 * limits where they exist and the constants otherwise. build chooses the custom or the non-custom
 * limit set by amount-of-games type, and getByGameType returns one of the three stored limits.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.pickem.createpool.ui.model.GameType
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery

data class PickemPoolSettingsMaxAmountOfGames(
        val maxAmountForNFL: Int,
        val maxAmountForCollege: Int,
        val maxAmountForCombo: Int
) {
    /**
     * NFL and COLLEGE return their own limits; every other GameType value gets the combo limit.
     */
    fun getByGameType(gameType: GameType): Int {
        return when (gameType) {
            GameType.NFL -> maxAmountForNFL
            GameType.COLLEGE -> maxAmountForCollege
            else -> maxAmountForCombo
        }
    }

    companion object {
        // Fallbacks used when the season does not provide its own limits
        private const val NFL_MAX_AMOUNT_OF_GAMES = 16
        private const val COLLEGE_MAX_AMOUNT_OF_GAMES = 15
        private const val COMBO_MAX_AMOUNT_OF_GAMES = 31
        private const val NFL_MAX_AMOUNT_OF_GAMES_CUSTOM = 16
        private const val COLLEGE_MAX_AMOUNT_OF_GAMES_CUSTOM = 31
        private const val COMBO_MAX_AMOUNT_OF_GAMES_CUSTOM = 31

        /**
         * A null amountOfGamesType takes the non-custom branch. Each field falls back to its
         * constant on its own when that value or any parent is null; for example, CUSTOM with no
         * season data gives 16, 31, 31.
         */
        fun build(season: PickemPoolSettingsQuery.Season2, amountOfGamesType: PoolSettingsAmountOfGamesType?): PickemPoolSettingsMaxAmountOfGames {
            val maxGamesToPickFromPickem2 = season.maxGamesToPickFrom?.asMaxGamesToPickFromOPMPickem2
            return if (amountOfGamesType == PoolSettingsAmountOfGamesType.CUSTOM ){
                PickemPoolSettingsMaxAmountOfGames(
                        maxAmountForNFL = maxGamesToPickFromPickem2?.custom?.nfl ?: NFL_MAX_AMOUNT_OF_GAMES_CUSTOM,
                        maxAmountForCollege = maxGamesToPickFromPickem2?.custom?.ncaaf ?: COLLEGE_MAX_AMOUNT_OF_GAMES_CUSTOM,
                        maxAmountForCombo = maxGamesToPickFromPickem2?.custom?.combo ?: COMBO_MAX_AMOUNT_OF_GAMES_CUSTOM
                )
            } else {
                // Non-custom limits come from the cbs group, with fallbacks of 16, 15 and 31.
                PickemPoolSettingsMaxAmountOfGames(
                        maxAmountForNFL = maxGamesToPickFromPickem2?.cbs?.nfl ?: NFL_MAX_AMOUNT_OF_GAMES,
                        maxAmountForCollege = maxGamesToPickFromPickem2?.cbs?.ncaaf ?: COLLEGE_MAX_AMOUNT_OF_GAMES,
                        maxAmountForCombo = maxGamesToPickFromPickem2?.cbs?.combo ?: COMBO_MAX_AMOUNT_OF_GAMES
                )
            }
        }
    }
}

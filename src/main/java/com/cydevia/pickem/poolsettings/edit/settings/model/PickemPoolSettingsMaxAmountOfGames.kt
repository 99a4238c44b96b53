/*
 * Holds the largest number of games a pool can pick from for each game type, taken from a season
 * query result. build chooses the custom or the cbs block of season.maxGamesToPickFrom, and each
 * missing value falls back to a companion constant. getByGameType then reads the limit for one
 * game type.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.common.PoolSettingsAmountOfGamesType
import com.cydevia.picks.PickemPoolSettingsQuery

data class PickemPoolSettingsMaxAmountOfGames(
        val maxAmountForNFL: Int,
        val maxAmountForCollege: Int,
        val maxAmountForCombo: Int
) {

    /**
     * NFL and COLLEGE return their own fields; every other GameType value gets the combo limit.
     */
    fun getByGameType(gameType: GameType): Int {
        return when (gameType) {
            GameType.NFL -> maxAmountForNFL
            GameType.COLLEGE -> maxAmountForCollege
            else -> maxAmountForCombo
        }
    }

    companion object {
        /**
         * These are fallbacks for when the server sends no value. The plain set applies to
         * non-custom settings and the _CUSTOM set to custom settings, where only college differs
         * (15 versus 31).
         */
        private const val NFL_MAX_AMOUNT_OF_GAMES = 16
        private const val COLLEGE_MAX_AMOUNT_OF_GAMES = 15
        private const val COMBO_MAX_AMOUNT_OF_GAMES = 31
        private const val NFL_MAX_AMOUNT_OF_GAMES_CUSTOM = 16
        private const val COLLEGE_MAX_AMOUNT_OF_GAMES_CUSTOM = 31
        private const val COMBO_MAX_AMOUNT_OF_GAMES_CUSTOM = 31

        fun build(
                season: PickemPoolSettingsQuery.Season,
                amountOfGamesType: PoolSettingsAmountOfGamesType?
        ): PickemPoolSettingsMaxAmountOfGames {
            // Only CUSTOM reads the custom block, and each field falls back on its own. For
            // example, custom.nfl of 12 with a null custom.ncaaf gives NFL 12 and college 31.
            if (amountOfGamesType == PoolSettingsAmountOfGamesType.CUSTOM) {
                return PickemPoolSettingsMaxAmountOfGames(
                        maxAmountForNFL = season.maxGamesToPickFrom?.onMaxGamesToPickFromOPMPickem?.custom?.nfl
                                ?: NFL_MAX_AMOUNT_OF_GAMES_CUSTOM,
                        maxAmountForCollege = season.maxGamesToPickFrom?.onMaxGamesToPickFromOPMPickem?.custom?.ncaaf
                                ?: COLLEGE_MAX_AMOUNT_OF_GAMES_CUSTOM,
                        maxAmountForCombo = season.maxGamesToPickFrom?.onMaxGamesToPickFromOPMPickem?.custom?.combo
                                ?: COMBO_MAX_AMOUNT_OF_GAMES_CUSTOM,
                )
            } else {
                // Any other type, including a null amountOfGamesType, reads the cbs block and its
                // fallbacks.
                return PickemPoolSettingsMaxAmountOfGames(
                        maxAmountForNFL = season.maxGamesToPickFrom?.onMaxGamesToPickFromOPMPickem?.cbs?.nfl
                                ?: NFL_MAX_AMOUNT_OF_GAMES,
                        maxAmountForCollege = season.maxGamesToPickFrom?.onMaxGamesToPickFromOPMPickem?.cbs?.ncaaf
                                ?: COLLEGE_MAX_AMOUNT_OF_GAMES,
                        maxAmountForCombo = season.maxGamesToPickFrom?.onMaxGamesToPickFromOPMPickem?.cbs?.combo
                                ?: COMBO_MAX_AMOUNT_OF_GAMES,
                )
            }
        }
    }

}

/*
 * Converts pool-setup choices into the raw strings a request needs: sport codes for a game type,
 * and a games-per-period value for a games option name.
 */
@file:JvmName("PickemCommonUtilsKt")

package com.cydevia.pickem.common

import com.cydevia.pickem.common.ui.model.GamesOptionType
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.picks.type.GamesPerPeriodEnumType

/**
 * COMBO yields both sport codes in a new mutable list, and each single type yields one. UNKNOWN
 * throws IllegalStateException, so callers must resolve the type before calling.
 */
fun getGameSportType(gameType: GameType): MutableList<String> {
    return mutableListOf<String>().apply {
        when (gameType) {
            GameType.NFL -> this.add("NFL")

            GameType.COLLEGE -> this.add("NCAAF")

            GameType.COMBO -> {
                this.add("NFL")
                this.add("NCAAF")
            }

            else -> throw IllegalStateException(
                "OPM Create Pool error: A game type from " +
                        "NFL, COLLEGE or COMBO must be picked."
            )
        }
    }
}

fun getGamesPerPeriod(gamesOption: String): String {
    // The name is first mapped to a GamesOptionType, and the three non-custom named types share
    // one raw value. The when has no else branch, so any new GamesOptionType must be added here
    // for this to compile.
    return when (PicksGameTypeModel.getGamesOptionType(gamesOption)) {
        GamesOptionType.CBS_TOP_15 -> GamesPerPeriodEnumType.CBS.rawValue
        GamesOptionType.ALL_NFL_GAMES -> GamesPerPeriodEnumType.CBS.rawValue
        GamesOptionType.ALL_NFL_CBS_TOP_15 -> GamesPerPeriodEnumType.CBS.rawValue
        GamesOptionType.CUSTOM -> GamesPerPeriodEnumType.CUSTOM.rawValue
        GamesOptionType.UNKNOWN -> GamesPerPeriodEnumType.UNKNOWN__.rawValue
    }
}

/*
 * Describes the pool's game type together with its chosen games option, game mode and lock,
 * warning and college-ended flags, as one row for the create-pool and pool-settings lists. For
 * list diffing, any two instances count as the same row, and their content differs only when one
 * of the six fields differs. The companion reads option labels from resources once, builds the
 * option list for each game type, and links the first label of each list and the custom label to a
 * GamesOptionType in both directions.
 */
package com.cydevia.pickem.common.ui.model

import android.content.res.Resources
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Models the game type for the pool (college, nfl, combo) and the settings to configure the
 * games to be picked for the pool.
 */
data class PicksGameTypeModel(val gameType: GameType,
                              val gamesOption: String,
                              val gameMode: GameMode,
                              val isLocked: Boolean,
                              val displayWarning: Boolean,
                              val hasCollegeEnded: Boolean): PickemCreatePoolAdapter.ICreatePoolItem, IPoolSettingsItem {

    /**
     * Identity ignores every field, so any two instances are treated as the same row.
     */
    override fun areItemsSame(otherObject: IDiffCompare?): Boolean{
        return otherObject is PicksGameTypeModel
    }

    override fun areContentsSame(otherObject: IDiffCompare?): Boolean {
        val other = otherObject as PicksGameTypeModel

        return gameType == other.gameType &&
                gameMode == other.gameMode &&
                gamesOption == other.gamesOption &&
                isLocked == other.isLocked &&
                displayWarning == other.displayWarning &&
                hasCollegeEnded == other.hasCollegeEnded
    }

    companion object {
        /**
         * Companion properties initialise in declaration order, so resources and customOption must
         * come before the option lists and maps that read them.
         */
        private val resources: Resources = SportCaster.getInstance().resources
        private val empty = ""
        private val customOption = resources.getString(R.string.pickem_create_pool_custom_games_option)
        private val customOptionSubtitle = resources.getString(R.string.pickem_create_pool_custom_games_option_subtitle)
        /**
         * Each label equal to the custom label gets the custom subtitle; every other label keeps a
         * null subtitle.
         */
        val nflGamesOptions = resources.getStringArray(R.array.pickem_create_pool_nfl_options).map {
            if (it == customOption) {
                PicksGamesOptionModel(it, customOptionSubtitle)
            } else {
                PicksGamesOptionModel(it)
            }
        }
        val collegeGamesOptions = resources.getStringArray(R.array.pickem_create_pool_college_options).map {
            if (it == customOption) {
                PicksGamesOptionModel(it, customOptionSubtitle)
            } else {
                PicksGamesOptionModel(it)
            }
        }
        val comboGamesOptions = resources.getStringArray(R.array.pickem_create_pool_combo_options).map {
            if (it == customOption) {
                PicksGamesOptionModel(it, customOptionSubtitle)
            } else {
                PicksGamesOptionModel(it)
            }
        }

        /**
         * Only the first label of each list and the custom label are keys, so any other label
         * finds nothing here.
         */
        private val stringToGamesOptionMap = mutableMapOf<String, GamesOptionType>().apply {
            put(nflGamesOptions[0].title, GamesOptionType.ALL_NFL_GAMES)
            put(collegeGamesOptions[0].title, GamesOptionType.CBS_TOP_15)
            put(comboGamesOptions[0].title, GamesOptionType.ALL_NFL_CBS_TOP_15)
            put(customOption, GamesOptionType.CUSTOM)
        }

        private val gamesOptionToStringMap = mutableMapOf<GamesOptionType, String>().apply {
            put(GamesOptionType.ALL_NFL_GAMES, nflGamesOptions[0].title)
            put(GamesOptionType.CBS_TOP_15, collegeGamesOptions[0].title)
            put(GamesOptionType.ALL_NFL_CBS_TOP_15, comboGamesOptions[0].title)
            put(GamesOptionType.CUSTOM, customOption)
        }

        fun getGamesOptionType(gamesOption: String): GamesOptionType {
            // For example, the second NFL label is not a key and yields UNKNOWN.
            return stringToGamesOptionMap[gamesOption] ?:GamesOptionType.UNKNOWN
        }

        fun getGamesOptionString(gamesOptionType: GamesOptionType): String {
            // UNKNOWN has no entry, so it yields the empty string.
            return gamesOptionToStringMap[gamesOptionType] ?: empty
        }

        fun getDefaultGamesOption(gameType: GameType): String {
            // The default is the first label of the matching list, the same label the maps above
            // pair with that list's type.
            return when(gameType) {
                GameType.NFL -> nflGamesOptions[0].title
                GameType.COLLEGE -> collegeGamesOptions[0].title
                GameType.COMBO -> comboGamesOptions[0].title
                GameType.UNKNOWN -> empty
            }
        }
    }
}

/*
 * Models the create-pool game type row: chosen game type, games option title and game mode. The
 * companion loads NFL, college and combo option lists from string resources once, on first access.
 * It maps titles to GamesOptionType and supplies each type's default option. Diffing treats any
 * two such rows as one item, compared by all three fields.
 */
package com.cydevia.pickem.createpool.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.createpool.ui.model.GamesOptionType.ALL_NFL_CBS_TOP_15
import com.cydevia.pickem.createpool.ui.model.GamesOptionType.ALL_NFL_GAMES
import com.cydevia.pickem.createpool.ui.model.GamesOptionType.CBS_TOP_15
import com.cydevia.pickem.createpool.ui.model.GamesOptionType.CUSTOM
import com.cydevia.pickem.createpool.ui.model.GamesOptionType.UNKNOWN
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class PickemCreatePoolGameTypeModel(val gameType: GameType, val gamesOption: String, val gameMode: GameMode) : PickemCreatePoolAdapter.ICreatePoolItem {
    companion object {
        private val empty = ""

        /**
         * Requires the SportCaster instance and its resources to exist before the companion is
         * first touched.
         */
        private val resources = SportCaster.getInstance().resources
        private val customOption = resources.getString(R.string.pickem_create_pool_custom_games_option)
        private val customOptionSubtitle = resources.getString(R.string.pickem_create_pool_custom_games_option_subtitle)

        /**
         * Any entry equal to the custom title gets the custom subtitle; others have no subtitle.
         */
        val nflGamesOptions = resources.getStringArray(R.array.pickem_create_pool_nfl_options)
                .map {
                    if (it == customOption) {
                        PickemCreatePoolGamesOptionModel(it, customOptionSubtitle)
                    } else {
                        PickemCreatePoolGamesOptionModel(it)
                    }
                }
        val collegeGamesOptions = resources.getStringArray(R.array.pickem_create_pool_college_options)
                .map {
                    if (it == customOption) {
                        PickemCreatePoolGamesOptionModel(it, customOptionSubtitle)
                    } else {
                        PickemCreatePoolGamesOptionModel(it)
                    }
                }
        val comboGamesOptions = resources.getStringArray(R.array.pickem_create_pool_combo_options)
                .map {
                    if (it == customOption) {
                        PickemCreatePoolGamesOptionModel(it, customOptionSubtitle)
                    } else {
                        PickemCreatePoolGamesOptionModel(it)
                    }
                }

        /**
         * Only the first entry of each list and the custom title are keyed, so each array must be
         * non-empty when the companion loads. If two keys are equal, the later pair wins.
         */
        private val stringToGamesOptionMap : Map<String, GamesOptionType> =
            mapOf<String, GamesOptionType>(
                    Pair(nflGamesOptions[0].title, ALL_NFL_GAMES),
                    Pair(collegeGamesOptions[0].title, CBS_TOP_15),
                    Pair(comboGamesOptions[0].title, ALL_NFL_CBS_TOP_15),
                    Pair(customOption, CUSTOM)
            )

        /**
         * For example, the first combo title gives ALL_NFL_CBS_TOP_15, while a second NFL title
         * that is not the custom one gives UNKNOWN.
         */
        fun getGamesOptionType(gamesOption: String) = stringToGamesOptionMap[gamesOption] ?: UNKNOWN
        /**
         * Each known game type defaults to the first title of its own option list, which
         * getGamesOptionType maps to that list's category.
         */
        fun getDefaultGamesOption(gameType: GameType) : String{
            return when (gameType) {
                GameType.NFL -> empty.ifEmpty { nflGamesOptions[0].title }
                GameType.COLLEGE -> empty.ifEmpty { collegeGamesOptions[0].title }
                GameType.COMBO -> empty.ifEmpty { comboGamesOptions[0].title }
                GameType.UNKNOWN -> empty
            }
        }
    }

    // any game type item counts as the same list item
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any game type row counts as the same item, whatever its fields, so the list holds at
        // most one such row.
        return other is PickemCreatePoolGameTypeModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws when other is null or another type, so this should only be called after
        // areItemsSame returned true.
        other as PickemCreatePoolGameTypeModel
        return this.gameType == other.gameType
                && this.gameMode == other.gameMode
                && this.gamesOption == other.gamesOption
    }
}

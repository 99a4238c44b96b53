/*
 * Holds the editable set of settings for one pool and builds that set from a server pool query
 * result. buildFromServerData reads the pool's pickem-manager settings and its survivor settings,
 * either of which may be null. Each value passes through a private mapper that turns server enum
 * values into the UI's own setting types. Pickem values are preferred, survivor values come next,
 * and a fixed default is used last. useGameWeights is declared in the class body, not the
 * constructor, so equals, copy and the generated components ignore it; copy recomputes it from the
 * new gameWeightsOption.
 */
package com.cydevia.pickem.poolsettings.ui.model

import com.cydevia.pickem.createpool.ui.model.GameType
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsFootballPickemManagerPool
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.AsFootballSurvivorPool
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.CommonPool
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.PoolSettings
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.PoolSettings1
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Full state of all settings in a pool
 */
data class PickemPoolSettingsState(
    //Basic
    var name: String,
    var password: String,
    var usePassword: Boolean,
    var entryFee: Int,
    var gameFormat: PoolSettingsSpreadType,
    var useWeeklyTiebreaker: Boolean?,
    var gameType: GameType?,
    var amountOfGamesType: PoolSettingsAmountOfGamesType?,
    var numberPicksPerPeriod: Int?,
    var maxAmountOfGames: PickemPoolSettingsMaxAmountOfGames,

    //Post Season
    var includePostseason: Boolean,
    var includeNFLPostseason: Boolean,
    var includeCollegePostseason: Boolean,

    //Advanced
    var missedWeeksOption: PoolSettingsMissedWeeksType?,
    var gameWeightsOption: PoolSettingsGameWeightsType?,
    var pickDeadline: PickemPoolSettingsPickDeadlineType?,
    var displayPickPercentage: Boolean,

    //Survivor specific
    var restartPoolIfWinner: Boolean?,
    var tiesCountsAsWins: Boolean?,
    var continueIfAllLoses: Boolean?,

    //Constitution
    var additionalRules: String
) {
    /**
     * Starts as true unless the game weighting option is "None"
     */
    var useGameWeights: Boolean = gameWeightsOption != PoolSettingsGameWeightsType.NONE

    /**
     * Only buildFromServerData is public here. Every other member is a private mapper that it
     * calls while filling a single constructor call.
     */
    companion object {
        /**
         * Builds a full [PickemPoolSettingsState] from the data returned by the server
         */
        fun buildFromServerData(pool: CommonPool): PickemPoolSettingsState {
            // This is null unless the pool is a pickem-manager pool. Mappers that receive null
            // fall through to survivor values or to their defaults.
            val poolSettingsOPM = pool.asFootballPickemManagerPool?.poolSettings
            // This is null unless the pool is a survivor pool. Survivor-only fields below are then
            // null as well.
            val poolSettingsSurvivor = pool.asFootballSurvivorPool?.poolSettings
            // The value is computed once and passed both to the state field and to
            // PickemPoolSettingsMaxAmountOfGames.build, so the two cannot disagree.
            val amountOfGamesType: PoolSettingsAmountOfGamesType? = getAmountOfGamesType(poolSettingsOPM)
            return PickemPoolSettingsState(
                //Basic
                name = pool.name,
                password = getPassword(pool.asFootballPickemManagerPool, pool.asFootballSurvivorPool),
                usePassword = poolUsesPassword(pool.asFootballPickemManagerPool, pool.asFootballSurvivorPool),
                entryFee = poolSettingsOPM?.let {
                    // If pickem settings exist but have no fee, let yields null and the elvis
                    // still tries the survivor branch. For example, pickem without a fee and no
                    // survivor settings gives 0.
                    poolSettingsOPM.finances?.fees?.entryFee
                } ?: poolSettingsSurvivor?.let {
                    // The inner fallback makes survivor settings with a missing fee yield 0
                    // directly.
                    poolSettingsSurvivor.finances?.fees?.entryFee ?: 0
                } ?: 0,
                gameFormat = getGameFormat(poolSettingsOPM, poolSettingsSurvivor),
                useWeeklyTiebreaker = poolSettingsOPM?.let {
                    // No default is applied here, so survivor pools get null rather than false.
                    poolSettingsOPM.tiebreaker?.totalScore
                },
                gameType = getOPMGameType(poolSettingsOPM),
                amountOfGamesType = amountOfGamesType,
                numberPicksPerPeriod = poolSettingsOPM?.numPicksPerPeriodCount,
                maxAmountOfGames = PickemPoolSettingsMaxAmountOfGames.build(
                    pool.season,
                    amountOfGamesType
                ),

                //Postseason
                includePostseason = poolSettingsOPM?.let {
                    // A survivor pool, or a pickem pool without playoffs data, yields false.
                    poolSettingsOPM.playoffs?.includePlayoffs
                } ?: false,
                includeNFLPostseason = isNFLPostseasonIncluded(poolSettingsOPM),
                includeCollegePostseason = isCollegePostseasonIncluded(poolSettingsOPM),

                //Advanced
                missedWeeksOption = getMissedWeeks(poolSettingsOPM),
                gameWeightsOption = getOPMWeights(poolSettingsOPM),
                pickDeadline = getPickDeadline(poolSettingsOPM, poolSettingsSurvivor),
                displayPickPercentage = poolSettingsOPM?.showPickPercentages ?: poolSettingsSurvivor?.showPickPercentages ?: false,

                //Survivor
                restartPoolIfWinner = poolSettingsSurvivor?.restartPoolIfWinner,
                tiesCountsAsWins = poolSettingsSurvivor?.countTiesAsWins,
                continueIfAllLoses = poolSettingsSurvivor?.continuePlayingIfAllAliveLose,

                //Constitution
                additionalRules = getAdditionalRules(pool.asFootballPickemManagerPool, pool.asFootballSurvivorPool),
            )
        }

        /**
         * Returns the pool password
         */
        private fun getPassword(
            pickemPool: AsFootballPickemManagerPool?,
            survivorPool: AsFootballSurvivorPool?
        ): String = pickemPool?.password
            ?: survivorPool?.password
            ?: ""

        /**
         * Returns whether the pool uses password or magic link
         */
        private fun poolUsesPassword(
            pickemPool: AsFootballPickemManagerPool?,
            survivorPool: AsFootballSurvivorPool?
        ): Boolean = pickemPool?.let {
            // When pickem data exists, the survivor data is never consulted. A pool using a magic
            // link reports usePassword as false.
            !pickemPool.usesMagicLink
        } ?: survivorPool?.let {
            // A pool of neither type also ends as false through the final elvis.
            !survivorPool.usesMagicLink
        } ?: false

        /**
         * Returns the additional rules of the pool
         */
        private fun getAdditionalRules(
            pickemPool: AsFootballPickemManagerPool?,
            survivorPool: AsFootballSurvivorPool?
        ): String = pickemPool?.constitution
            ?: survivorPool?.getConstitution()
            ?: ""
        /**
         * Returns the game format, Straight Up / Against the spread
         */
        private fun getGameFormat(
            pickemPoolSettings: PoolSettings?,
            survivorPoolSettings: PoolSettings1?
        ): PoolSettingsSpreadType {
            // The pickem spread wins when present. The survivor spread is read only when the
            // pickem settings or their spreadType are null.
            val spreadType = pickemPoolSettings?.spreadType
                ?: survivorPoolSettings?.spreadType

            // Having no spread type at all defaults to STRAIGHT_UP. A present but unmatched value
            // becomes NONE instead, so the two cases stay distinct.
            return spreadType?.let {
                when (spreadType) {
                    SpreadEnumType.STRAIGHT_UP -> PoolSettingsSpreadType.STRAIGHT_UP
                    SpreadEnumType.CBS_SPREAD -> PoolSettingsSpreadType.AGAINST_SPREAD
                    else -> PoolSettingsSpreadType.NONE
                }
            } ?: PoolSettingsSpreadType.STRAIGHT_UP
        }

        /**
         * Returns the amount of games, All Games / Custom
         */
        private fun getAmountOfGamesType(pickemPoolSettings: PoolSettings?): PoolSettingsAmountOfGamesType? {
            // Only pickem settings carry this value, so survivor pools always get a null
            // amount-of-games type.
            val gamesPerPeriod = pickemPoolSettings?.gamesPerPeriod
            return gamesPerPeriod?.let {
                when (gamesPerPeriod) {
                    // CUSTOM is the only value that maps to CUSTOM. Every other server value is
                    // treated as ALL_GAMES.
                    GamesPerPeriodEnumType.CUSTOM -> PoolSettingsAmountOfGamesType.CUSTOM
                    else -> PoolSettingsAmountOfGamesType.ALL_GAMES
                }
            }
        }


        /**
         * Returns how missed weeks should be handled
         */
        private fun getMissedWeeks(pickemPoolSettings: PoolSettings?): PoolSettingsMissedWeeksType? {
            // A missing value returns null. A present but unmatched value becomes NONE, so the
            // caller can tell "unset" from "no penalty option".
            val missedPeriods = pickemPoolSettings?.missedPeriods
            return missedPeriods?.let {
                when (missedPeriods) {
                    MissedPeriodsOPMEnumType.ZERO -> PoolSettingsMissedWeeksType.ZERO
                    MissedPeriodsOPMEnumType.LOWEST_MINUS_ONE -> PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE
                    else -> PoolSettingsMissedWeeksType.NONE
                }
            }
        }

        /**
         * Returns the Game type, NFL / College / Combo
         */
        private fun getOPMGameType(pickemPoolSettings: PoolSettings?): GameType? {
            // The result is null when there are no pickem settings or no sportTypes list.
            val sportTypes = pickemPoolSettings?.sportTypes
            return sportTypes?.let {
                // An empty list yields UNKNOWN rather than null.
                if (sportTypes.isEmpty()) {
                    return@let GameType.UNKNOWN
                } else if (sportTypes.size == 1) {
                    // A single-entry list maps directly. For example, [NCAAF] gives COLLEGE, and
                    // any other lone sport gives UNKNOWN.
                    return@let when (sportTypes.first()) {
                        GameSportTypeEnumType.NFL -> GameType.NFL
                        GameSportTypeEnumType.NCAAF -> GameType.COLLEGE
                        else -> GameType.UNKNOWN
                    }
                } else if (sportTypes.contains(GameSportTypeEnumType.NFL)
                    && sportTypes.contains(GameSportTypeEnumType.NCAAF)
                ) {
                    // The contains checks ignore order and extra entries. [NCAAF, NFL] and [NFL,
                    // NCAAF, X] both give COMBO.
                    return@let GameType.COMBO
                } else {
                    // Several sports without both NFL and NCAAF, such as [NFL, X], give UNKNOWN.
                    return@let GameType.UNKNOWN
                }
            }
        }

        /**
         * This reads sportTypesToInclude and not includePlayoffs. It can therefore be true while
         * includePostseason is false.
         */
        private fun isNFLPostseasonIncluded(poolSettingsOPM: PoolSettings?): Boolean {
            poolSettingsOPM ?: return false
            val playoffs = poolSettingsOPM.playoffs ?: return false
            // A null inclusion list counts as not included.
            return playoffs.sportTypesToInclude?.contains(GameSportTypeEnumType.NFL)
                ?: false
        }

        /**
         * This mirrors the NFL check but looks for NCAAF in the same playoffs inclusion list.
         */
        private fun isCollegePostseasonIncluded(poolSettingsOPM: PoolSettings?): Boolean {
            poolSettingsOPM ?: return false
            val playoffs = poolSettingsOPM.playoffs ?: return false
            return playoffs.sportTypesToInclude?.contains(GameSportTypeEnumType.NCAAF)
                ?: false
        }

        /**
         * Returns the type of game weighting set for the pool
         */
        private fun getOPMWeights(poolSettingsOPM: PoolSettings?): PoolSettingsGameWeightsType? {
            // When there are no settings, no weights, or no weightingOption, the result is null.
            // Because null differs from NONE, useGameWeights then starts as true.
            poolSettingsOPM ?: return null
            val weights = poolSettingsOPM.weights ?: return null
            val weightingOption = weights.weightingOption
            return weightingOption?.let {
                // Only the two ordered options map to themselves. Any other present value becomes
                // NONE, which makes useGameWeights start as false.
                when (weightingOption) {
                    WeightingOptionOPMEnumType.MIN_TO_MAX -> PoolSettingsGameWeightsType.MIN_MAX
                    WeightingOptionOPMEnumType.MAX_TO_MIN -> PoolSettingsGameWeightsType.MAX_MIN
                    else -> PoolSettingsGameWeightsType.NONE
                }
            }
        }

        /**
         * Returns the game deadline type
         */
        private fun getPickDeadline(pickemPoolSettings: PoolSettings?, survivorPoolSettings: PoolSettings1?): PickemPoolSettingsPickDeadlineType? {
            // The pickem deadline is preferred. The survivor deadline is used only when the pickem
            // settings or their deadline are null.
            val picksDeadlineType = pickemPoolSettings?.picksDeadlineType ?: survivorPoolSettings?.picksDeadlineType
            // With no deadline from either source, the result is null rather than a default.
            return picksDeadlineType?.let {
                when (picksDeadlineType) {
                    PicksDeadlineEnumType.BEFORE_START_OF_EACH_GAME -> PickemPoolSettingsPickDeadlineType.BEFORE_EACH_GAME
                    PicksDeadlineEnumType.BEFORE_START_OF_DAYS_FIRST_GAME -> PickemPoolSettingsPickDeadlineType.BEFORE_FIRST_GAME_OF_DAY
                    PicksDeadlineEnumType.BEFORE_START_OF_PERIODS_FIRST_GAME -> PickemPoolSettingsPickDeadlineType.BEFORE_FIRST_GAME_OF_WEEK
                    // The fallback depends on whether pickem settings exist, not on where the
                    // value came from. An unmatched survivor value still gives BEFORE_EACH_GAME
                    // whenever pickem settings are present; otherwise it gives SUNDAY_1PM_ET.
                    PicksDeadlineEnumType.SUNDAY_ONE_PM -> PickemPoolSettingsPickDeadlineType.SUNDAY_1PM_ET
                    else -> if (pickemPoolSettings != null) PickemPoolSettingsPickDeadlineType.BEFORE_EACH_GAME else PickemPoolSettingsPickDeadlineType.SUNDAY_1PM_ET
                }
            }
        }
    }
}

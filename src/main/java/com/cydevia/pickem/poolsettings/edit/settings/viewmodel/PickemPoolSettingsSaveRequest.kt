/*
 * Turns the edited pool settings held by a state handler into a save request that carries at most
 * one of two update inputs. Build asks the handler, setting by setting, whether each one changed.
 * Changed name, password and rules go straight to an UpdatePoolInputBuilder, and the other changes
 * are gathered into a string-keyed partial-settings map. Some values are first converted to server
 * enum raw values or nested in sub-maps. After every check the map is attached, and the game mode
 * then decides whether the builder yields a pick'em input, a survivor input, or neither.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.common.getGamesPerPeriod
import com.cydevia.pickem.common.getGameSportType
import com.cydevia.pickem.createpool.server.OPMPoolSettings
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.common.UpdatePoolInputBuilder
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.UpdatePoolInput
import com.cydevia.picks.type.UpdateSurvivorPoolInput
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Result of build: the gameMode checks there leave at most one field non-null, and both are null
 * when the mode is null or is neither PICKEM nor SURVIVOR.
 */
data class PickemPoolSettingsSaveRequest(
    val updatePoolInput: UpdatePoolInput?,
    val updateSurvivorPoolInput: UpdateSurvivorPoolInput?
) {

    companion object {
        /**
         * Reads currentState once; when it is null no setting is added, yet the matching mode
         * still gets a builder output that holds only the poolId.
         */
        fun build(
            poolId: String,
            poolSettingsStateHandler: PickemPoolSettingsStateHandler,
            gameMode: GameMode?
        ): PickemPoolSettingsSaveRequest {
            val builder = UpdatePoolInputBuilder(poolId = poolId)
            // Holds only changed settings, keyed by OPMPoolSettings values; the values mix
            // Booleans, Ints, raw enum strings, lists and nested maps, hence the Any value type.
            val partialPoolSettingsMap = mutableMapOf<String, Any>()
            val state = poolSettingsStateHandler.currentState
            if (state != null) {
                if (poolSettingsStateHandler.hasNameChanged()) {
                    builder.displayName(state.name)
                }
                if (poolSettingsStateHandler.hasPasswordChanged()) {
                    // wasPrivate is true exactly when usePassword is false, so adding a password
                    // turns magic links off and removing it turns them on.
                    val wasPrivate = !state.usePassword
                    builder.usesMagicLink(wasPrivate)
                    // When the password is switched off, password(null) is still called instead of
                    // skipping the call, so the change reaches the builder.
                    if (state.usePassword) {
                        builder.password(state.password)
                    } else {
                        builder.password(null)
                    }
                }
                if (poolSettingsStateHandler.hasOpenInvitesChanged()) {
                    partialPoolSettingsMap[OPMPoolSettings.OPEN_INVITES.value] = state.isOpenInvitesEnabled
                }
                if (poolSettingsStateHandler.hasGameTypeChanged()) {
                    partialPoolSettingsMap[OPMPoolSettings.SPORT_TYPES.value] = getGameSportType(state.gameType)
                }
                if (poolSettingsStateHandler.hasGamesOptionChanged()) {
                    partialPoolSettingsMap[OPMPoolSettings.GAMES_PER_PERIOD.value] = getGamesPerPeriod(state.gamesOption)
                }
                if (poolSettingsStateHandler.hasAdditionalRulesChanged()) {
                    builder.constitution(state.additionalRules)
                }
                if (poolSettingsStateHandler.hasGameFormatChanged()) {
                    // The when covers every PickemPoolSpreadType constant, so adding a constant
                    // requires a new branch here; NONE is sent as UNAVAILABLE rather than omitted.
                    partialPoolSettingsMap[OPMPoolSettings.SPREAD_TYPE.value] = when (state.gameFormat) {
                        PickemPoolSpreadType.STRAIGHT_UP -> SpreadEnumType.STRAIGHT_UP.rawValue
                        PickemPoolSpreadType.AGAINST_SPREAD -> SpreadEnumType.CBS_SPREAD.rawValue
                        PickemPoolSpreadType.NONE -> SpreadEnumType.UNAVAILABLE.rawValue
                    }
                }
                if (poolSettingsStateHandler.hasAmountOfGamesChanged()) {
                    // Here and in later checks, let on a nullable state field means a change
                    // flagged with a null value adds no key, so that setting is left out instead
                    // of being sent as null.
                    state.numberPicksPerPeriod?.let { partialPoolSettingsMap[OPMPoolSettings.NUM_PICKS_PER_PERIOD_COUNT.value] = it }
                }
                if (poolSettingsStateHandler.hasMissedWeeksChanged()) {
                    state.missedWeeksOption?.let {
                        // NONE is still sent, as the UNKNOWN raw value, whereas a null option
                        // sends nothing.
                        partialPoolSettingsMap[OPMPoolSettings.MISSED_PERIODS.value] = when (it) {
                            PoolSettingsMissedWeeksType.ZERO -> MissedPeriodsOPMEnumType.ZERO.rawValue
                            PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE -> MissedPeriodsOPMEnumType.LOWEST_MINUS_ONE.rawValue
                            PoolSettingsMissedWeeksType.NONE -> MissedPeriodsOPMEnumType.UNKNOWN.rawValue
                        }
                    }
                }
                if (poolSettingsStateHandler.hasGameWeightsChanged()) {
                    // Weights go one level down: turning weights off gives WEIGHTS mapped to a map
                    // of WEIGHTS_OPTION to the NONE raw value. With weights on but
                    // gameWeightsOption null, this map stays empty.
                    val weightsMap = mutableMapOf<String, Any>()
                    if (state.useGameWeights) {
                        state.gameWeightsOption?.let {
                            weightsMap[OPMPoolSettings.WEIGHTS_OPTION.value] = when (it) {
                                PoolSettingsGameWeightsType.MIN_MAX -> WeightingOptionOPMEnumType.MIN_TO_MAX.rawValue
                                PoolSettingsGameWeightsType.MAX_MIN -> WeightingOptionOPMEnumType.MAX_TO_MIN.rawValue
                                PoolSettingsGameWeightsType.NONE -> WeightingOptionOPMEnumType.NONE.rawValue
                            }
                        }
                    } else {
                        weightsMap[OPMPoolSettings.WEIGHTS_OPTION.value] = WeightingOptionOPMEnumType.NONE.rawValue
                    }
                    // Leave the weights key out entirely when there is nothing to send
                    if (weightsMap.isNotEmpty()) {
                        partialPoolSettingsMap[OPMPoolSettings.WEIGHTS.value] = weightsMap
                    }
                }
                if (poolSettingsStateHandler.hasUseWeeklyTiebreakerChanged()) {
                    state.useWeeklyTiebreaker?.let {
                        // The tiebreaker flag is wrapped in its own map under the total-score key
                        // instead of being stored at the top level.
                        val tiebreakerMap = mutableMapOf<String, Any>()
                        tiebreakerMap[OPMPoolSettings.TIEBREAKER_TOTAL_SCORE.value] = it
                        partialPoolSettingsMap[OPMPoolSettings.TIEBREAKER.value] = tiebreakerMap
                    }
                }
                if (poolSettingsStateHandler.hasIncludePostseasonChanged()) {
                    // The playoffs entry always carries both the include flag and the sports list.
                    // For example, includePostseason true with only college postseason on gives
                    // the list [NCAAF raw value]. If neither sport is on, an empty list is still
                    // sent.
                    val defaultInputMap = mutableMapOf<String, Any>()
                    defaultInputMap[OPMPoolSettings.PLAYOFFS_INCLUDE_PLAYOFFS.value] = state.includePostseason

                    val sportsList = mutableListOf<String>()
                    // NFL is added before NCAAF, so when both are on the list order is fixed as
                    // [NFL, NCAAF].
                    if (state.includeNFLPostseason) {
                        sportsList.add(GameSportTypeEnumType.NFL.rawValue)
                    }
                    if (state.includeCollegePostseason) {
                        sportsList.add(GameSportTypeEnumType.NCAAF.rawValue)
                    }
                    defaultInputMap[OPMPoolSettings.PLAYOFFS_SPORTS_TO_INCLUDE.value] = sportsList

                    partialPoolSettingsMap[OPMPoolSettings.PLAYOFFS.value] = defaultInputMap
                }
                if (poolSettingsStateHandler.hasDisplayPickPercentageChanged()) {
                    partialPoolSettingsMap[OPMPoolSettings.SHOW_PICK_PERCENTAGES.value] = state.displayPickPercentage
                }
                if (poolSettingsStateHandler.hasRestartIfWinnerChanged()) {
                    state.restartPoolIfWinner?.let {
                        partialPoolSettingsMap[OPMPoolSettings.RESTART_POOL_IF_WINNER.value] = it
                    }
                }
                if (poolSettingsStateHandler.hasTiesCountsAsWinsChanged()) {
                    state.tiesCountsAsWins?.let {
                        partialPoolSettingsMap[OPMPoolSettings.TIES_COUNT_AS_WINS.value] = it
                    }
                }
                if (poolSettingsStateHandler.hasPickDeadlineChanged()) {
                    state.pickDeadline?.let {
                        partialPoolSettingsMap[OPMPoolSettings.PICK_DEADLINE.value] =
                            when (it) {
                                PickemPoolPickDeadlineType.BEFORE_EACH_GAME -> PicksDeadlineEnumType.BEFORE_START_OF_EACH_GAME.rawValue
                                PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_DAY -> PicksDeadlineEnumType.BEFORE_START_OF_DAYS_FIRST_GAME.rawValue
                                PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_WEEK -> PicksDeadlineEnumType.BEFORE_START_OF_PERIODS_FIRST_GAME.rawValue
                                PickemPoolPickDeadlineType.SUNDAY_1PM_ET -> PicksDeadlineEnumType.SUNDAY_ONE_PM.rawValue
                            }
                    }
                }
                if (poolSettingsStateHandler.hasContinueIfAllLosesChanged()) {
                    state.continueIfAllLoses?.let {
                        partialPoolSettingsMap[OPMPoolSettings.CONTINUE_IF_ALL_LOSE.value] = it
                    }
                }
                if (poolSettingsStateHandler.hasMulligansChanged()) {
                    state.numberOfMulligans?.let {
                        // The mulligan count is stored through toInt(), so the map always holds an
                        // Int for this key.
                        partialPoolSettingsMap[OPMPoolSettings.NUMBER_OF_MULLIGANS.value] = it.toInt()
                    }
                }
                if (poolSettingsStateHandler.hasStartWeekChanged()) {
                    state.startWeek?.let {
                        // The start week goes through toInt() like the mulligan count.
                        partialPoolSettingsMap[OPMPoolSettings.START_WEEK.value] = it.toInt()
                    }
                }
            }
            // Attaching only a non-empty map means that when nothing changed, partialPoolSettings
            // is never called on the builder.
            if (partialPoolSettingsMap.isNotEmpty()) {
                builder.partialPoolSettings(partialPoolSettingsMap)
            }

            // Both inputs come from the same builder, so the top-level edits and the partial map
            // reach whichever input the mode selects. The PICKEM and SURVIVOR checks are
            // exclusive, so only one of build and buildSurvivor runs.
            val updatePoolInput = if (gameMode == GameMode.PICKEM) {
                builder.build()
            } else {
                null
            }

            val updateSurvivorPoolInput = if (gameMode == GameMode.SURVIVOR) {
                builder.buildSurvivor()
            } else {
                null
            }
            return PickemPoolSettingsSaveRequest(updatePoolInput, updateSurvivorPoolInput)
        }
    }
}

/*
 * Converts pool settings query results from the server into the app's own enums, display strings
 * and lists. Each function is a stateless mapping, so they can be called in any order. Callers
 * pass in whole query data or a single server enum and get back a model value. Some mappers return
 * null for a null input so callers can tell a missing setting apart from an unknown one. Others
 * fall back to a fixed default, and getPayoutDistribution calls getDistributionTypeFromPaymentType
 * when the server sends no payout unit.
 */
package com.cydevia.pickem.poolsettings.common

import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.model.GamesOptionType
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.server.getGamePerPeriods
import com.cydevia.pickem.poolsettings.server.getUseMagicLink
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.PicksGetPoolCommonDataQuery
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

object PickemPoolSettingsParseUtils {
    // A missing magic link flag counts as magic link enabled, i.e. no password
    fun getUsePassword(poolSettingsData: PickemPoolSettingsQuery.Data) =
        !(poolSettingsData.getUseMagicLink() ?: true)

    /**
     * The pool is pickem when the common pool carries the football pickem manager fragment; every
     * other pool, including unrecognized kinds, is treated as survivor.
     */
    fun getGameMode(poolSettingsData: PickemPoolSettingsQuery.Data): GameMode {
        return if (poolSettingsData.commonPool.onFootballPickemManagerPool != null) {
            GameMode.PICKEM
        } else {
            GameMode.SURVIVOR
        }
    }

    /**
     * Same rule as the overload above, applied to the common data query.
     */
    fun getGameMode(poolUserSettingsData: PicksGetPoolCommonDataQuery.Data): GameMode {
        return if (poolUserSettingsData.commonPool.onFootballPickemManagerPool != null) {
            GameMode.PICKEM
        } else {
            GameMode.SURVIVOR
        }
    }

    /**
     * Same rule again, but this query exposes the fragment through an as-prefixed accessor rather
     * than an on-prefixed one.
     */
    fun getGameMode(poolUserSettingsData: PickemPoolUserSettingsQuery.Data): GameMode {
        return if (poolUserSettingsData.commonPool.asFootballPickemManagerPool != null) {
            GameMode.PICKEM
        } else {
            GameMode.SURVIVOR
        }
    }

    /**
     * A known type comes only from a lone NFL or NCAAF entry, or from a list holding both. For
     * example, [NCAAF, NFL] and [NFL, NCAAF, X] both give COMBO, while [NFL, NFL] gives UNKNOWN.
     */
    fun getGameType(sports: List<GameSportTypeEnumType>): GameType {
        return when {
            sports.isEmpty() -> GameType.UNKNOWN
            sports.size == 1 -> {
                when (sports[0]) {
                    GameSportTypeEnumType.NFL -> GameType.NFL
                    GameSportTypeEnumType.NCAAF -> GameType.COLLEGE
                    else -> GameType.UNKNOWN
                }
            }
            sports.contains(GameSportTypeEnumType.NFL) && sports.contains(GameSportTypeEnumType.NCAAF) -> GameType.COMBO
            else -> GameType.UNKNOWN
        }
    }

    /**
     * The CBS preset means something different per sport, while CUSTOM does not depend on sport. A
     * null or unrecognized value becomes UNKNOWN before it is turned into display text.
     */
    fun getGamesPerPeriod(poolSettingsData: PickemPoolSettingsQuery.Data, gameType: GameType): String {
        val gamesOptionType = when (poolSettingsData.getGamePerPeriods()) {
            GamesPerPeriodEnumType.CUSTOM -> GamesOptionType.CUSTOM
            GamesPerPeriodEnumType.CBS -> when (gameType) {
                GameType.NFL -> GamesOptionType.ALL_NFL_GAMES
                GameType.COLLEGE -> GamesOptionType.CBS_TOP_15
                GameType.COMBO -> GamesOptionType.ALL_NFL_CBS_TOP_15
                else -> GamesOptionType.UNKNOWN
            }
            else -> GamesOptionType.UNKNOWN
        }

        return PicksGameTypeModel.getGamesOptionString(gamesOptionType)
    }

    /**
     * Unlike getGamesPerPeriod, any non-custom value here, including CBS, counts as all games.
     * Null stays null.
     */
    fun getAmountOfGamesType(poolSettingsData: PickemPoolSettingsQuery.Data): PoolSettingsAmountOfGamesType? {
        return when (poolSettingsData.getGamePerPeriods()) {
            GamesPerPeriodEnumType.CUSTOM -> PoolSettingsAmountOfGamesType.CUSTOM
            null -> null
            else -> PoolSettingsAmountOfGamesType.ALL_GAMES
        }
    }

    /**
     * The trailing elvis turns a null input into STRAIGHT_UP, so the result is never null.
     * Unrecognized server values map to NONE.
     */
    fun getGameFormat(spreadType: SpreadEnumType?) = when (spreadType) {
        SpreadEnumType.STRAIGHT_UP -> PickemPoolSpreadType.STRAIGHT_UP
        SpreadEnumType.CBS_SPREAD -> PickemPoolSpreadType.AGAINST_SPREAD
        null -> null
        else -> PickemPoolSpreadType.NONE
    } ?: PickemPoolSpreadType.STRAIGHT_UP

    /**
     * Known server values map one to one, and null stays null. An unrecognized value falls back by
     * mode: pickem gets BEFORE_EACH_GAME and survivor gets SUNDAY_1PM_ET.
     */
    fun getPickDeadline(picksDeadlineType: PicksDeadlineEnumType?,
                        gameMode: GameMode) = when (picksDeadlineType) {
        PicksDeadlineEnumType.SUNDAY_ONE_PM -> PickemPoolPickDeadlineType.SUNDAY_1PM_ET
        PicksDeadlineEnumType.BEFORE_START_OF_PERIODS_FIRST_GAME -> PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_WEEK
        PicksDeadlineEnumType.BEFORE_START_OF_EACH_GAME -> PickemPoolPickDeadlineType.BEFORE_EACH_GAME
        PicksDeadlineEnumType.BEFORE_START_OF_DAYS_FIRST_GAME -> PickemPoolPickDeadlineType.BEFORE_FIRST_GAME_OF_DAY
        null -> null
        else -> when (gameMode) {
            GameMode.PICKEM -> PickemPoolPickDeadlineType.BEFORE_EACH_GAME
            else -> PickemPoolPickDeadlineType.SUNDAY_1PM_ET
        }
    }

    /**
     * Null stays null, and an unrecognized weighting becomes NONE.
     */
    fun getGameWeights(weightingOption: WeightingOptionOPMEnumType?) = when (weightingOption) {
        WeightingOptionOPMEnumType.MIN_TO_MAX -> PoolSettingsGameWeightsType.MIN_MAX
        WeightingOptionOPMEnumType.MAX_TO_MIN -> PoolSettingsGameWeightsType.MAX_MIN
        null -> null
        else -> PoolSettingsGameWeightsType.NONE
    }

    /**
     * Same pattern: null stays null, and an unrecognized value becomes NONE.
     */
    fun getMissedWeeks(missedPeriods: MissedPeriodsOPMEnumType?) = when (missedPeriods) {
        MissedPeriodsOPMEnumType.LOWEST_MINUS_ONE -> PoolSettingsMissedWeeksType.LOWEST_MINUS_ONE
        MissedPeriodsOPMEnumType.ZERO -> PoolSettingsMissedWeeksType.ZERO
        null -> null
        else -> PoolSettingsMissedWeeksType.NONE
    }

    /**
     * Null and unrecognized values both default to a one-time entry fee, so the result is never
     * null.
     */
    fun getPaymentFrequency(frequency: FinancesFeesFrequencyOPMEnumType?) = when (frequency) {
        FinancesFeesFrequencyOPMEnumType.ONE_TIME -> PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE
        FinancesFeesFrequencyOPMEnumType.PER_WEEK -> PickemPoolFinancesOPMPaymentFrequency.WEEKLY_FEE
        else -> PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE
    }

    /**
     * The survivor counterpart applies the same one-time default for null or unrecognized input.
     */
    fun getPaymentFrequency(frequency: FinancesFeesFrequencySurvivorEnumType?) = when (frequency) {
        FinancesFeesFrequencySurvivorEnumType.ONE_TIME -> PickemPoolFinancesSurvivorPaymentFrequency.ONE_TIME_ENTRY_FEE
        FinancesFeesFrequencySurvivorEnumType.PER_ROUND -> PickemPoolFinancesSurvivorPaymentFrequency.PER_ROUND
        else -> PickemPoolFinancesSurvivorPaymentFrequency.ONE_TIME_ENTRY_FEE
    }

    /**
     * Server place values are truncated to Int, so 2.9 becomes 2, and null elements stay null. A
     * null or empty list becomes a two-element list of nulls, but a non-empty list keeps its own
     * length.
     */
    fun getPayoutPlaces(serverWeeklyPlaces: List<Double?>?,
                        serverSeasonPlaces: List<Double?>?): Pair<List<Int?>, List<Int?>> {
        // Inside run, this is the mapped list or null, and isNullOrEmpty covers both cases.
        val weeklyPlaces = serverWeeklyPlaces?.map { it?.toInt() }.run {
            if (isNullOrEmpty()) {
                listOf(null, null)
            } else {
                this
            }
        }

        val seasonPlaces = serverSeasonPlaces?.map { it?.toInt() }.run {
            if (isNullOrEmpty()) {
                listOf(null, null)
            } else {
                this
            }
        }

        // The first element holds the weekly places and the second holds the season places.
        return weeklyPlaces to seasonPlaces
    }

    /**
     * An explicit unit from the server wins. Otherwise the unit is derived from the frequency,
     * with a null frequency treated as one-time. For example, (null, WEEKLY_FEE) gives PERCENTAGE
     * and (null, null) gives DOLLAR.
     */
    fun getPayoutDistribution(distributionType: FinancesPayoutDistributionUnitEnumType?,
                              paymentFrequency: PickemPoolFinancesOPMPaymentFrequency?) = when (distributionType) {
        FinancesPayoutDistributionUnitEnumType.DOLLAR -> PickemPoolFinancesDistributionType.DOLLAR
        FinancesPayoutDistributionUnitEnumType.PERCENTAGE -> PickemPoolFinancesDistributionType.PERCENTAGE
        else -> getDistributionTypeFromPaymentType(paymentFrequency ?: PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE)
    }

    /**
     * This when has no else branch, so a new frequency value will stop compilation here until it
     * is mapped.
     */
    fun getDistributionTypeFromPaymentType(paymentFrequency: PickemPoolFinancesOPMPaymentFrequency) =
        when (paymentFrequency) {
            PickemPoolFinancesOPMPaymentFrequency.WEEKLY_FEE -> PickemPoolFinancesDistributionType.PERCENTAGE
            PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE -> PickemPoolFinancesDistributionType.DOLLAR
        }

    /**
     * Only AUTO enables automatic tracking. Null and unrecognized values both mean the manager
     * tracks winnings by hand.
     */
    fun getWinningsTrackingOption(trackWinnings: FinancesTrackWinningsOPMEnumType?) = when (trackWinnings) {
        FinancesTrackWinningsOPMEnumType.AUTO -> PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME
        FinancesTrackWinningsOPMEnumType.MANUAL -> PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
        else -> PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
    }

    /**
     * True only for PER_ROUND, so a null frequency gives false.
     */
    fun getApplyFeeEveryPoolRestart(frequency: FinancesFeesFrequencySurvivorEnumType?): Boolean {
        return frequency == FinancesFeesFrequencySurvivorEnumType.PER_ROUND
    }

    /**
     * Returns the manager names, or an empty list rather than null when the server sends no
     * managers.
     */
    fun getPickemPoolManagers(entries: List<PickemPoolSettingsQuery.ManagersForPool>?) = entries?.map { it.name } ?: emptyList()

    /**
     * The survivor query uses the ManagersForPool1 type but extracts names the same way.
     */
    fun getSurvivorPoolManagers(entries: List<PickemPoolSettingsQuery.ManagersForPool1>?) = entries?.map { it.name } ?: emptyList()
}

/*
 * Turns a pool-settings query result into one immutable value holding every setting the settings
 * view shows. The companion's build reads each setting through extension getters on the query
 * data. Raw values that must become view enums, strings or lists go through
 * PickemPoolSettingsParseUtils, and missing flags get defaults. A few values (game mode, game
 * type, pick'em fee frequency, payout places) are worked out first because later fields depend on
 * them. After construction, weeksForGameType uses the stored game type to pick that type's weeks
 * from the per-type week map.
 */
package com.cydevia.pickem.poolsettings.view.model

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesSurvivorPaymentFrequency
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsParseUtils
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.common.PoolSettingsAmountOfGamesType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.server.canPoolStillEditSettings
import com.cydevia.pickem.poolsettings.server.doesManagerPlaysForFree
import com.cydevia.pickem.poolsettings.server.getConstitution
import com.cydevia.pickem.poolsettings.server.getContinuePoolIfEveryoneLoses
import com.cydevia.pickem.poolsettings.server.getCurrentSurvivorPoolPeriod
import com.cydevia.pickem.poolsettings.server.getEntryFee
import com.cydevia.pickem.poolsettings.server.getGameWeightsOption
import com.cydevia.pickem.poolsettings.server.getIncludeNFLPostseasonInPayout
import com.cydevia.pickem.poolsettings.server.getIncludePostseason
import com.cydevia.pickem.poolsettings.server.getMaxMulligansUsed
import com.cydevia.pickem.poolsettings.server.getMissedPeriodsOPMEnumType
import com.cydevia.pickem.poolsettings.server.getNumPicksPerPeriodCount
import com.cydevia.pickem.poolsettings.server.getNumberOfMulligans
import com.cydevia.pickem.poolsettings.server.getPassword
import com.cydevia.pickem.poolsettings.server.getPickDeadline
import com.cydevia.pickem.poolsettings.server.getPickemEntryFeeFrequency
import com.cydevia.pickem.poolsettings.server.getPickemPoolManagers
import com.cydevia.pickem.poolsettings.server.getPickemTrackWinnings
import com.cydevia.pickem.poolsettings.server.getPickemWeeksForPool
import com.cydevia.pickem.poolsettings.server.getPoolName
import com.cydevia.pickem.poolsettings.server.getRestartSurvivorPoolIfWinner
import com.cydevia.pickem.poolsettings.server.getSeason
import com.cydevia.pickem.poolsettings.server.getSeasonPayoutDistributionUnit
import com.cydevia.pickem.poolsettings.server.getSeasonPrizes
import com.cydevia.pickem.poolsettings.server.getSettingsLockedStatus
import com.cydevia.pickem.poolsettings.server.getShowPickPercentages
import com.cydevia.pickem.poolsettings.server.getSpreadType
import com.cydevia.pickem.poolsettings.server.getSportTypes
import com.cydevia.pickem.poolsettings.server.getStartWeek
import com.cydevia.pickem.poolsettings.server.getSurvivorEntryFeeFrequency
import com.cydevia.pickem.poolsettings.server.getSurvivorPoolManagers
import com.cydevia.pickem.poolsettings.server.getSurvivorWeeksForPool
import com.cydevia.pickem.poolsettings.server.getSurvivorWinnerCount
import com.cydevia.pickem.poolsettings.server.getTiesCountAsWins
import com.cydevia.pickem.poolsettings.server.getWeeklyPayoutDistributionUnit
import com.cydevia.pickem.poolsettings.server.getWeeklyPrizes
import com.cydevia.pickem.poolsettings.server.getWeeklyTiebreaker
import com.cydevia.pickem.poolsettings.server.hasAnyGameStarted
import com.cydevia.pickem.poolsettings.server.hasEnded
import com.cydevia.pickem.poolsettings.server.isCollegePostseasonIncluded
import com.cydevia.pickem.poolsettings.server.isCustomGameType
import com.cydevia.pickem.poolsettings.server.isManager
import com.cydevia.pickem.poolsettings.server.isNFLPostseasonIncluded
import com.cydevia.pickem.poolsettings.server.isOpenInvitesEnabled
import com.cydevia.pickem.poolsettings.server.useSeasonPayout
import com.cydevia.pickem.poolsettings.server.useWeeklyPayout
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Holds both pick'em and survivor settings side by side, whichever mode the pool uses, so fields
 * for the other mode simply carry what the server sent. Nullable fields keep "not set by the
 * server" apart from an explicit value. Non-null booleans have already been given a false default
 * by build. Only useSeasonPayout has a constructor default, so every other field must be passed
 * when the class is built directly. Being a data class, two payloads built from the same data
 * compare equal, and copy() can change single settings.
 */
data class PickemPoolSettingsPayload(
    val poolName: String,
    val password: String,
    val usePassword: Boolean,
    val poolHasEnded: Boolean,
    val isOpenInvitesEnabled: Boolean,
    // Pickem/Survivor
    val gameMode: GameMode,
    val gameType: GameType,
    val gamesOption: String,
    val isCustomGameType: Boolean,
    val amountOfGamesType: PoolSettingsAmountOfGamesType?,
    val gameFormat: PickemPoolSpreadType,
    val picksDeadline: PickemPoolPickDeadlineType?,
    val numberPicksPerPeriod: Int?,
    val tiesCountAsWins: Boolean?,
    val gameWeightsType: PoolSettingsGameWeightsType?,
    val missedWeeksType: PoolSettingsMissedWeeksType?,
    val useWeeklyTiebreaker: Boolean?,
    val includePostseason: Boolean,
    val includeNFLPostseason: Boolean,
    val includeCollegePostseason: Boolean,
    val displayPickPercentage: Boolean,
    val entryFee: Int?,
    val pickemEntryFeesFrequency: PickemPoolFinancesOPMPaymentFrequency,
    val survivorEntryFeesFrequency: PickemPoolFinancesSurvivorPaymentFrequency,
    val managerPlaysForFree: Boolean,
    val useWeeklyPayout: Boolean,
    val weeklyPayoutPlaces: List<Int?>,
    val includePayoutPostseason: Boolean,
    val weeklyPayoutDistributionUnit: PickemPoolFinancesDistributionType,
    val useSeasonPayout: Boolean = false,
    val seasonPayoutPlaces: List<Int?>,
    val seasonPayoutDistributionUnit: PickemPoolFinancesDistributionType,
    val winningsTrackingOption: PickemPoolFinancesSettingsTrackingType?,
    val applyFeeEveryPoolRestart: Boolean?,
    val managers: String,
    val constitution: String?,
    val isManager: Boolean,
    val season: PickemPoolSettingsQuery.Season,
    val canPoolStillEditSettings: Boolean,
    val hasAnyGameStarted: Boolean,
    val continuePoolIfEveryoneLoses: Boolean?,
    val numberOfMulligans: Int?,
    val maxMulligansUsed: Int?,
    val survivorWeeks: List<PicksWeekModel>?,
    val pickemWeeks: Map<GameType, List<PicksWeekModel>>?,
    val settingsLockedStatus: Map<String, Boolean>?,
    val startWeek: Int?,
    val currentSurvivorPoolPeriod: Int?,
    val restartSurvivorPoolIfWinner: Boolean,
    val survivorWinnerCount: Int?
) {
    // Keeps the construction logic next to the type, so callers turn query data into a payload
    // with a single build call.
    companion object {

        /**
         * Maps every field in one pass. The server getters that may return null are either
         * coalesced to false here or passed through as nullable, matching the field's declared
         * type. A few fields depend on the precomputed locals below, so those locals must stay
         * computed before the constructor call.
         */
        fun build(poolSettingsData: PickemPoolSettingsQuery.Data): PickemPoolSettingsPayload {
            // Computed once and reused: it decides how the pick deadline is parsed and which
            // manager list getPoolManagers reads.
            val gameMode = PickemPoolSettingsParseUtils.getGameMode(poolSettingsData)
            // Only the pick'em frequency is fed into both payout distribution parsers below,
            // weekly and season alike. The survivor frequency is used only for its own field and
            // for applyFeeEveryPoolRestart.
            val pickemEntryFeesFrequency =
                PickemPoolSettingsParseUtils.getPaymentFrequency(
                    poolSettingsData.getPickemEntryFeeFrequency()
                )
            // Weekly and season prizes are parsed together into a Pair. The first element becomes
            // weeklyPayoutPlaces and the second seasonPayoutPlaces, so swapping the arguments
            // would swap the two lists. Entries may be null, matching the List<Int?> field types.
            val payoutPlaces =
                PickemPoolSettingsParseUtils.getPayoutPlaces(
                    serverWeeklyPlaces = poolSettingsData.getWeeklyPrizes(),
                    serverSeasonPlaces = poolSettingsData.getSeasonPrizes()
                )
            // Worked out before the constructor because getGamesPerPeriod needs it to build
            // gamesOption. It is also the key weeksForGameType later uses to look up the pick'em
            // weeks map.
            val gameType = PickemPoolSettingsParseUtils.getGameType(poolSettingsData.getSportTypes())

            // Named arguments make field order irrelevant here. A non-null debug override for
            // poolHasEnded wins over the server value through the elvis operator, so a debug
            // setting can force the ended state. A null password becomes an empty string, so the
            // payload's password is never null.
            return PickemPoolSettingsPayload(
                gameType = gameType,
                poolName = poolSettingsData.getPoolName(),
                password = poolSettingsData.getPassword().orEmpty(),
                poolHasEnded = DebugSettingsRepository.forceDebugPicksPoolHasEndedMessage
                    ?: poolSettingsData.hasEnded(),
                isOpenInvitesEnabled = poolSettingsData.isOpenInvitesEnabled() ?: false,
                gameMode = gameMode,
                usePassword = PickemPoolSettingsParseUtils.getUsePassword(poolSettingsData),
                gamesOption = PickemPoolSettingsParseUtils.getGamesPerPeriod(poolSettingsData, gameType),
                isCustomGameType = poolSettingsData.isCustomGameType(),
                amountOfGamesType = PickemPoolSettingsParseUtils.getAmountOfGamesType(poolSettingsData),
                gameFormat = PickemPoolSettingsParseUtils.getGameFormat(poolSettingsData.getSpreadType()),
                picksDeadline = PickemPoolSettingsParseUtils.getPickDeadline(poolSettingsData.getPickDeadline(), gameMode),
                numberPicksPerPeriod = poolSettingsData.getNumPicksPerPeriodCount(),
                continuePoolIfEveryoneLoses = poolSettingsData.getContinuePoolIfEveryoneLoses(),
                numberOfMulligans = poolSettingsData.getNumberOfMulligans(),
                maxMulligansUsed = poolSettingsData.getMaxMulligansUsed(),
                tiesCountAsWins = poolSettingsData.getTiesCountAsWins(),
                gameWeightsType = PickemPoolSettingsParseUtils.getGameWeights(poolSettingsData.getGameWeightsOption()),
                missedWeeksType = PickemPoolSettingsParseUtils.getMissedWeeks(poolSettingsData.getMissedPeriodsOPMEnumType()),
                useWeeklyTiebreaker = poolSettingsData.getWeeklyTiebreaker(),
                includePostseason = poolSettingsData.getIncludePostseason() ?: false,
                includeNFLPostseason = poolSettingsData.isNFLPostseasonIncluded(),
                includeCollegePostseason = poolSettingsData.isCollegePostseasonIncluded(),
                displayPickPercentage = poolSettingsData.getShowPickPercentages() ?: false,
                entryFee = poolSettingsData.getEntryFee(),
                pickemEntryFeesFrequency = pickemEntryFeesFrequency,
                survivorEntryFeesFrequency = PickemPoolSettingsParseUtils.getPaymentFrequency(
                    poolSettingsData.getSurvivorEntryFeeFrequency()
                ),
                managerPlaysForFree = poolSettingsData.doesManagerPlaysForFree() ?: false,
                useWeeklyPayout = poolSettingsData.useWeeklyPayout() ?: false,
                weeklyPayoutPlaces = payoutPlaces.first,
                includePayoutPostseason = poolSettingsData.getIncludeNFLPostseasonInPayout()
                    ?: false,
                weeklyPayoutDistributionUnit = PickemPoolSettingsParseUtils.getPayoutDistribution(
                    poolSettingsData.getWeeklyPayoutDistributionUnit(),
                    pickemEntryFeesFrequency
                ),
                useSeasonPayout = poolSettingsData.useSeasonPayout() ?: false,
                seasonPayoutPlaces = payoutPlaces.second,
                seasonPayoutDistributionUnit = PickemPoolSettingsParseUtils.getPayoutDistribution(
                    poolSettingsData.getSeasonPayoutDistributionUnit(),
                    pickemEntryFeesFrequency
                ),
                winningsTrackingOption = PickemPoolSettingsParseUtils.getWinningsTrackingOption(
                    poolSettingsData.getPickemTrackWinnings()
                ),
                applyFeeEveryPoolRestart = PickemPoolSettingsParseUtils.getApplyFeeEveryPoolRestart(
                    poolSettingsData.getSurvivorEntryFeeFrequency()
                ),
                managers = getPoolManagers(poolSettingsData, gameMode),
                constitution = poolSettingsData.getConstitution(),
                isManager = poolSettingsData.isManager(),
                season = poolSettingsData.getSeason(),
                canPoolStillEditSettings = poolSettingsData.canPoolStillEditSettings() ?: false,
                hasAnyGameStarted = poolSettingsData.hasAnyGameStarted() ?: false,
                survivorWeeks = poolSettingsData.getSurvivorWeeksForPool(),
                pickemWeeks = poolSettingsData.getPickemWeeksForPool(),
                startWeek = poolSettingsData.getStartWeek(),
                settingsLockedStatus = poolSettingsData.getSettingsLockedStatus(),
                currentSurvivorPoolPeriod = poolSettingsData.getCurrentSurvivorPoolPeriod(),
                restartSurvivorPoolIfWinner = poolSettingsData.getRestartSurvivorPoolIfWinner(),
                survivorWinnerCount = poolSettingsData.getSurvivorWinnerCount()
            )
        }

        /**
         * Builds a single display string of manager names for the pool's mode. The parsed names
         * are sorted and joined with a comma and a space. For example, managers returned as Zed
         * then Amy give "Amy, Zed". An empty list gives an empty string.
         */
        private fun getPoolManagers(
            poolSettingsData: PickemPoolSettingsQuery.Data,
            gameMode: GameMode
        ): String {
            // Only GameMode.PICKEM reads the pick'em managers, and any other mode falls to the
            // survivor branch. The whole if-expression is wrapped in parentheses so that sorting
            // and joining apply to whichever list was chosen.
            return (if (gameMode == GameMode.PICKEM) {
                // Pick'em managers come from their own server field and parser, separate from the
                // survivor ones.
                PickemPoolSettingsParseUtils.getPickemPoolManagers(
                    poolSettingsData.getPickemPoolManagers()
                )
            } else {
                // Survivor managers use a separate server field and parser. The result is sorted
                // the same way as the pick'em branch, so names always appear in the same order for
                // either mode.
                PickemPoolSettingsParseUtils.getSurvivorPoolManagers(
                    poolSettingsData.getSurvivorPoolManagers()
                )
            }).sorted().joinToString(", ")
        }
    }

    // Pick'em weeks for the pool's current game type
    @get:JvmName("getPickemWeeks_2")
    val weeksForGameType: List<PicksWeekModel>?
        get() = pickemWeeks?.get(gameType)
}

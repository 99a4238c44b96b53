/*
 * Builds the finances part of a partial pool-settings update by asking the state handler which
 * fields differ from their initial values and copying only those from its current state. The
 * values go into nested maps (top-level accumulator, then finances, then fees or payout, then
 * weekly and season payout). Each branch writes into the same shared map instances and re-links
 * them into their parents, so whichever branches run, each shared map ends up attached exactly
 * once. The handler must have built its states first; otherwise the request carries only the pool
 * id.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewmodel

import com.cydevia.pickem.createpool.server.OPMPoolSettings
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.common.UpdatePoolInputBuilder
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType

/**
 * Wraps the configured UpdatePoolInputBuilder; build is the only place in this document that
 * creates one.
 */
data class PickemPoolFinancesSettingsSaveRequest(
    val updatePoolInputBuilder: UpdatePoolInputBuilder
) {
    companion object {

        /**
         * Builds a [PickemPoolFinancesSettingsSaveRequest] based on the current state of
         * view model stateHandler.
         * @param poolId pool id to build request for.
         * @param stateHandler present state handler of the current view model.
         */
        fun build(
            poolId: String,
            stateHandler: PickemPoolFinancesStateHandler
        ): PickemPoolFinancesSettingsSaveRequest {
            // The builder always gets the pool id, even when no setting changed.
            val poolInputBuilder = UpdatePoolInputBuilder(poolId)

            // Stays empty when currentState is null or no change flag is set, and then
            // partialPoolSettings is skipped.
            val accumulator = mutableMapOf<String, Any?>()
            // Inside apply, bare names such as entryFee and paymentFrequency are read from the
            // handler's current state.
            stateHandler.currentState?.apply {
                // Each of finances and fees is created once and shared by every branch, so later
                // branches add keys to the same map; putting the same map under the same key again
                // has no extra effect.
                val finances = mutableMapOf<String, Any?>()
                val fees = mutableMapOf<String, Any?>()
                if (stateHandler.hasEntryFeeChanged()) {
                    fees[OPMPoolSettings.FINANCES_ENTRY_FEES.value] = entryFee
                    finances[OPMPoolSettings.FINANCES_FEES.value] = fees
                    accumulator[OPMPoolSettings.FINANCES.value] = finances
                }
                // A null paymentFrequency is not sent, even when hasPaymentFrequencyChanged
                // reports a change.
                paymentFrequency?.let { frequency ->
                    if (stateHandler.hasPaymentFrequencyChanged()) {
                        // The OPM frequency enum maps one-to-one onto the server's OPM frequency
                        // raw values.
                        fees[OPMPoolSettings.FINANCES_FEES_FREQUENCY.value] =
                            when (frequency) {
                                PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE ->
                                    FinancesFeesFrequencyOPMEnumType.ONE_TIME.rawValue
                                PickemPoolFinancesOPMPaymentFrequency.WEEKLY_FEE ->
                                    FinancesFeesFrequencyOPMEnumType.PER_WEEK.rawValue
                            }
                        finances[OPMPoolSettings.FINANCES_FEES.value] = fees
                        accumulator[OPMPoolSettings.FINANCES.value] = finances
                    }
                }
                // Writes the same fees-frequency key as the payment-frequency branch, but with
                // survivor values. If both flags are set, this later write wins. For example,
                // WEEKLY_FEE followed by true leaves the PER_ROUND raw value.
                applyFeeEveryPoolRestart?.let { applyFeeEveryPoolRestart ->
                    if (stateHandler.hasApplyFeeEveryPoolRestartChanged()) {
                        fees[OPMPoolSettings.FINANCES_FEES_FREQUENCY.value] = if (applyFeeEveryPoolRestart) {
                            FinancesFeesFrequencySurvivorEnumType.PER_ROUND.rawValue
                        } else {
                            FinancesFeesFrequencySurvivorEnumType.ONE_TIME.rawValue
                        }
                        finances[OPMPoolSettings.FINANCES_FEES.value] = fees
                        accumulator[OPMPoolSettings.FINANCES.value] = finances
                    }
                }
                // The manager-plays-free flag sits directly under finances, not under fees.
                if (stateHandler.hasIncludeFeeForManagerChanged()) {
                    finances[OPMPoolSettings.FINANCES_MANAGER_PLAY_FOR_FREE.value] = includeFeeForManager
                    accumulator[OPMPoolSettings.FINANCES.value] = finances
                }
                // The whole payout section, including the reset below, is considered only when a
                // tracking option is set.
                winningsTrackingOption?.let { trackingType ->
                    if (stateHandler.hasWinningsTrackingOptionChanged()) {
                        // The manual option maps to MANUAL and the automatic option maps to AUTO.
                        finances[OPMPoolSettings.FINANCES_TRACK_WINNINGS.value] = when (trackingType) {
                            PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS -> FinancesTrackWinningsOPMEnumType.MANUAL.rawValue
                            PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME -> FinancesTrackWinningsOPMEnumType.AUTO.rawValue
                        }
                        accumulator[OPMPoolSettings.FINANCES.value] = finances
                    }
                    // Fresh payout maps are built for each call and shared by the payout branches
                    // below, the same way as finances and fees.
                    val payout = mutableMapOf<String, Any?>()
                    val payoutWeekly = mutableMapOf<String, Any?>()
                    val payoutSeason = mutableMapOf<String, Any?>()
                    // If the user switched to tracking winnings manually, the payout fields are reset
                    if (stateHandler.hasWinningsTrackingOptionChanged() &&
                        trackingType == PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
                    ) {
                        // In this reset branch, the weekly and season toggles, both prize lists
                        // and the postseason flag are always sent, whatever their own change flags
                        // say. Distribution units are not part of the reset.
                        payoutWeekly[OPMPoolSettings.FINANCES_USE_WEEKLY_PAYOUT.value] = false
                        payoutWeekly[OPMPoolSettings.FINANCES_PAYOUT_PRIZES.value] = emptyList<Int>()
                        payoutWeekly[OPMPoolSettings.FINANCES_INCLUDE_NFL_POSTSEASON.value] = false
                        payoutSeason[OPMPoolSettings.FINANCES_USE_SEASON_PAYOUT.value] = false
                        payoutSeason[OPMPoolSettings.FINANCES_PAYOUT_PRIZES.value] = emptyList<Int>()
                        payout[OPMPoolSettings.FINANCES_PAYOUT_WEEKLY.value] = payoutWeekly
                        payout[OPMPoolSettings.FINANCES_PAYOUT_SEASON.value] = payoutSeason
                        finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                        accumulator[OPMPoolSettings.FINANCES.value] = finances
                    } else {
                        if (stateHandler.hasUseWeeklyPayoutChanged()) {
                            payoutWeekly[OPMPoolSettings.FINANCES_USE_WEEKLY_PAYOUT.value] = useWeeklyPayout
                            payout[OPMPoolSettings.FINANCES_PAYOUT_WEEKLY.value] = payoutWeekly
                            finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                            accumulator[OPMPoolSettings.FINANCES.value] = finances
                        }
                        if (stateHandler.hasUseSeasonPayoutChanged()) {
                            payoutSeason[OPMPoolSettings.FINANCES_USE_SEASON_PAYOUT.value] = useSeasonPayout
                            payout[OPMPoolSettings.FINANCES_PAYOUT_SEASON.value] = payoutSeason
                            finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                            accumulator[OPMPoolSettings.FINANCES.value] = finances
                        }
                        if (stateHandler.hasWeeklyPrizesChanged()) {
                            // The list is sent as it stands, including any null amounts left by
                            // addPayoutPlace or by clearing a place.
                            payoutWeekly[OPMPoolSettings.FINANCES_PAYOUT_PRIZES.value] = weeklyPayoutPlaces
                            payout[OPMPoolSettings.FINANCES_PAYOUT_WEEKLY.value] = payoutWeekly
                            finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                            accumulator[OPMPoolSettings.FINANCES.value] = finances
                        }
                        if (stateHandler.hasSeasonPrizesChanged()) {
                            payoutSeason[OPMPoolSettings.FINANCES_PAYOUT_PRIZES.value] = seasonPayoutPlaces
                            payout[OPMPoolSettings.FINANCES_PAYOUT_SEASON.value] = payoutSeason
                            finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                            accumulator[OPMPoolSettings.FINANCES.value] = finances
                        }
                        weeklyPayoutDistributionType?.let { distributionType ->
                            if (stateHandler.hasWeeklyDistributionTypeChanged()) {
                                // The local unit is converted to the server's raw string before it
                                // is stored.
                                payoutWeekly[OPMPoolSettings.FINANCES_DISTRIBUTION_UNIT.value] =
                                    getServerDistributionTypeFromLocalDistributionType(distributionType)
                                payout[OPMPoolSettings.FINANCES_PAYOUT_WEEKLY.value] =
                                    payoutWeekly
                                finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                                accumulator[OPMPoolSettings.FINANCES.value] = finances
                            }
                        }
                        seasonPayoutDistributionType?.let { distributionType ->
                            if (stateHandler.hasSeasonDistributionTypeChanged()) {
                                payoutSeason[OPMPoolSettings.FINANCES_DISTRIBUTION_UNIT.value] =
                                    getServerDistributionTypeFromLocalDistributionType(distributionType)
                                payout[OPMPoolSettings.FINANCES_PAYOUT_SEASON.value] =
                                    payoutSeason
                                finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                                accumulator[OPMPoolSettings.FINANCES.value] = finances
                            }
                        }
                        includePayoutPostseason?.let { includePayoutPostseason ->
                            if (stateHandler.hasIncludePayoutPostseasonChanged()) {
                                // The postseason flag is stored under the weekly payout map, not
                                // the season one.
                                payoutWeekly[OPMPoolSettings.FINANCES_INCLUDE_NFL_POSTSEASON.value] =
                                    includePayoutPostseason
                                payout[OPMPoolSettings.FINANCES_PAYOUT_WEEKLY.value] = payoutWeekly
                                finances[OPMPoolSettings.FINANCES_PAYOUT.value] = payout
                                accumulator[OPMPoolSettings.FINANCES.value] = finances
                            }
                        }
                    }
                }
            }
            // Settings are attached only when at least one branch wrote to the accumulator.
            if (accumulator.isNotEmpty()) {
                poolInputBuilder.partialPoolSettings(accumulator)
            }
            return PickemPoolFinancesSettingsSaveRequest(poolInputBuilder)
        }

        /**
         * Maps the local types into server types
         * @param distributionType local distribution options to convert to a server
         * compatible type.
         * @return [String] the server compatible return string.
         */
        private fun getServerDistributionTypeFromLocalDistributionType(
            distributionType: PickemPoolFinancesDistributionType
        ): String = when (distributionType) {
            // The when is exhaustive over both local units, and each one maps to the server enum
            // value with the same name.
            PickemPoolFinancesDistributionType.DOLLAR -> FinancesPayoutDistributionUnitEnumType.DOLLAR.rawValue
            PickemPoolFinancesDistributionType.PERCENTAGE -> FinancesPayoutDistributionUnitEnumType.PERCENTAGE.rawValue
        }
    }
}

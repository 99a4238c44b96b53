/*
 * Converts a pool's server finance settings into a mutable state that holds the fee, payout,
 * distribution and tracking choices. buildFromServerData is the only entry point. It prefers the
 * pickem finances block and fills every field from it through the private mappers. Otherwise it
 * falls back to the survivor block, which sets only the fee, the per-round flag and the manager
 * flag and leaves pickem-only fields null, false or empty. When neither block is present it
 * throws. On the pickem path the mappers turn null or unlisted server enums into fixed defaults,
 * so payment frequency, tracking option and both distribution types come out non-null.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

import com.cydevia.pickem.poolsettings.server.getEntryFee
import com.cydevia.pickem.poolsettings.server.getIncludePlayoffs
import com.cydevia.pickem.poolsettings.server.getIncludePostseason
import com.cydevia.pickem.poolsettings.server.getManagerPlaysForFree
import com.cydevia.pickem.poolsettings.server.getPayout
import com.cydevia.pickem.poolsettings.server.getPaymentFrequency
import com.cydevia.pickem.poolsettings.server.getPickemFinances
import com.cydevia.pickem.poolsettings.server.getPlayoffs
import com.cydevia.pickem.poolsettings.server.getPlayoffsSports
import com.cydevia.pickem.poolsettings.server.getSeasonPayoutDistribution
import com.cydevia.pickem.poolsettings.server.getSeasonPrizes
import com.cydevia.pickem.poolsettings.server.getSurvivorFinances
import com.cydevia.pickem.poolsettings.server.getTrackWinnings
import com.cydevia.pickem.poolsettings.server.getUseSeasonPayout
import com.cydevia.pickem.poolsettings.server.getUseWeeklyPayout
import com.cydevia.pickem.poolsettings.server.getWeeklyPayoutDistribution
import com.cydevia.pickem.poolsettings.server.getWeeklyPrizes
import com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType

private const val TAG = "PickemPoolFinancesState"

/**
 * Data model to keep track of the current Pickem or Survivor Pool Finances State
 */
data class PickemPoolFinancesState(var entryFee: Int,
                                   var paymentFrequency: PickemPoolFinancesPaymentFrequency?,
                                   var applyFeeEveryPoolRestart: Boolean?,
                                   var includeFeeForManager: Boolean,
                                   var winningsTrackingOption: PickemPoolFinancesSettingsTrackingType?,
                                   var useWeeklyPayout: Boolean,
                                   var useSeasonPayout: Boolean,
                                   var weeklyPayoutPlaces: List<Int>,
                                   var seasonPayoutPlaces: List<Int>,
                                   var weeklyPayoutDistributionType: PickemPoolFinancesDistributionType?,
                                   var seasonPayoutDistributionType: PickemPoolFinancesDistributionType?,
                                   var isNFLPostseasonPool: Boolean,
                                   var includePayoutPostseason: Boolean?) {
    companion object {

        /**
         * Needs at least one of pickemFinances or survivorFinances, and pickem takes precedence
         * when both are present.
         */
        fun buildFromServerData(poolFinances: PickemPoolFinancesSettingsQuery.CommonPool): PickemPoolFinancesState {
            val pickemFinances = poolFinances.pickemFinances
            return if (pickemFinances != null) {
                // Computed first because it also supplies the fallback distribution type for both
                // payout lists below.
                val paymentFrequency = getPaymentFrequency(pickemFinances.paymentFrequency)
                // The first element of the pair is the weekly places and the second is the season
                // places.
                val payouts = getPayoutPlaces(pickemFinances.payout)
                PickemPoolFinancesState(
                        entryFee = poolFinances.getEntryFee(),
                        paymentFrequency = paymentFrequency,
                        applyFeeEveryPoolRestart = null,
                        includeFeeForManager = pickemFinances.managerPlaysForFree,
                        winningsTrackingOption = getWinningsTrackingOption(pickemFinances.trackWinnings),
                        useWeeklyPayout = pickemFinances.useWeeklyPayout,
                        useSeasonPayout = pickemFinances.useSeasonPayout,
                        weeklyPayoutPlaces = payouts.first,
                        seasonPayoutPlaces = payouts.second,
                        weeklyPayoutDistributionType = getPayoutDistribution(pickemFinances.getWeeklyPayoutDistribution(), paymentFrequency),
                        seasonPayoutDistributionType = getPayoutDistribution(pickemFinances.getSeasonPayoutDistribution(), paymentFrequency),
                        isNFLPostseasonPool = isNFLPostseasonPool(poolFinances.playoffs),
                        includePayoutPostseason = pickemFinances.payout?.getIncludePostseason()
                )
            } else {
                // Reached only when pickemFinances is null; a missing survivor block as well is
                // treated as a broken response and throws IllegalStateException.
                val survivorFinances = poolFinances.survivorFinances ?: throw IllegalStateException("OPM Finances pool settings data failure: No pickem or survivor data found.")
                // Survivor pools carry no payout places or tracking option, so the payout flags
                // are false, the place lists are empty and paymentFrequency is null, while the fee
                // cadence lives in applyFeeEveryPoolRestart instead.
                PickemPoolFinancesState(
                        entryFee = poolFinances.getEntryFee(),
                        paymentFrequency = null,
                        applyFeeEveryPoolRestart = getApplyFeeEveryPoolRestart(survivorFinances.getPaymentFrequency()),
                        includeFeeForManager = survivorFinances.getManagerPlaysForFree(),
                        winningsTrackingOption = null,
                        useWeeklyPayout = false,
                        useSeasonPayout = false,
                        weeklyPayoutPlaces = ArrayList<Int>(),
                        seasonPayoutPlaces = ArrayList<Int>(),
                        weeklyPayoutDistributionType = null,
                        seasonPayoutDistributionType = null,
                        isNFLPostseasonPool = false,
                        includePayoutPostseason = null
                )
            }
        }


        /**
         * Null or any unlisted value falls back to ONE_TIME_ENTRY_FEE, so only PER_WEEK yields
         * WEEKLY_FEE.
         */
        private fun getPaymentFrequency(frequency: FinancesFeesFrequencyOPMEnumType?): PickemPoolFinancesPaymentFrequency {
            return when (frequency) {
                FinancesFeesFrequencyOPMEnumType.PER_WEEK -> PickemPoolFinancesPaymentFrequency.WEEKLY_FEE
                FinancesFeesFrequencyOPMEnumType.ONE_TIME -> PickemPoolFinancesPaymentFrequency.ONE_TIME_ENTRY_FEE
                else -> PickemPoolFinancesPaymentFrequency.ONE_TIME_ENTRY_FEE
            }
        }

        /**
         * Only AUTO maps to TRACK_WINNINGS_FOR_ME; MANUAL, null and any other value give
         * I_WILL_TRACK_WINNINGS.
         */
        private fun getWinningsTrackingOption(trackWinnings: FinancesTrackWinningsOPMEnumType?): PickemPoolFinancesSettingsTrackingType {
            return when (trackWinnings) {
                FinancesTrackWinningsOPMEnumType.AUTO -> PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME
                FinancesTrackWinningsOPMEnumType.MANUAL -> PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
                else -> PickemPoolFinancesSettingsTrackingType.I_WILL_TRACK_WINNINGS
            }
        }

        /**
         * Null prize entries become 0, and a missing or empty list becomes two zero places. For
         * example, weekly prizes [50, null] give [50, 0], while a null payout gives [0, 0] for
         * both lists.
         */
        private fun getPayoutPlaces(payout: PickemPoolFinancesSettingsQuery.Payout?): Pair<List<Int>, List<Int>> {
            var weeklyPayoutPlaces = payout?.getWeeklyPrizes()?.map { it ?: 0 }?.toMutableList()
            if (weeklyPayoutPlaces.isNullOrEmpty()) {
                weeklyPayoutPlaces = mutableListOf(0, 0)
            }
            var seasonPayoutPlaces = payout?.getSeasonPrizes()?.map { it ?: 0 }?.toMutableList()
            if (seasonPayoutPlaces.isNullOrEmpty()) {
                seasonPayoutPlaces = mutableListOf(0, 0)
            }

            return Pair(weeklyPayoutPlaces, seasonPayoutPlaces)
        }


        /**
         * An explicit DOLLAR or PERCENTAGE from the server wins. Otherwise the unit is derived
         * from the payment frequency, and a null frequency counts as one-time. For example, a null
         * unit with WEEKLY_FEE gives PERCENTAGE, and a null unit with a null frequency gives
         * DOLLAR.
         */
        private fun getPayoutDistribution(
            distributionType: FinancesPayoutDistributionUnitEnumType?,
            paymentFrequency: PickemPoolFinancesPaymentFrequency?
        ): PickemPoolFinancesDistributionType {
            return when (distributionType) {
                FinancesPayoutDistributionUnitEnumType.DOLLAR -> PickemPoolFinancesDistributionType.DOLLAR
                FinancesPayoutDistributionUnitEnumType.PERCENTAGE -> PickemPoolFinancesDistributionType.PERCENTAGE
                else -> getDistributionTypeFromPaymentType(paymentFrequency ?: PickemPoolFinancesPaymentFrequency.ONE_TIME_ENTRY_FEE)
            }
        }

        /**
         * True only for PER_ROUND; null or any other survivor frequency gives false.
         */
        private fun getApplyFeeEveryPoolRestart(frequency: FinancesFeesFrequencySurvivorEnumType?): Boolean {
            return frequency == FinancesFeesFrequencySurvivorEnumType.PER_ROUND
        }

        /**
         * The when is exhaustive over both frequencies: weekly fees default to percentage splits
         * and one-time fees to dollar amounts. A new frequency value will need its own branch here
         * before this compiles.
         */
        fun getDistributionTypeFromPaymentType(paymentFrequency: PickemPoolFinancesPaymentFrequency): PickemPoolFinancesDistributionType {
            return when (paymentFrequency) {
                PickemPoolFinancesPaymentFrequency.WEEKLY_FEE -> PickemPoolFinancesDistributionType.PERCENTAGE
                PickemPoolFinancesPaymentFrequency.ONE_TIME_ENTRY_FEE -> PickemPoolFinancesDistributionType.DOLLAR
            }
        }


        private fun isNFLPostseasonPool(playoffs: PickemPoolFinancesSettingsQuery.Playoffs?) : Boolean {
            // A null playoffs block or a null includePlayoffs fails the == true check and gives
            // false, so NFL must be listed and playoffs explicitly included.
            return (playoffs?.includePlayoffs == true && playoffs.getPlayoffsSports().contains(GameSportTypeEnumType.NFL))
        }
    }
}

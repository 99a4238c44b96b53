/*
 * Holds the finances settings screen's values as mutable fields, filled from a pool settings
 * payload by the companion factory. Because it is a data class, equality and copy cover all
 * fourteen fields. Nullable fields keep null when the payload has none; only the entry fee gets a
 * default.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload

/**
 * State Model for Finances Settings screen
 */
data class PickemPoolFinancesState(
        var entryFee: Int,
        var paymentFrequency: PickemPoolFinancesOPMPaymentFrequency?,
        var applyFeeEveryPoolRestart: Boolean?,
        var includeFeeForManager: Boolean,
        var winningsTrackingOption: PickemPoolFinancesSettingsTrackingType?,
        var useWeeklyPayout: Boolean,
        var useSeasonPayout: Boolean,
        var weeklyPayoutPlaces: List<Int?>,
        var seasonPayoutPlaces: List<Int?>,
        var weeklyPayoutDistributionType: PickemPoolFinancesDistributionType?,
        var seasonPayoutDistributionType: PickemPoolFinancesDistributionType?,
        var isNFLPostseasonPool: Boolean,
        var includePayoutPostseason: Boolean?,
        var gameMode: GameMode
) {

    /**
     * Holds the factory, so a state can be built without an existing instance.
     */
    companion object
    {
        // Maps each payload field to one state field. A null entry fee in the payload yields 0,
        // while a null payment frequency stays null. Several names differ between the two sides:
        // includeFeeForManager takes managerPlaysForFree unchanged, the two distribution types
        // take the payload's distribution units, and isNFLPostseasonPool takes
        // includeNFLPostseason.
        fun buildFromPayload(poolSettingsPayload: PickemPoolSettingsPayload): PickemPoolFinancesState {
            return PickemPoolFinancesState(
                    entryFee = poolSettingsPayload.entryFee ?: 0,
                    paymentFrequency = poolSettingsPayload.pickemEntryFeesFrequency,
                    applyFeeEveryPoolRestart = poolSettingsPayload.applyFeeEveryPoolRestart,
                    includeFeeForManager = poolSettingsPayload.managerPlaysForFree,
                    winningsTrackingOption = poolSettingsPayload.winningsTrackingOption,
                    useWeeklyPayout = poolSettingsPayload.useWeeklyPayout,
                    useSeasonPayout = poolSettingsPayload.useSeasonPayout,
                    weeklyPayoutPlaces = poolSettingsPayload.weeklyPayoutPlaces,
                    seasonPayoutPlaces = poolSettingsPayload.seasonPayoutPlaces,
                    weeklyPayoutDistributionType = poolSettingsPayload.weeklyPayoutDistributionUnit,
                    seasonPayoutDistributionType = poolSettingsPayload.seasonPayoutDistributionUnit,
                    isNFLPostseasonPool = poolSettingsPayload.includeNFLPostseason,
                    includePayoutPostseason = poolSettingsPayload.includePayoutPostseason,
                    gameMode = poolSettingsPayload.gameMode
            )
        }
    }
}

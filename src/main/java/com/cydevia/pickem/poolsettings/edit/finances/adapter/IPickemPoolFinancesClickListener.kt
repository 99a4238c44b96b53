/*
 * Declares the callbacks that the finances list adapter passes to its row view holders when it
 * builds them. Each method carries one changed setting, and the payout methods also name the
 * payout type they apply to.
 */
package com.cydevia.pickem.poolsettings.edit.finances.adapter

import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType

interface IPickemPoolFinancesClickListener {
    fun onEntryFeeAmountChanged(entryFeeAmount: Int)
    fun onPaymentFrequencyChanged(paymentFrequency: PickemPoolFinancesOPMPaymentFrequency)
    fun onApplyFeeEveryPoolRestartChanged(applyFeeEveryPoolRestart: Boolean)
    fun onWinningsTrackingOptionChanged(winningOption: PickemPoolFinancesSettingsTrackingType)
    fun onEntryFeeIncludeForManagerChanged(includeEntryFeeForManager: Boolean)
    fun onWeeklyPayoutChanged(useWeeklyPayout: Boolean)
    fun onSeasonPayoutChanged(useSeasonPayout: Boolean)
    fun onIncludePayoutPostseasonChanged(includePayoutPostseason: Boolean)
    fun onPayoutDistributionChanged(payoutType: PickemPoolFinancesPayoutType, distribution: PickemPoolFinancesDistributionType)
    fun onPayoutPlaceAdded(payoutType: PickemPoolFinancesPayoutType)
    /**
     * Removal identifies the place by its position within the given payout type.
     */
    fun onPayoutPlaceRemoved(payoutType: PickemPoolFinancesPayoutType, payoutPosition: Int)
    /**
     * payoutValue is nullable, so implementers must handle a change that carries no amount
     * alongside the position and payout type.
     */
    fun onPayoutPlaceAmountChanged(payoutPosition: Int, payoutValue: Int?, payoutType: PickemPoolFinancesPayoutType)
}

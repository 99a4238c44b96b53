/*
 * Receives each edit the user makes on the pool finances settings rows: toggles, chosen options,
 * whole-number amounts, and payout places added, changed or removed. The list adapter hands one
 * implementation to the finances view holders as their listener. The payout place methods take a
 * payoutType, so every payout list shares one set of callbacks, and the position argument
 * identifies the place being changed or removed.
 */
package com.cydevia.pickem.poolsettings.finances.ui.adapter

import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPaymentFrequency
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesSettingsTrackingType

interface IPickemPoolFinancesClickListener {
    fun onApplyFeeEveryPoolRestartChanged(apply: Boolean)
    fun onEntryFeeIncludeForManagerChanged(include: Boolean)
    fun onPaymentOptionChanged(option: PickemPoolFinancesPaymentFrequency)
    fun onEntryFeeAmountChanged(amount: Int)
    fun onWinningsTrackingOptionChanged(option: PickemPoolFinancesSettingsTrackingType)
    fun onWeeklyPayoutChanged(useWeeklyPayout: Boolean)
    fun onSeasonPayoutChanged(useSeasonPayout: Boolean)
    fun onPayoutPlaceAdded(payoutType: PickemPoolFinancesPayoutType)
    fun onPayoutPlaceAmountChanged(
        position: Int,
        amount: Int,
        payoutType: PickemPoolFinancesPayoutType
    )

    fun onPayoutPlaceRemoved(payoutType: PickemPoolFinancesPayoutType, position: Int)
    fun onPayoutDistributionChanged(
        payoutType: PickemPoolFinancesPayoutType,
        distributionType: PickemPoolFinancesDistributionType
    )

    fun onIncludePayoutPostseasonChanged(includePostseason: Boolean)
}

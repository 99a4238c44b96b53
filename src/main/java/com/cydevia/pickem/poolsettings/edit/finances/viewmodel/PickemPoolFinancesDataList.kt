/*
 * Turns the pool-finances editing state into the ordered list of rows that the finances screen
 * shows. Survivor pools get only the fee row, while Pickem pools add winnings tracking and, when
 * winnings are tracked for the user, weekly and season prize sections. Each section's payout rows
 * appear only when its toggle is on and a distribution type is set. Rows are flagged for errors by
 * checking whether the given inline-error list contains a matching entry. A separate builder
 * returns a single retry message row for when finances data cannot be loaded.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewmodel

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesInlineError
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesAddPayoutPlaceModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionsModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesFeeAndPaymentModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutPlaceModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutPostseasonModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPoolPrizesSeasonModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPoolPrizesWeeklyModel
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesState
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesWinningsModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object PickemPoolFinancesDataList {
    /**
     * Builds a new list on each call from the state and the current inline errors. Error flags use
     * contains, so the order of errors and any repeats do not change the result.
     */
    fun build(state: PickemPoolFinancesState,
              inlineErrors: List<PickemPoolFinancesInlineError>) : List<IPickemPoolFinancesItem> {
        // Rows are appended in display order, so the order of the add calls below is the order
        // seen on screen.
        val dataList : MutableList<IPickemPoolFinancesItem> = mutableListOf()

        // The when is the function's return value, so it must cover every GameMode value.
        return when (state.gameMode) {
            GameMode.PICKEM -> {
                // In Pickem mode the fee row carries the payment frequency, and the pool-restart
                // fee option is always passed as null.
                dataList.add(
                    PickemPoolFinancesFeeAndPaymentModel(
                        entryFee = state.entryFee,
                        paymentFrequency = state.paymentFrequency,
                        applyFeeEveryPoolRestart = null,
                        includeFeeForManager = state.includeFeeForManager,
                        hasError = inlineErrors.contains(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED),
                        gameMode = state.gameMode)
                ) // Fee & Payment

                // With no tracking option chosen, the winnings row is left out, and so are both
                // prize sections, because the check below then fails too.
                state.winningsTrackingOption?.let {
                    dataList.add(
                        PickemPoolFinancesWinningsModel(it)
                    )
                } // Winnings Tracking option

                // Prize sections are only built when winnings are tracked for the user, which
                // matches the rule that payouts are required in that mode.
                if (state.winningsTrackingOption == PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME) {
                    // The weekly header is always shown in this mode, even with weekly payouts
                    // off, so that its toggle and error flags remain visible.
                    dataList.add(
                        PickemPoolFinancesPoolPrizesWeeklyModel(state.useWeeklyPayout,
                            hasPayoutRequiredError = inlineErrors.contains(PickemPoolFinancesInlineError.PAYOUTS_REQUIRED),
                            hasWeeklyPlacesEmptyError = inlineErrors.contains(PickemPoolFinancesInlineError.WEEKLY_PLACES_REQUIRED),
                            hasWeeklyOnlyPercentageNot100Error = inlineErrors.contains(PickemPoolFinancesInlineError.WEEKLY_PERCENTAGE_NOT_100),
                            hasWeeklyPercentageNot100SeasonDollarError = inlineErrors.contains(PickemPoolFinancesInlineError.WEEKLY_PERCENTAGE_SEASON_DOLLAR_NOT_100))
                    ) // Weekly Prizes & Distribution

                    if (state.useWeeklyPayout) {
                        // If no weekly distribution type is set, the distribution row, the place
                        // rows and the postseason toggle are all skipped, even when weekly payouts
                        // are on.
                        state.weeklyPayoutDistributionType?.let { dist ->
                            dataList.add(PickemPoolFinancesDistributionsModel(dist, payoutType = PickemPoolFinancesPayoutType.WEEKLY)) // Distribution (weekly)

                            // For each place, the add button goes in just before the last place
                            // row. For example, places [50, 30, 20] give rows for 50, 30, the add
                            // button and then 20. An empty list adds neither the button nor any
                            // place rows. The button's second argument is true only when there are
                            // exactly 7 places.
                            state.weeklyPayoutPlaces.forEachIndexed { index, placeValue ->
                                // Index in payout order (place 1, 2, 3..
                                if (index == state.weeklyPayoutPlaces.lastIndex) {
                                    // Add button
                                    dataList.add(
                                        PickemPoolFinancesAddPayoutPlaceModel(
                                            payoutType = PickemPoolFinancesPayoutType.WEEKLY,
                                            state.weeklyPayoutPlaces.size == 7))
                                }

                                // Payout place
                                dataList.add(
                                    PickemPoolFinancesPayoutPlaceModel.build(
                                        index = index,
                                        value = placeValue,
                                        amountOfPayouts = state.weeklyPayoutPlaces.size,
                                        payoutType = PickemPoolFinancesPayoutType.WEEKLY,
                                        payoutDistributionType = dist
                                    )
                                )
                            }
                            // The postseason toggle sits inside the weekly distribution block, so
                            // it needs an NFL postseason pool, weekly payouts turned on and a
                            // weekly distribution type.
                            if (state.isNFLPostseasonPool) {
                                // A null includePayoutPostseason is shown as off.
                                dataList.add(PickemPoolFinancesPayoutPostseasonModel(state.includePayoutPostseason == true))
                            }
                        }
                    }

                    // The season header is added whether or not season payouts are on, and it
                    // carries a flag for the error where the weekly percentages already add up to
                    // 100.
                    dataList.add(
                        PickemPoolFinancesPoolPrizesSeasonModel(state.useSeasonPayout,
                            hasSeasonPlacesEmptyError = inlineErrors.contains(PickemPoolFinancesInlineError.SEASON_PLACES_REQUIRED),
                            hasSeasonOnlyPercentageNot100Error = inlineErrors.contains(PickemPoolFinancesInlineError.SEASON_PERCENTAGE_NOT_100),
                        hasWeeklyTotal100PercentageError = inlineErrors.contains(PickemPoolFinancesInlineError.SEASON_AND_WEEKLY_PERCENTAGE_WEEKLY_IS_100))
                    ) // Season Prizes & Distribution

                    if (state.useSeasonPayout) {
                        // Works like the weekly block but has no postseason toggle. For example,
                        // season places [100] give the add button (not at 7 places) followed by
                        // the row for 100.
                        state.seasonPayoutDistributionType?.let { dist ->
                            dataList.add(PickemPoolFinancesDistributionsModel(dist, payoutType = PickemPoolFinancesPayoutType.SEASON)) // Distribution (season)

                            state.seasonPayoutPlaces.forEachIndexed { index, placeValue ->
                                // Index in payout order (place 1, 2, 3..
                                if (index == state.seasonPayoutPlaces.lastIndex) {
                                    // Add button
                                    dataList.add(
                                        PickemPoolFinancesAddPayoutPlaceModel(
                                            payoutType = PickemPoolFinancesPayoutType.SEASON,
                                            state.seasonPayoutPlaces.size == 7))
                                }

                                // Payout place
                                dataList.add(
                                    PickemPoolFinancesPayoutPlaceModel.build(
                                        index = index,
                                        value = placeValue,
                                        amountOfPayouts = state.seasonPayoutPlaces.size,
                                        payoutType = PickemPoolFinancesPayoutType.SEASON,
                                        payoutDistributionType = dist
                                    )
                                )
                            }
                        }
                    }
                }

                // Returned as the value of this when branch and so as the function's result.
                dataList
            }
            GameMode.SURVIVOR -> {
                // Survivor mode has no payment frequency, and it passes the restart fee option
                // that Pickem mode leaves null.
                dataList.add(
                    PickemPoolFinancesFeeAndPaymentModel(
                        entryFee = state.entryFee,
                        paymentFrequency = null,
                        applyFeeEveryPoolRestart = state.applyFeeEveryPoolRestart,
                        includeFeeForManager = state.includeFeeForManager,
                        hasError = inlineErrors.contains(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED),
                        gameMode = state.gameMode)
                ) // Fee & Payment
                dataList
            }
        }
    }

    /**
     * Builds a list holding a single error message item, shown when the finances data is unavailable
     */
    fun buildError(): MutableList<IPickemPoolFinancesItem> {
        // All text is resolved through SportCaster.getInstance() when this is called, so that
        // instance must be ready first. The message is an error type with a retry action label.
        return mutableListOf(
            CommonInlineMessageModel(
                title = SportCaster.getInstance().getString(R.string.whoops),
                description = SportCaster.getInstance().getString(R.string.pickem_pool_settings_finances_no_data_error_message),
                primaryActionLabel = SportCaster.getInstance().getString(R.string.label_retry),
                inlineMessageType = InlineMessageType.ERROR
            ))

    }

}

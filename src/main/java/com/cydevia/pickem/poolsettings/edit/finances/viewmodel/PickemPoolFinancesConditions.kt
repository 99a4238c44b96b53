package com.cydevia.pickem.poolsettings.edit.finances.viewmodel

import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesState

object PickemPoolFinancesConditions {
    //region "Track entry fee" hints conditions
    fun isEntryFeeMissingAndTrackWinningsForMeSelected(trackingOption: PickemPoolFinancesSettingsTrackingType?,
                                                       entryFee: Int): Boolean {
        // True only for TRACK_WINNINGS_FOR_ME with a fee of zero or less. A null tracking option
        // always gives false, so no hint is shown before an option is chosen.
        return (trackingOption == PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME &&
                entryFee <= 0)
    }
    //endregion

    //region Top level "Pool Prizes" radio button conditions
    /**
     * Condition where entry fee and payout settings should be enabled/required according to accepted conditions based on current state values
     */
    fun areWeeklyOrSeasonPayoutsRequired(financesState: PickemPoolFinancesState): Boolean {
        // A null tracking option counts as not required.
        return (financesState.winningsTrackingOption == PickemPoolFinancesSettingsTrackingType.TRACK_WINNINGS_FOR_ME)
    }

    /**
     * Condition where prize settings should be shown enabled based on current state values
     */
    fun areWeeklyOrSeasonPayoutsEnabled(financesState: PickemPoolFinancesState): Boolean {
        // True if either section is switched on. Both flags false disables the prize settings as a
        // whole.
        return (financesState.useWeeklyPayout || financesState.useSeasonPayout)
    }
    //endregion

    //region Weekly pool prizes conditions
    /**
     * Condition where weekly pool prizes should be enabled based on current state values
     */
    fun isWeeklyPayoutEnabled(financesState: PickemPoolFinancesState): Boolean {
        return (financesState.useWeeklyPayout)
    }

    /**
     * Condition where at least one Weekly place should be set based on selected payout places
     */
    fun isAnyWeeklyPlaceSet(financesState: PickemPoolFinancesState): Boolean {
        // Parses as (it ?: 0) > 0, so null places count as unset, as do zero or negative ones. An
        // empty list gives false.
        return (financesState.weeklyPayoutPlaces.any { it ?: 0 > 0 })
    }

    /**
     * Condition where the weekly Percentage option should be shown enabled based on current state values
     */
    fun isWeeklyPercentageEnabled(financesState: PickemPoolFinancesState): Boolean {
        return (financesState.weeklyPayoutDistributionType == PickemPoolFinancesDistributionType.PERCENTAGE)
    }

    /**
     * Condition where the weekly Dollar option should be shown enabled based on current state values
     */
    fun isWeeklyDollarEnabled(financesState: PickemPoolFinancesState): Boolean {
        return (financesState.weeklyPayoutDistributionType == PickemPoolFinancesDistributionType.DOLLAR)
    }

    /**
     * Condition where sum of WeeklyPayoutPlaces is equal to 100 and validation should proceed
     */
    fun doesWeeklyPlacesTotal100(financesState: PickemPoolFinancesState): Boolean {
        // Null places are dropped before summing. For example, [50, null, 30, 20] sums to 100 and
        // gives true. An empty or all-null list sums to 0 and gives false.
        return (financesState.weeklyPayoutPlaces.filterNotNull().sum() == 100)
    }
    //endregion

    //region Season pool prizes conditions
    /**
     * Condition where season pool prizes should be enabled based on current state values
     */
    fun isSeasonPayoutEnabled(financesState: PickemPoolFinancesState): Boolean {
        return (financesState.useSeasonPayout)
     }

    /**
     * Condition where at least one Season place should be set based on selected payout places
     */
    fun isAnySeasonPlaceSet(financesState: PickemPoolFinancesState): Boolean {
        // Same null-as-zero rule as the weekly check. An empty list gives false.
        return (financesState.seasonPayoutPlaces.any { it ?: 0 > 0 })
    }

    /**
     * Condition where the season Dollar option should be shown enabled based on current state values
     */
    fun isSeasonDollarEnabled(financesState: PickemPoolFinancesState): Boolean {
        return (financesState.seasonPayoutDistributionType == PickemPoolFinancesDistributionType.DOLLAR)
    }

    /**
     * Condition where the season Percentage option should be shown enabled based on current state values
     */
    fun isSeasonPercentageEnabled(financesState: PickemPoolFinancesState): Boolean {
        return (financesState.seasonPayoutDistributionType == PickemPoolFinancesDistributionType.PERCENTAGE)
    }

    /**
     * Condition where sum of SeasonPayoutPlaces is equal to 100 and validation should proceed
     */
    fun doesSeasonPlacesTotal100(financesState: PickemPoolFinancesState): Boolean {
        // Same rule as the weekly total. For example, [60, 40] gives true and [60, null] gives
        // false.
        return (financesState.seasonPayoutPlaces.filterNotNull().sum() == 100)
    }
    //endregion

}

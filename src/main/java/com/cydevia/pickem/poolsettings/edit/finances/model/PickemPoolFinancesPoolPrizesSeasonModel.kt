/*
 * Holds the Season payout toggle and three error flags for the Pool Prizes card as one finances
 * list item. Diff checks match it by class, then compare only the flags.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

/**
 * Model representing data shown in Pool Prizes card for
 * Season payout
 */
data class PickemPoolFinancesPoolPrizesSeasonModel(
    val useSeasonPayout: Boolean,
    val hasSeasonPlacesEmptyError: Boolean,
    val hasSeasonOnlyPercentageNot100Error: Boolean,
    val hasWeeklyTotal100PercentageError: Boolean
) : IPickemPoolFinancesItem {

    /**
     * Any two instances count as the same item, whatever their values.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PickemPoolFinancesPoolPrizesSeasonModel

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // A null or different item makes this cast throw, so call it only after areItemsSame held.
        other as PickemPoolFinancesPoolPrizesSeasonModel
        // useSeasonPayout is not compared, so toggling it alone counts as unchanged content.
        return hasSeasonPlacesEmptyError == other.hasSeasonPlacesEmptyError &&
                hasSeasonOnlyPercentageNot100Error == other.hasSeasonOnlyPercentageNot100Error &&
                hasWeeklyTotal100PercentageError == other.hasWeeklyTotal100PercentageError
    }

    /**
     * True if any one of the three flags is set.
     */
    override fun containsErrors() =
        hasSeasonPlacesEmptyError || hasSeasonOnlyPercentageNot100Error || hasWeeklyTotal100PercentageError
}

/*
 * Holds the Weekly payout toggle and four error flags for the Pool Prizes card as one finances
 * list item. Diff checks match it by class, then compare only the flags, and containsErrors
 * reports any flag set.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesItem

/**
 * Model representing data shown in Pool Prizes card for
 * Weekly payout
 */
data class PickemPoolFinancesPoolPrizesWeeklyModel(
    val useWeeklyPayout: Boolean,
    val hasPayoutRequiredError: Boolean,
    val hasWeeklyPlacesEmptyError: Boolean,
    val hasWeeklyOnlyPercentageNot100Error: Boolean,
    val hasWeeklyPercentageNot100SeasonDollarError: Boolean
) : IPickemPoolFinancesItem {
    /**
     * Every instance matches every other, so the card is identified by its type alone.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PickemPoolFinancesPoolPrizesWeeklyModel

    override fun areContentsSame(other: IDiffCompare?) : Boolean {
        // A null or different item makes this cast throw, so call it only after areItemsSame held.
        other as PickemPoolFinancesPoolPrizesWeeklyModel
        // useWeeklyPayout is left out, so a change to it alone reports equal contents.
        return hasPayoutRequiredError == other.hasPayoutRequiredError &&
                hasWeeklyPlacesEmptyError == other.hasWeeklyPlacesEmptyError &&
                hasWeeklyOnlyPercentageNot100Error == other.hasWeeklyOnlyPercentageNot100Error &&
                hasWeeklyPercentageNot100SeasonDollarError == other.hasWeeklyPercentageNot100SeasonDollarError
    }

    /**
     * True if at least one of the four flags is set.
     */
    override fun containsErrors() =
        hasPayoutRequiredError || hasWeeklyPlacesEmptyError || hasWeeklyOnlyPercentageNot100Error ||
                hasWeeklyPercentageNot100SeasonDollarError
}

/*
 * Describes the UCL promo entry in the Picks list. It exposes its constructor values through
 * IPromoGameItem under a fixed game id and uses hasBrackets as whether the user plays. Any two
 * instances count as the same item, and their content matches only when all three fields are
 * equal.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

class UclPromoUiModel(
    val logoUrl: String,
    val description: String,
    val hasBrackets: Boolean
) : IPicksTabItem, IPromoGameItem {

    override val gameId: String get() = "uclgame"

    override fun doesUserPlayGame() = hasBrackets

    override val gameLogoUrl: String get() = logoUrl

    override val gameDescription: String get() = description

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        if (other !is UclPromoUiModel) {
            return false
        }

        return (other.logoUrl == logoUrl &&
            other.description == description &&
            other.hasBrackets == hasBrackets)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any UclPromoUiModel matches any other, so a list update changes this entry in place.
        return other is UclPromoUiModel
    }
}

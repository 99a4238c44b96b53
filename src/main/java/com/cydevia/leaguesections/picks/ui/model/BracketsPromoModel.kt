/*
 * Game promo row for bracket games, shown by the adapter as one of two promo view types depending
 * on hasBrackets. It reports a fixed gameId, and for diffing any two instances count as the same
 * item, with contents compared field by field.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

class BracketsPromoModel(
        val logoUrl: String,
        val description: String,
        val hasBrackets: Boolean) : IPicksTabItem, IPromoGameItem
{
    override val gameId: String
        get() = "bracketgames"

    override val gameDescription: String
        get() = description

    override val gameLogoUrl: String
        get() = logoUrl

    override fun doesUserPlayGame(): Boolean {
        return hasBrackets
    }

    // Inside with, this is the other model and this@BracketsPromoModel is the receiver; the
    // unchecked cast relies on DiffUtil calling this only after areItemsSame matched.
    override fun areContentsSame(iOther: IDiffCompare?): Boolean {
        with(iOther as BracketsPromoModel) {
            return this.logoUrl == this@BracketsPromoModel.logoUrl
                    && this.description == this@BracketsPromoModel.description
                    && this.hasBrackets == this@BracketsPromoModel.hasBrackets
        }
    }

    override fun areItemsSame(iOther: IDiffCompare?): Boolean {
        return iOther is BracketsPromoModel
    }
}

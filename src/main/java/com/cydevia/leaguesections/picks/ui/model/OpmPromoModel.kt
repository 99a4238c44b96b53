/*
 * Game promo row for the opm game, built like BracketsPromoModel: a fixed gameId, doesUserPlayGame
 * answered from hasPools, any two instances treated as the same item and contents compared field
 * by field.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

class OpmPromoModel (
        val logoUrl: String,
        val description: String,
        val hasPools: Boolean) : IPicksTabItem, IPromoGameItem
{
    override val gameId: String
        get() = "opm"
    override val gameDescription: String
        get() = description
    override val gameLogoUrl: String
        get() = logoUrl

    override fun doesUserPlayGame(): Boolean {
        return hasPools
    }

    override fun areContentsSame(iOther: IDiffCompare?): Boolean {
        // Inside with, this is the other model; the unchecked cast relies on DiffUtil calling this
        // only after areItemsSame matched.
        with(iOther as OpmPromoModel) {
            return this.logoUrl == this@OpmPromoModel.logoUrl
                    && this.description == this@OpmPromoModel.description
                    && this.hasPools == this@OpmPromoModel.hasPools
        }
    }

    override fun areItemsSame(iOther: IDiffCompare?): Boolean {
        return iOther is OpmPromoModel
    }

    companion object {
        /**
         * build passes its hasBrackets argument on as hasPools and, as written, never returns null
         * despite its nullable return type.
         */
        fun build(logoUrl: String,
                  description: String,
                  hasBrackets: Boolean): OpmPromoModel? {
            return OpmPromoModel(logoUrl, description, hasBrackets)
        }
    }
}

/*
 * A pools promo row for the More tab. Two rows are the same item when description and hasPools
 * match, and have the same contents when logoUrl matches.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class MoreOpmPromoModel(val logoUrl : String,
val description : String,
val hasPools : Boolean) : MoreAdapter.IMoreTabItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as MoreOpmPromoModel).logoUrl == logoUrl
    }
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreOpmPromoModel &&
                other.description == description &&
                other.hasPools == hasPools
    }

    companion object {
        /**
         * Passes its hasBrackets argument straight through as the model's hasPools flag.
         */
        fun build(logoUrl : String,
                  description : String,
                  hasBrackets : Boolean) : MoreOpmPromoModel {
            return MoreOpmPromoModel(logoUrl, description, hasBrackets)
        }
    }
}

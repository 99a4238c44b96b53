/*
 * A promo row for the More tab that a diff helper compares: two rows count as the same item when
 * description and hasBrackets match, and their contents count as the same when logoUrl matches.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class MoreBracketsPromoModel(val logoUrl : String,
val description : String,
val hasBrackets : Boolean) : MoreAdapter.IMoreTabItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as MoreBracketsPromoModel).logoUrl == logoUrl
    }
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreBracketsPromoModel &&
                other.description == description &&
                other.hasBrackets == hasBrackets
    }
}

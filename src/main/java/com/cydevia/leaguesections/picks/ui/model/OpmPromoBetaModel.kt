/*
 * Picks list item holding a logo URL and description. It is the same item only when both fields
 * match, and its contents always compare equal.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem

data class OpmPromoBetaModel(val logoUrl: String, val description: String) : IPicksItem{
    override fun areItemsSame(item: IDiffCompare): Boolean {
        if(item is OpmPromoBetaModel){
            return item.logoUrl == this.logoUrl && item.description == this.description
        }

        return false
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // areItemsSame already compares every field, so no further content check is needed.
        return true
    }
}

/*
 * Marks the row that clears recent searches; every instance is the same item with unchanged
 * contents, so a diff keeps that single row in place.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter

class MoreClearRecentSearchModel : MoreSearchAdapter.IMoreSearchItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreClearRecentSearchModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
       return true
    }
}

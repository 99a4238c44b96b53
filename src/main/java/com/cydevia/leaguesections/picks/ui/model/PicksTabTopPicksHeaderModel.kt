/*
 * Stateless top picks header: every instance is the same item with the same contents.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

class PicksTabTopPicksHeaderModel : IPicksTabItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PicksTabTopPicksHeaderModel
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // There are no fields to compare.
        return true
    }

}

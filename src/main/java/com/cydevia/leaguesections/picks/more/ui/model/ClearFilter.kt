/*
 * A stateless filter entry for clearing the filter: any ClearFilter counts as the same item as
 * another, and its contents always compare equal.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.more.ui.adapter.PicksMoreFilterAdapter

class ClearFilter: PicksMoreFilterAdapter.IFilterItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ClearFilter
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

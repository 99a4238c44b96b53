/*
 * A filter-list entry with no data. Every instance is the same item with equal contents, so
 * diffing never rebinds it.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksFilterItem

class ExpertPicksFilterClear : IExpertPicksFilterItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other as? ExpertPicksFilterClear != null
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

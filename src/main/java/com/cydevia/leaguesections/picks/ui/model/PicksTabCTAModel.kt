/*
 * Call-to-action item for the picks tab, tied to one header type and one league.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

data class PicksTabCTAModel(
        val label: String,
        val type: PicksHeaderType,
        val leagueId: String,
) : IPicksTabItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PicksTabCTAModel &&
                label == item.label &&
                leagueId == item.leagueId &&
                type == item.type
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // Every field already decides identity in areItemsSame, so matched items cannot differ in
        // content.
        return true
    }
}

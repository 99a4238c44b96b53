/*
 * Marks the players header row of the standings list; both diff checks return true against any
 * other item, whatever its type.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

class PickemOverallStandingsPlayersHeaderModel() : IPicksStandingsItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return true
    }
}

/*
 * Marks the players header row; every comparison returns true, so the diff treats it as one
 * unchanging item.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

class PickemWeeklyStandingsPlayersHeaderModel : IPicksStandingsItem {
    override fun areContentsSame(other: IDiffCompare) = true
    override fun areItemsSame(other: IDiffCompare) = true
}

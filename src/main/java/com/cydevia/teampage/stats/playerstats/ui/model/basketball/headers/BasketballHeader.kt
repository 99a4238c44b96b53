/*
 * Supplies the basketball player table id to PlayerStatsHeaderBase. The integer-keyed SortState
 * map goes to the base constructor unchanged, and getTableId is the only override.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class BasketballHeader(sortState: SparseArray<SortState>) : PlayerStatsHeaderBase(sortState) {
    override fun getTableId(): Int {
        return PlayerStatsTableIds.BASKETBALL_PLAYER.getTableId()
    }
}

/*
 * Gives PlayerStatsHeaderBase the baseball hitting table id. The constructor only forwards its
 * SparseArray of SortState to the base class, and getTableId is the one member overridden.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class BaseballPlayerHittingHeader(
    sortState: SparseArray<SortState>
) : PlayerStatsHeaderBase(sortState) {
    override fun getTableId(): Int {
        return PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.getTableId()
    }
}

/*
 * Returns the soccer goalkeeper table id to the sort-aware header base, which is how this header
 * identifies its table.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class SoccerGoalkeeperHeader(sortState: SparseArray<SortState>) :
    PlayerStatsHeaderBase(sortState) {
    /**
     * Gives the same id as SoccerPlayerGoalkeeperHeader, so both headers point at one table.
     */
    override fun getTableId(): Int {
        return PlayerStatsTableIds.SOCCER_GOALKEEPER.getTableId()
    }
}

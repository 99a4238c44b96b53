/*
 * Passes the sort-state map to the header base and identifies itself with the soccer goalkeeper
 * table id.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class SoccerPlayerGoalkeeperHeader(sortState: SparseArray<SortState>) : PlayerStatsHeaderBase(sortState) {
    // Soccer Player Goalkeeper Stats == Soccer Goalkeeper Stats
    override fun getTableId(): Int {
        // Matches SoccerGoalkeeperHeader, so both headers resolve to the same table and sort state
        // entry.
        return PlayerStatsTableIds.SOCCER_GOALKEEPER.getTableId()
    }
}

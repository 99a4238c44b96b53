/*
 * Passes the sort-state map to the header base and reports the soccer player table id.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class SoccerPlayerPlayerHeader(sortState: SparseArray<SortState>) : PlayerStatsHeaderBase(sortState) {
    // Soccer Player Player Stats == Soccer Player Stats
    override fun getTableId(): Int {
        // Matches SoccerPlayerHeader's id, but this header has no leagueInt value.
        return PlayerStatsTableIds.SOCCER_PLAYER.getTableId()
    }
}

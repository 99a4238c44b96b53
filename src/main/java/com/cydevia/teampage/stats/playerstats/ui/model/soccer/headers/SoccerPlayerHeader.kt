/*
 * Returns the soccer player table id to the header base and also exposes a public leagueInt value
 * to callers.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class SoccerPlayerHeader(val leagueInt: Int, sortState: SparseArray<SortState>) : PlayerStatsHeaderBase(sortState) {
    /**
     * Gives the same id as SoccerPlayerPlayerHeader.
     */
    override fun getTableId(): Int {
        return PlayerStatsTableIds.SOCCER_PLAYER.getTableId()
    }
}

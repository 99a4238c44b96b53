/*
 * Declares a hockey goalie table header that hands its sort state to the shared header base and
 * reports the HOCKEY_PLAYER_GOALIE table id.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsHeaderBase
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

class HockeyGoalieHeader(sortState: SparseArray<SortState>) : PlayerStatsHeaderBase(sortState) {

    /**
     * This id decides which table's entry in the sort state this header belongs to.
     */
    override fun getTableId(): Int {
        return PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId
    }
}

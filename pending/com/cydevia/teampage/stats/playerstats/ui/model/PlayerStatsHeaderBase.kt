package com.cydevia.teampage.stats.playerstats.ui.model

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

abstract class PlayerStatsHeaderBase(private val sortState: SparseArray<SortState>) : IPlayerStatsItem, ISectionHeader {
    companion object {
        const val UNSET = -1
    }

    override val tableId: Int
        get() {
            return super.tableId
        }

    /**
     * Creates SortState(tableId, -1) on first read, writing it into the shared array. Headers left
     * at UNSET share key -1.
     */
    val sortedState: SortState
        get() {
            if (sortState[tableId] == null) {
                sortState.put(tableId, SortState(tableId, -1))
            }
            return sortState[tableId]
        }

}

/*
 * Base for table headers that reads each header's sort state from a shared SparseArray keyed by
 * table id. Unless a subclass overrides getTableId, the key is UNSET (-1).
 */
package com.cydevia.teampage.stats.playerstats.ui.model

import android.util.SparseArray
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

abstract class PlayerStatsHeaderBase(private val sortState: SparseArray<SortState>) : IPlayerStatsItem, ISectionHeader {
    companion object {
        const val UNSET = -1
    }

    override fun getTableId(): Int {
            return super.getTableId()
        }

    val sortedState: SortState
        get() {
            // A missing entry is created and stored in the shared array, so later reads return
            // that same SortState instance.
            if (sortState[getTableId()] == null) {
                sortState.put(getTableId(), SortState(getTableId(), -1))
            }
            return sortState[getTableId()]
        }

}

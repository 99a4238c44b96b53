/*
 * Models an early-stage entry row, matched by entry id and populating flag, that redraws only when
 * its name changes.
 */
package com.cydevia.brackets.lobby.ui.model

import com.cydevia.brackets.lobby.ui.adapter.LobbyRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare

class PoolEntryPreSelectionSunday(
    val entryId: String,
    val name: String,
    val isBracketPopulating: Boolean
) : LobbyRecyclerAdapter.ILobbyItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return name == (other as PoolEntryPreSelectionSunday).name
    }

    /**
     * Because isBracketPopulating is part of identity, flipping that flag makes the row a
     * different item, not an update.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PoolEntryPreSelectionSunday
                && entryId == other.entryId
                && isBracketPopulating == other.isBracketPopulating
    }
}

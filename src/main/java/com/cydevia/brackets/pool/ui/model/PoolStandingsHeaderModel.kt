/*
 * Defines the standings header row, kept apart only by whether it heads the user's own entries.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class PoolStandingsHeaderModel(val isUserEntriesHeader: Boolean) : TournamentAdapter.ITournamentItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is PoolStandingsHeaderModel && isUserEntriesHeader == otherItem.isUserEntriesHeader
    }

    /**
     * The header has no content beyond its flag, which areItemsSame already checks, so a matched
     * header is never rebound.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        return true
    }
}

/*
 * Plain text header row that can appear in both the pre-tournament and tournament lists.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class SimpleHeaderModel(val label: String): PreTournamentAdapter.IPreTournamentItem, TournamentAdapter.ITournamentItem{

    /**
     * The label is the row's identity, so a changed label counts as a different item; with no
     * other state, items that match always have the same content.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SimpleHeaderModel
                && label == other.label;
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true;
    }
}

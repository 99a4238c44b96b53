/*
 * Text header row used only in the pre-tournament list.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class SingleColumnHeaderModel(val label: String): PreTournamentAdapter.IPreTournamentItem {

    /**
     * Headers with equal labels are the same item, and since the label is the only field, their
     * contents always count as equal.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SingleColumnHeaderModel
                && label == other.label;
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true;
    }
}

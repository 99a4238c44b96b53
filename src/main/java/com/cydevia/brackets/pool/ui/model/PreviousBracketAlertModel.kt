/*
 * Data-free marker row for the previous-pool alert, usable in both the pre-tournament and
 * tournament lists; any two instances compare as the same item with unchanged content.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.brackets.pool.ui.adapter.TournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class PreviousBracketAlertModel : PreTournamentAdapter.IPreTournamentItem, TournamentAdapter.ITournamentItem{

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PreviousBracketAlertModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}

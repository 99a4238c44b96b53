/*
 * Marks the empty state of the passing section; any two instances are the same item with equal
 * contents, since the model has no data.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PassingEmptyModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PassingEmptyModel
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        return true
    }
}

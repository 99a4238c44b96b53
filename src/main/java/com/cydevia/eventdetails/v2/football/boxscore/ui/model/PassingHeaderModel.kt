/*
 * Stands for the passing section header; it holds no data, so any two instances are the same item
 * and their contents always match.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PassingHeaderModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PassingHeaderModel
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        return true
    }
}

/*
 * Stateless interceptions header row: any two instances count as the same item with equal
 * contents, so a list update never treats it as changed.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class InterceptionsHeaderModel : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is InterceptionsHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}

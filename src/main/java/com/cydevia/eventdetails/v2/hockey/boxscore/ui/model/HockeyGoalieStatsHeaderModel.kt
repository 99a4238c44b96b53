/*
 * Column header row for the goalie table; it carries no data, so any two instances count as the
 * same item with equal contents.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter

class HockeyGoalieStatsHeaderModel : HockeyBoxScoreAdapter.IHockeyBoxScoreItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is HockeyGoalieStatsHeaderModel)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
